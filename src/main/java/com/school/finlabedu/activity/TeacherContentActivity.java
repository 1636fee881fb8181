/*
 * Shows a teacher's profile page and, when the teacher has a trial video, a button that opens it
 * in VideoPlayActivity. initData reads the teacher id from the launching intent and sends two
 * independent requests. getContent fills the portrait, name, position, subjects and introduction
 * through loadView, while getTeacherData finds the teacher's video entry, stores its address in
 * url or key and shows or hides the video button. Those two fields are the only state the request
 * callbacks share with onViewClicked, which forwards them to the player.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.TeacherContentEntity;
import com.school.finlabedu.entity.TeacherDataEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The binding class writes straight into these view fields, so they must stay visible to the
 * package and each id must exist in the layout returned by getLayoutID.
 */
public class TeacherContentActivity extends BaseActivity {

    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvSubjectHint)
    TextView tvSubjectHint;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvIntroduceHint)
    TextView tvIntroduceHint;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.clIntroduceParent)
    ConstraintLayout clIntroduceParent;
    @BindView(R.id.tvImageHint)
    TextView tvImageHint;
    @BindView(R.id.ivImage1)
    ImageView ivImage1;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.ivImage3)
    ImageView ivImage3;
    @BindView(R.id.llImageParent1)
    LinearLayout llImageParent1;
    @BindView(R.id.ivImage4)
    ImageView ivImage4;
    @BindView(R.id.ivImage5)
    ImageView ivImage5;
    @BindView(R.id.ivImage6)
    ImageView ivImage6;
    @BindView(R.id.llImageParent2)
    LinearLayout llImageParent2;
    @BindView(R.id.tvImageMore)
    TextView tvImageMore;
    @BindView(R.id.tvVideoHint)
    TextView tvVideoHint;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivVideo1)
    ImageView ivVideo1;
    @BindView(R.id.ivVideo2)
    ImageView ivVideo2;
    @BindView(R.id.ivVideo3)
    ImageView ivVideo3;
    @BindView(R.id.llVideoParent1)
    LinearLayout llVideoParent1;
    @BindView(R.id.ivVideo4)
    ImageView ivVideo4;
    @BindView(R.id.ivVideo5)
    ImageView ivVideo5;
    @BindView(R.id.ivVideo6)
    ImageView ivVideo6;
    @BindView(R.id.llVideoParent2)
    LinearLayout llVideoParent2;
    @BindView(R.id.tvVideoMore)
    TextView tvVideoMore;
    @BindView(R.id.clCommentParent)
    ConstraintLayout clCommentParent;
    @BindView(R.id.tvCommentHint)
    TextView tvCommentHint;
    @BindView(R.id.tvCommentMore)
    TextView tvCommentMore;
    @BindView(R.id.rvCommentList)
    RecyclerView rvCommentList;
    @BindView(R.id.rlCommentParent)
    RelativeLayout rlCommentParent;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;

    /**
     * Read from the intent extra "id"; when it is null or empty neither request is sent and every
     * view keeps what the layout defines.
     */
    private String teacherID;
    /**
     * Set by getTeacherData when the matching entry's address contains "http"; otherwise it stays
     * null and is still passed to the player as an extra.
     */
    private String url;
    /**
     * Set instead of url when the matching entry's address has no "http"; one match assigns
     * exactly one of the two.
     */
    private String key;

    @Override
    public int getLayoutID() {
        return R.layout.activity_teacher_content;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        teacherID = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(teacherID)) {
            // The two requests run independently and may finish in either order; tvVideoHint
            // follows ivVideo either way.
            getContent(teacherID);
            getTeacherData(teacherID);
        }
    }

    /**
     * Builds the title bar; its left icon closes this activity with finish().
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("卓聚名师")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void getContent(String id) {

        // The failure callback is empty, so on error loadView never runs: the header keeps its
        // layout defaults and the image, video-list and comment sections are not hidden.
        HttpUtils.getTeacherContent(id, this, new IrregularDefaultObserver<TeacherContentEntity>() {
            @Override
            public void onRequestResultSuccess(TeacherContentEntity teacherContentEntity) {
                loadView(teacherContentEntity);
            }

            @Override
            public void onRequestResultFail(TeacherContentEntity teacherContentEntity) {

            }
        });
    }

    /**
     * Fills the header from one TeacherContentEntity and hides the sections it has no data for; it
     * runs only on the success path of getContent.
     */
    private void loadView(TeacherContentEntity teacherContentEntity) {

        HttpUtils.displayImage(this, teacherContentEntity.getHeadport(), ivPortrait);
        tvName.setText(teacherContentEntity.getName());
        tvPosition.setText(teacherContentEntity.getStyle());
        // Collects one line per linked subject, in list order; an empty list leaves the subject
        // view blank.
        StringBuffer stringBuffer = new StringBuffer();

        for (TeacherContentEntity.TeacherSubjectEntitiesBean teacherSubjectEntitiesBean : teacherContentEntity.getTeacherSubjectEntities()) {

            // Each entry becomes the theme name, a colon and the subject name in 《》 plus a
            // newline. For example, theme "Finance" and subject "Audit" give "Finance:《Audit》\n",
            // and the last line ends in a newline too.
            stringBuffer.append(teacherSubjectEntitiesBean.getSubjectEntity().getThemeEntity().getName() + ":" + "《" + teacherSubjectEntitiesBean.getSubjectEntity().getName() + "》\n");
        }
        tvSubject.setText(stringBuffer.toString());
        tvIntroduce.setText(teacherContentEntity.getIntroduce());

        // Image, video list and comment sections are not populated yet
        tvImageHint.setVisibility(View.GONE);
        llImageParent1.setVisibility(View.GONE);
        llImageParent2.setVisibility(View.GONE);
        tvImageMore.setVisibility(View.GONE);

        // The hint follows the trial video, which getTeacherData shows or hides, whichever of the
        // two requests comes back first.
        tvVideoHint.setVisibility(ivVideo.getVisibility());
        llVideoParent1.setVisibility(View.GONE);
        llVideoParent2.setVisibility(View.GONE);
        tvVideoMore.setVisibility(View.GONE);

        clCommentParent.setVisibility(View.GONE);
    }

    /**
     * id is final so the anonymous observer can compare against it; it is non-null here because
     * initData calls this only after the emptiness check.
     */
    private void getTeacherData(final String id) {

        HttpUtils.getTeacherData(id, this, new DefaultObserver<Response<List<TeacherDataEntity>>>(this) {

            @Override
            public void onRequestResultSuccess(Response<List<TeacherDataEntity>> listResponse) {
                boolean flag = false;
                // Stops at the first entry whose teacher id equals the requested one, so later
                // entries with the same id are ignored; an entry with a null teacher id simply
                // does not match.
                for (TeacherDataEntity teacherDataEntity : listResponse.getBody()) {
                    if (id.equals(teacherDataEntity.getTeacherId())) {
                        flag = true;
                        // A full address is played directly, anything else is treated as a video key
                        if (teacherDataEntity.getImgurl().contains("http")) {
                            url = teacherDataEntity.getImgurl();
                        } else {
                            key = teacherDataEntity.getImgurl();
                        }
                        break;
                    }
                }
                // Hint and button are set together so the trial-video label never shows without
                // its button; no matching entry hides both.
                if (flag) {
                    tvVideoHint.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    tvVideoHint.setVisibility(View.GONE);
                    ivVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestResultFail(Response<List<TeacherDataEntity>> listResponse, String errorCode, String errorCodeIdentification, String errorMessage) {

                // A failed request hides the trial-video section, and url and key stay null.
                tvVideoHint.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every listed view reaches this method through the binding's debounced listeners; only the
     * trial-video button starts an activity.
     */
    @OnClick({R.id.ivVideo, R.id.ivImage1, R.id.ivImage2, R.id.ivImage3, R.id.ivImage4, R.id.ivImage5, R.id.ivImage6, R.id.ivVideo1, R.id.ivVideo2, R.id.ivVideo3, R.id.ivVideo4, R.id.ivVideo5, R.id.ivVideo6, R.id.tvImageMore, R.id.tvVideoMore, R.id.tvSubmitComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVideo:
                // Both extras are always sent: after a match one of them is null, and before
                // getTeacherData has matched both are null.
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("key", key);
                intent.putExtra("title", "免费试听");
                startActivity(intent);
                break;
            case R.id.ivImage1:
                break;
            case R.id.ivImage2:
                break;
            case R.id.ivImage3:
                break;
            case R.id.ivImage4:
                break;
            case R.id.ivImage5:
                break;
            case R.id.ivImage6:
                break;
            case R.id.ivVideo1:
                break;
            case R.id.ivVideo2:
                break;
            case R.id.ivVideo3:
                break;
            case R.id.ivVideo4:
                break;
            case R.id.ivVideo5:
                break;
            case R.id.ivVideo6:
                break;
            case R.id.tvImageMore:
                break;
            case R.id.tvVideoMore:
                break;
            case R.id.tvSubmitComment:
                break;
        }
    }
}

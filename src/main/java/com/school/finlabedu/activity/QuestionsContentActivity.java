/*
 * Shows one question with its answers, using the question id from the launching intent. A content
 * request fills the header, the answer list and the collection labels, then starts three
 * independent lookups for the industry name, the subject name and the asker's profile. The loaded
 * content is kept in contentEntity, which the collection toggle reads to choose between saving and
 * deleting. Both paths reload the content on success, so the labels follow the server state.
 * Content also reloads on every restart, and an app-bar listener shows a bottom bar once the
 * header scrolls out of view.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.QuestionsContentAnswerAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.QuestionAndAnswerContentEntity;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.entity.SubjectEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 问题内容
 */
public class QuestionsContentActivity extends BaseActivity {


    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvBrowse)
    TextView tvBrowse;
    @BindView(R.id.tvAnswerSize)
    TextView tvAnswerSize;
    @BindView(R.id.llBottomParent)
    LinearLayout llBottomParent;

    /**
     * Starts empty and is filled only when a content request succeeds.
     */
    private QuestionsContentAnswerAdapter answerAdapter;
    /**
     * Read once in initData and sent with every content reload and every collection save.
     */
    private String questionsId;//问题ID
    /**
     * Null until the first content request succeeds; a collection click does nothing while it is
     * null.
     */
    private QuestionAndAnswerContentEntity contentEntity;
    @BindView(R.id.ivPrice)
    CircleImageView ivPrice;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvCollectionBottom)
    TextView tvCollectionBottom;
    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvTitleTop)
    TextView tvTitleTop;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return from another screen, such as after posting an answer in
        // AnswerQuestionActivity, so counts and labels are current.
        getQuestionsContent();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_questions_content;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initAdapter();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is absent, questionsId is null and is passed to the request as is.
        questionsId = getIntent().getStringExtra("QuestionsID");

        getQuestionsContent();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; getQuestionsContent supplies the answers through setNewData.
        answerAdapter = new QuestionsContentAnswerAdapter(getContext(), R.layout.item_questions_content_answer, null);
        rvList.setAdapter(answerAdapter);

        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(QuestionsContentActivity.this.getActivity(), AnswerCommentActivity.class);
                // The clicked answer's getContent value is sent under the key ID.
                intent.putExtra("ID", answerAdapter.getItem(position).getContent());
                startActivity(intent);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getGlobalVisibleRect returns true while any part of tvBrowse is on screen, so
                // the bottom bar stays hidden then and appears once the header has scrolled it
                // away.
                Rect rect = new Rect();
                boolean globalVisibleRect = tvBrowse.getGlobalVisibleRect(rect);
                if (globalVisibleRect)
                    llBottomParent.setVisibility(View.GONE);
                else
                    llBottomParent.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 获取问题内容
     */
    private void getQuestionsContent() {
        HttpUtils.getQuestionAndAnswerContent(questionsId, this, new IrregularDefaultObserver<QuestionAndAnswerContentEntity>(this) {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerContentEntity contentEntity) {
                // Stored before anything else, so a collection click made after this point acts on
                // the fresh state.
                QuestionsContentActivity.this.contentEntity = contentEntity;

                answerAdapter.setNewData(contentEntity.getAnswerEntity());

                tvTitle.setText(contentEntity.getName());
                tvTitleTop.setText(contentEntity.getName());
                tvContent.setText(contentEntity.getContent());
                tvBrowse.setText(String.valueOf(contentEntity.getPreview()));
                // The count comes from the list size; for example, three answers give the label 回答
                // followed by 3.
                tvAnswerSize.setText("回答  " + contentEntity.getAnswerEntity().size());
                // An empty isCollection means the question is not collected; a non-empty value is
                // later sent as the id to delete, so both labels are set from the same value.
                if (TextUtils.isEmpty(contentEntity.getIsCollection())) {
                    tvCollection.setText("收藏");
                    tvCollectionBottom.setText("收藏");
                } else {
                    tvCollection.setText("已收藏");
                    tvCollectionBottom.setText("已收藏");
                }

                // The three follow-up requests do not wait for each other and each fills only its
                // own views, so they may finish in any order.
                getIndustryData(contentEntity.getThemeId());
                // The theme id is passed as the industry id, and the subject id picks the matching
                // row.
                getSubjectData(contentEntity.getThemeId(), contentEntity.getSubjectId());
                getUserInfo(contentEntity.getStudentId());
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerContentEntity requestResult) {
                //无需处理
            }
        });
    }


    /**
     * 获取专业领域数据（行业数据）
     */
    private void getIndustryData(final String id) {
        // Fetches the whole industry list and scans it for the entry whose id matches; the first
        // match sets the label, and with no match the label keeps its previous text.
        HttpUtils.getIndustryData("1207829087528292352", "", "", this,
                new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
                    @Override
                    public void onRequestResultSuccess(Response<List<IndustryEntity>> data) {
                        for (IndustryEntity entity : data.getBody()) {
                            if (id.equals(entity.getId())) {
                                tvIndustry.setText(entity.getName());
                                break;
                            }
                        }
                    }

                    // A failed lookup leaves the industry label unchanged.
                    @Override
                    public void onRequestResultFail(Response<List<IndustryEntity>> requestResult, String code, String error, String message) {
                        // ignore
                    }
                });
    }


    /**
     * 获取学科领域
     */
    private void getSubjectData(String industryId, final String subId) {
        HttpUtils.getSubjectData(industryId, QuestionsContentActivity.this, new IrregularDefaultObserver<SubjectEntity>(this) {
            @Override
            public void onRequestResultSuccess(SubjectEntity requestResult) {
                // Same scan as the industry lookup: for subId 5 and rows with ids 3 and 5, the
                // second row's name is shown and the loop stops.
                List<SubjectEntity.RowsBean> entities = requestResult.getRows();
                for (SubjectEntity.RowsBean rowsBean : entities) {
                    if (subId.equals(rowsBean.getId())) {
                        tvSubject.setText(rowsBean.getName());
                        break;
                    }
                }
            }

            @Override
            public void onRequestResultFail(SubjectEntity requestResult) {
                //无需处理
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String id) {
        HttpUtils.getUserInfo(id, this, new IrregularDefaultObserver<StudentInfoEntity>(this) {
            @Override
            public void onRequestResultSuccess(StudentInfoEntity requestResult) {
                tvNickname.setText(requestResult.getNickname());
                HttpUtils.displayImage(getContext(), requestResult.getImg(), ivPrice);
            }

            @Override
            public void onRequestResultFail(StudentInfoEntity requestResult) {
                ToastUtils.showShortToast(getContext(), "获取用户信息失败");
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivHome, R.id.tvCollection, R.id.tvPostAnswer, R.id.tvCollectionBottom, R.id.tvPostAnswerBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHome:
                //回到首页
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                // Finishing after starting the home screen removes this question screen from the
                // back stack.
                finish();
                break;
            case R.id.tvCollection:
            case R.id.tvCollectionBottom:
                // Before the content has loaded, or after it failed, there is no state to act on.
                // Whether it saves or deletes depends on the last loaded state, not on the label
                // text.
                if (contentEntity == null) {
                    break;
                }
                if (TextUtils.isEmpty(contentEntity.getIsCollection())) {
                    saveQuestionCollection();
                } else {
                    deleteQuestionCollection();
                }
                break;
            case R.id.tvPostAnswer:
            case R.id.tvPostAnswerBottom:
                Intent intent1 = new Intent(this, AnswerQuestionActivity.class);
                // The title is read from the label, so before the content loads it is whatever the
                // label currently holds.
                intent1.putExtra("QuestionsID", questionsId);
                intent1.putExtra("title", tvTitle.getText().toString());
                startActivity(intent1);
                break;
        }
    }


    //收藏问题
    private void saveQuestionCollection() {
        // Saving sends the question id, while deleting sends the collection id from the loaded
        // content.
        HttpUtils.saveQuestionCollection(questionsId, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response data) {
                ToastUtils.showShortToast(getContext(), "收藏成功");

                // The reload fetches the new isCollection value, which flips both labels and makes
                // the next click delete instead of save.
                getQuestionsContent();
            }

            // On failure nothing changes, so the labels and the next click's action stay the same.
            @Override
            public void onRequestResultFail(Response requestResult, String code, String error, String message) {
                // ignore
            }
        });
    }

    //删除问题收藏
    private void deleteQuestionCollection() {
        // Uses the collection id from the last loaded content; the only caller runs after the null
        // check in onViewClicked, so contentEntity is set here.
        HttpUtils.deleteQuestionCollection(contentEntity.getIsCollection(), this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response data) {
                ToastUtils.showShortToast(getContext(), "取消成功");

                getQuestionsContent();
            }

            @Override
            public void onRequestResultFail(Response requestResult, String code, String error, String message) {
                // ignore
            }
        });
    }
}

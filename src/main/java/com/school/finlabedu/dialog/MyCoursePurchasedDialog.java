/*
 * Shows a bottom sheet listing every lesson of a purchased course, flattened out of its chapters,
 * and opens the lesson the user picks. initView first creates the adapter and then runs
 * handleData. handleData reads the CourseContentEntity passed under the "data" argument, copies
 * chapter fields onto each lesson and hands the flat list to the adapter. The play-button handler
 * chooses a destination from the course's teaching form and, for form "3", from the lesson's
 * state. It reads entity, courseId and industryId, which are all set by handleData.
 */
package com.school.finlabedu.dialog;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.LiveActivity;
import com.school.finlabedu.activity.VideoPlayActivity;
import com.school.finlabedu.adapter.MyCoursePurchasedDirectoryNewAdapter;
import com.school.finlabedu.base.BaseDialogFragment;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCoursePurchasedDialog extends BaseDialogFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Created by initAdapter with no data. handleData fills it through setLive and setNewData.
     */
    private MyCoursePurchasedDirectoryNewAdapter directoryAdapter;
    /**
     * Course taken from the arguments; it stays null until handleData runs, and the click handler
     * reads it.
     */
    private CourseContentEntity entity;
    private String industryId;
    private String courseId;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_course_purchased;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public void initView() {
        // Order matters here: handleData calls setLive and setNewData on directoryAdapter, so the
        // adapter must already exist.
        initAdapter();
        handleData();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        directoryAdapter = new MyCoursePurchasedDirectoryNewAdapter(R.layout.item_course_content_directory_new, null);
        directoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Other child views of a row are ignored; only the tvPlay button starts playback.
                if (view.getId() != R.id.tvPlay) {
                    return;
                }
                // Clears the selection flag on every row, so the tapped lesson is the only one
                // left marked.
                for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean item : directoryAdapter.getData()) {
                    item.setSelect(false);
                }
                CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean bean = directoryAdapter.getItem(position);
                bean.setSelect(true);
                // This is the same teaching-form check that handleData passes to setLive. States
                // other than 0, 1 and 2 fall through it and do nothing.
                if ("3".equals(entity.getTeachingform())) {
                    // State 0 shows ScheduleLiveDialog and returns without starting any activity.
                    if (bean.getState() == 0) {
                        ScheduleLiveDialog dialog = new ScheduleLiveDialog();
                        dialog.show(getFragmentManager(), "ScheduleLiveDialog");
                        return;
                    }

                    if (bean.getState() == 1) {
                        Intent intent = new Intent(getContext(), LiveActivity.class);
                        // The id is the text after the first '=' in the student login URL. For
                        // "a?id=42", split gives ["a?id", "42"], so the extra is "42".
                        intent.putExtra("id", bean.getStudentLoginUrl().split("=")[1]);
                        startActivity(intent);
                        return;
                    }
                    if (bean.getState() == 2) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        // Passes the lesson's remarks value to the player under the "key" extra.
                        intent.putExtra("key", bean.getRemarks());
                        startActivity(intent);
                        return;
                    }
                } else {
                    // Every other teaching form goes to the shared play screen. It gets the tapped
                    // lesson's URL and name along with the whole flattened lesson list.
                    MyAppUtils.intoPlayActivity(getContext(), courseId, industryId, bean.getUrl(), bean.getName(), entity.getImgUrl(), directoryAdapter.getData());
                }
            }
        });
        rvList.setAdapter(directoryAdapter);
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        dismiss();
    }

    private void handleData() {
        // Shows the wait dialog before parsing. Both the empty-course return and the normal end
        // dismiss it again.
        DialogUtils.showWaitDialog(getContext(), true, false);
        // Requires a CourseContentEntity stored under "data". Without it, the next line fails on a
        // null entity.
        entity = (CourseContentEntity) getArguments().getSerializable("data");
        directoryAdapter.setLive("3".equals(entity.getTeachingform()));
        industryId = entity.getThemeId();
        courseId = entity.getId();
        tvName.setText(entity.getName());
        // If the chapter list is missing or empty, a toast is shown and the adapter keeps no rows.
        if (entity.getCurriculumEntities() == null || entity.getCurriculumEntities().size() == 0) {
            ToastUtils.showShortToast(getContext(), "暂无课程！敬请期待");
            DialogUtils.dismissWaitDialog();
            return;
        }
        List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> newData = new ArrayList<>();
        // Each chapter wraps one CurriculumEntity, and its lessons are added in order. For two
        // chapters with 3 and 2 lessons, the adapter gets 5 rows, ordered by chapter first and
        // then by lesson.
        for (CourseContentEntity.CurriculumEntitiesBean bean : entity.getCurriculumEntities()) {
            for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean recordcoursewareEntitiesBean : bean.getCurriculumEntity().getRecordcoursewareEntities()) {
                // Copies the chapter ids and attributes onto each lesson so that a flat row
                // carries its parent's data. ParentTopCurriculumId, however, comes from the
                // lesson's own curriculumId.
                recordcoursewareEntitiesBean.setParentTopClassId(bean.getClassId());
                recordcoursewareEntitiesBean.setParentTopCurriculumId(recordcoursewareEntitiesBean.getCurriculumId());
                recordcoursewareEntitiesBean.setParentTopId(bean.getId());

                recordcoursewareEntitiesBean.setParentClasshour(bean.getCurriculumEntity().getClasshour());
                recordcoursewareEntitiesBean.setParentId(bean.getCurriculumEntity().getId());
                recordcoursewareEntitiesBean.setParentName(bean.getCurriculumEntity().getName());
                recordcoursewareEntitiesBean.setParentNumber(bean.getCurriculumEntity().getNumber());
                recordcoursewareEntitiesBean.setParentSort(bean.getCurriculumEntity().getSort());
                recordcoursewareEntitiesBean.setParentSubjectId(bean.getCurriculumEntity().getSubjectId());
                recordcoursewareEntitiesBean.setParentTeacherId(bean.getCurriculumEntity().getTeacherId());
                recordcoursewareEntitiesBean.setParentTeachingform(bean.getCurriculumEntity().getTeachingform());
                recordcoursewareEntitiesBean.setParentType(bean.getCurriculumEntity().getType());
                recordcoursewareEntitiesBean.setParentYear(bean.getCurriculumEntity().getYear());
                newData.add(recordcoursewareEntitiesBean);
            }
        }
        // Replaces whatever the adapter held with the flattened list.
        directoryAdapter.setNewData(newData);
        DialogUtils.dismissWaitDialog();
    }
}

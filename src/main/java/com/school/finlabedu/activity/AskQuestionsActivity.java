/*
 * Question-asking form where the user picks one industry from a horizontal list, one subject from
 * a two-column grid, and types a title and body. Loading is chained: getIndustryData selects the
 * first industry and triggers getSubjectData. Every industry tap triggers getSubjectData again,
 * each time clearing subjectId and then selecting the first subject returned. postQuestion submits
 * industryId and subjectId as they stand at the moment of the tap, so these selection fields are
 * the state shared by the lists and the form.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationHomeSubjectAdapter;
import com.school.finlabedu.adapter.MyExaminationIndustryAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.SubjectEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;

import java.util.List;

/**
 * 提问：选择行业和科目，填写标题和内容
 */
public class AskQuestionsActivity extends BaseActivity {

    private EditText etTitle;
    private EditText etContent;

    private MyExaminationIndustryAdapter industryAdapter;
    private ExaminationHomeSubjectAdapter subjectAdapter;

    /**
     * Set from the first loaded industry and from each industry tap; getSubjectData sends it as
     * its filter.
     */
    private String industryId;
    /**
     * Empty or null means no subject chosen; postQuestion refuses to submit in that state.
     */
    private String subjectId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_ask_questions;
    }

    @Override
    public void initView() {
        new CommonToolbar(this)
                .setTitleText("提问").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(v -> finish());
        StatusBarUtils.setStatusBarTextColorDark(this);
        etTitle = findViewById(R.id.etTitle);
        etContent = findViewById(R.id.etContent);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> postQuestion());

        RecyclerView rvIndustryList = findViewById(R.id.rvIndustryList);
        rvIndustryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        industryAdapter = new MyExaminationIndustryAdapter(R.layout.item_my_examination_type, null);
        rvIndustryList.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 行业单选，切换后重新获取科目
                for (IndustryEntity entity : industryAdapter.getData()) {
                    entity.setSelect(false);
                }
                industryAdapter.getItem(position).setSelect(true);
                industryAdapter.notifyDataSetChanged();
                industryId = industryAdapter.getItem(position).getId();
                // Switching industry reloads subjects, which also resets subjectId, so a subject
                // chosen under the previous industry cannot be submitted with the new one.
                getSubjectData();
            }
        });

        RecyclerView rvSubjectList = findViewById(R.id.rvSubjectList);
        rvSubjectList.setLayoutManager(new GridLayoutManager(this, 2));
        subjectAdapter = new ExaminationHomeSubjectAdapter(this, R.layout.item_examination_home_industry, null);
        rvSubjectList.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 科目单选
                for (SubjectEntity.RowsBean bean : subjectAdapter.getData()) {
                    bean.setSelect(false);
                }
                subjectAdapter.getItem(position).setSelect(true);
                subjectAdapter.notifyDataSetChanged();
                subjectId = subjectAdapter.getItem(position).getId();
            }
        });

        // Loading starts here, after both adapters exist, because the response callbacks write
        // into them.
        getIndustryData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 获取行业，默认选中第一个
     */
    private void getIndustryData() {
        HttpUtils.getIndustryData("1207829087528292352", "", "", this, new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<IndustryEntity>> data) {
                // An empty or null body leaves the industry list empty and never fetches subjects,
                // so subjectId stays unset and submitting shows the choose-subject prompt.
                if (data.getBody() != null && data.getBody().size() > 0) {
                    data.getBody().get(0).setSelect(true);
                    industryId = data.getBody().get(0).getId();
                    industryAdapter.setNewData(data.getBody());
                    getSubjectData();
                }
            }

            @Override
            public void onRequestResultFail(Response<List<IndustryEntity>> data, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 获取科目，默认选中第一个
     */
    private void getSubjectData() {
        // Cleared before the request so that submitting is blocked until a response arrives, and
        // stays blocked when it brings no rows; e.g. an industry with 0 subjects leaves it empty.
        subjectId = "";
        HttpUtils.getSubjectData(industryId, this, new IrregularDefaultObserver<SubjectEntity>(this) {
            @Override
            public void onRequestResultSuccess(SubjectEntity data) {
                if (data.getRows() != null && data.getRows().size() > 0) {
                    data.getRows().get(0).setSelect(true);
                    subjectId = data.getRows().get(0).getId();
                }
                // setNewData runs even for null or empty rows, emptying the grid so subjects of
                // the previous industry do not remain visible.
                subjectAdapter.setNewData(data.getRows());
            }

            @Override
            public void onRequestResultFail(SubjectEntity data) {
                // On failure the grid is emptied too, while subjectId keeps the empty value set
                // before the request.
                subjectAdapter.setNewData(null);
            }
        });
    }

    /**
     * 提交提问
     */
    private void postQuestion() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // The subject check comes first, so with nothing chosen the user is told to pick a subject
        // even if title and content are blank too.
        if (TextUtils.isEmpty(subjectId)) {
            ToastUtils.showShortToast(getContext(), "请选择科目");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(getContext(), "请输入问题标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(getContext(), "请输入问题内容");
            return;
        }
        // 参数按位置依次到达 themeId、subjectId、name、content、number（number 本界面无输入，传 "0"）
        HttpUtils.postQuestion(industryId, subjectId, title, content, "0", this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response data) {
                // The screen closes only after the question is accepted; the failure handler is
                // empty, so on failure the form stays filled for another try.
                ToastUtils.showShortToast(getContext(), "提问成功");
                finish();
            }

            @Override
            public void onRequestResultFail(Response data, String code, String errorCode, String message) {

            }
        });
    }
}

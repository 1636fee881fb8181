/*
 * Collects a correction report for one exam question and posts it to the server. The question id
 * and type come from the fragment arguments in initView. The user picks an error type from a
 * two-column grid and a range from a spinner, and each choice is stored as its position in string
 * form. The user also types a description. Submit checks type, range, non-empty text and a minimum
 * of 10 characters in that order, shows a toast and stops at the first failure. Only a successful
 * request dismisses the dialog.
 */
package com.school.finlabedu.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationFeedbackAdapter;
import com.school.finlabedu.base.BaseDialogFragment;
import com.school.finlabedu.entity.ExaminationFeedbackEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des：考试试题反馈弹窗
 */

public class ExaminationFeedbackDialog extends BaseDialogFragment {

    /**
     * Hold the chosen grid and spinner positions as strings such as "2". They stay null until a
     * choice is made, which is what the submit checks test.
     */
    private String type, range;
    /**
     * Read from the "id" and "type" arguments and sent unchanged with the report.
     */
    private String questionsId, questionType;
    private ExaminationFeedbackAdapter typeAdapter;

    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.sRange)
    Spinner sRange;
    @BindView(R.id.etContent)
    EditText etContent;
    Unbinder unbinder;

    @OnClick({R.id.ivClose, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSubmit:
                // Trimmed, so whitespace-only input counts as empty, and leading or trailing
                // spaces do not count toward the 10-character minimum.
                String content = etContent.getText().toString().trim();

                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShortToast(getContext(), "请选择纠错类型");
                    return;
                }

                if (TextUtils.isEmpty(range)) {
                    ToastUtils.showShortToast(getContext(), "请选择纠错范围");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast(getContext(), "请输入纠错内容");
                    return;
                }

                // length counts UTF-16 chars, so ten Chinese characters pass, while "abc" fails
                // here.
                if (content.length() < 10) {
                    ToastUtils.showShortToast(getContext(), "纠错内容不能少于10个字");
                    return;
                }

                // Sends the argument values plus the two position strings, for example type "1"
                // and range "3", along with the trimmed text.
                HttpUtils.saveExaminationFeedback(questionType, questionsId, type, range, content, this, new DefaultObserver<Response>() {
                    @Override
                    public void onRequestResultSuccess(Response o) {
                        ToastUtils.showShortToast(getContext(), "反馈成功");
                        dismiss();
                    }

                    // On failure the dialog stays open and the typed text is kept.
                    @Override
                    public void onRequestResultFail(Response o, String data, String status, String message) {
                    }
                });
                break;
        }
    }

    @Override
    public void initView() {
        // The caller must set arguments holding "id" and "type" before showing; a missing bundle
        // throws here.
        Bundle bundle = getArguments();
        questionsId = bundle.getString("id");
        questionType = bundle.getString("type");

        initSpinner();

        initTypeAdapter();
    }

    private void initSpinner() {
        List<String> data = new ArrayList<>();
        data.add("试题内容");
        data.add("参考答案");
        data.add("解      析");
        data.add("其      他");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, data);
        sRange.setAdapter(adapter);
        sRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is sent, not the label; choosing the third entry stores "2".
                range = position + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化类型选择列表
     */
    private void initTypeAdapter() {
        // The order of this list defines the type code sent to the server, from "0" for the first
        // entry to "3" for the last.
        List<ExaminationFeedbackEntity> data = new ArrayList<>();
        data.add(new ExaminationFeedbackEntity("错别字"));
        data.add(new ExaminationFeedbackEntity("解析不匹配"));
        data.add(new ExaminationFeedbackEntity("错误答案"));
        data.add(new ExaminationFeedbackEntity("更多"));
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        typeAdapter = new ExaminationFeedbackAdapter(R.layout.item_examination_feedback_type, data);
        rvType.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before the tapped one is set, which keeps a single
                // selection; notifyDataSetChanged then redraws all four cells.
                for (ExaminationFeedbackEntity item : typeAdapter.getData()) {
                    item.setSelect(false);
                }

                typeAdapter.getItem(position).setSelect(true);
                typeAdapter.notifyDataSetChanged();

                // For example, tapping the last cell stores "3".
                type = position + "";
            }
        });

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_examination_feedback;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }
}

/*
 * Shows the name of the currently chosen industry filter and lets the user pick another one or
 * jump to adding. The filter list and the chosen index live in the shared IndustryDataManager
 * singleton. This fragment reads them to fill the title and writes the index when a new industry
 * is picked. After a pick, or a tap on the add button, it calls back into the host activity only
 * when that host is an IndustryHomeActivity.
 */
package com.school.finlabedu.fragment.industry;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.utils.data.IndustryDataManager;

public class IndustryLearnEmptyFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_learn_empty;
    }

    @Override
    public void initView() {
        int position = IndustryDataManager.getInstance().getFilterPosition();
        // The stored filter position is used directly as a list index, so it must lie within the
        // filter list's bounds.
        tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(position).getName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tvTitle, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitle: {
                showSwitchIndustry();
                break;
            }
            case R.id.tvAdd: {
                // Asks the host to show its item at index 1. On any other host type the tap has no
                // effect.
                if (getActivity() instanceof IndustryHomeActivity) {
                    ((IndustryHomeActivity) getActivity()).setShowItem(1);
                }
                break;
            }
        }
    }

    private void showSwitchIndustry() {
        // Titles are copied in list order, so a dialog position equals a filter-list index:
        // tapping the third entry stores position 2.
        String[] titles = new String[IndustryDataManager.getInstance().getFilterEntityList().size()];
        for (int i = 0; i < IndustryDataManager.getInstance().getFilterEntityList().size(); i++) {
            titles[i] = IndustryDataManager.getInstance().getFilterEntityList().get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), titles, null);
        dialog.itemTextColor(Color.parseColor("#222222"));
        dialog.cancelText(Color.parseColor("#222222"));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The new position is stored first, so anything the host reads from
                // IndustryDataManager during onClickLearn already sees the new choice.
                IndustryDataManager.getInstance().setFilterPosition(position);
                if (getActivity() instanceof IndustryHomeActivity) {
                    ((IndustryHomeActivity) getActivity()).onClickLearn();
                }
                // The sheet closes after every pick, whatever the host type.
                dialog.dismiss();
            }
        });
    }
}

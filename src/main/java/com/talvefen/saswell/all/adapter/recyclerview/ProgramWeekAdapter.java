/*
 * List of week items, each with a title and a checkbox. Tapping a row flips the item's isChecked
 * and updates the checkbox directly, without notifying the adapter.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public class ProgramWeekAdapter extends BaseQuickAdapter {

    public ProgramWeekAdapter(int layoutResId, List data) {
        super(layoutResId, data);

        initAdapter();
    }
    private void initAdapter() {
        openLoadAnimation();

        isFirstOnly(false);
    }
    protected void bindWeekItem(final BaseViewHolder viewHelper, final ProgramWeekSelectItemInfo item) {
        try {
            viewHelper.setText(R.id.tv_title, item.itemTitle);
            // The checkbox is set from the model on each bind, so recycled rows show the right
            // state.
            viewHelper.setChecked(R.id.cb_program_week_select, item.isChecked);
            viewHelper.getView(R.id.ll_list_item_program_week).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new value is the inverse of the checkbox's shown state. After bind this
                    // matches item.isChecked, and the view is updated in place without a notify
                    // call.
                    item.isChecked = !((CheckBox) viewHelper.getView(R.id.cb_program_week_select)).isChecked();
                    viewHelper.setChecked(R.id.cb_program_week_select, item.isChecked);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindWeekItem(helper, (ProgramWeekSelectItemInfo) o);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes straight to onCreateDefViewHolder and skips whatever the base class's
        // onCreateViewHolder does for other view types.
        return onCreateDefViewHolder(parent, viewType);
    }

}

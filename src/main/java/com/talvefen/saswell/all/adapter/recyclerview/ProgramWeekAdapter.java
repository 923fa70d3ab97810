package com.talvefen.saswell.all.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public class ProgramWeekAdapter extends com.a.a.a.a.b_2 {

    public ProgramWeekAdapter(int layoutResId, List data) {
        super(layoutResId, data);

        initAdapter();
    }
    private void initAdapter() {
        p();

        a(false);
    }
    protected void bindWeekItem(final com.a.a.a.a.c_2 viewHelper, final ProgramWeekSelectItemInfo item) {
        try {
            viewHelper.a(R.id.tv_title, item.itemTitle);
            // The checkbox is set from item.isChecked on every bind, so a recycled row shows its
            // model state.
            viewHelper.c(R.id.cb_program_week_select, item.isChecked);
            viewHelper.c(R.id.ll_list_item_program_week).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new value is the inverse of the checkbox as currently shown. It is
                    // written to both the model and the checkbox so they stay equal.
                    item.isChecked = !((CheckBox) viewHelper.c(R.id.cb_program_week_select)).isChecked();
                    viewHelper.c(R.id.cb_program_week_select, item.isChecked);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void a(com.a.a.a.a.c_2 c_, Object o) {
        bindWeekItem(c_, (ProgramWeekSelectItemInfo) o);
    }

    @Override
    public com.a.a.a.a.c_2 d(ViewGroup parent, int viewType) {
        return super.d(parent, viewType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return d(parent, viewType);
    }

}

/*
 * Checklist of programs with one master and a selected set. Checkboxes come from selectedPrograms
 * and master marks from masterProgram. Tapping a check area adds or removes a program, allowed
 * only within the master's partNum. Tapping a master label moves the master and clears the
 * selection when the partNum changes, so the selected set keeps to one partNum. Each change calls
 * notifyDataSetChanged so every row re-reads this shared state.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.model.domain.MultiProgramInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;

public class MultiProgramAdapter extends BaseQuickAdapter {

    /**
     * Null when no item in the data is marked isMaster.
     */
    MultiProgramInfo masterProgram;

    private List<MultiProgramInfo> selectedPrograms = new ArrayList<>();

    public MultiProgramAdapter(int layoutResId, List data) {
        super(layoutResId, data);

        // With isFirstOnly(false) the load animation is not limited to the first display of an
        // item.
        initAdapter();

        // Every isMaster item is preselected. If several are marked, the last one found becomes
        // masterProgram.
        for (int i = 0; i < data.size(); i++){
            MultiProgramInfo info = (MultiProgramInfo) data.get(i);
            if (info.isMaster){
                masterProgram = info;
                selectedPrograms.add(masterProgram);
            }
        }
    }

    private void initAdapter() {
        openLoadAnimation();

        isFirstOnly(false);
    }

    protected void bindProgram(BaseViewHolder viewHelper, final MultiProgramInfo program) {
        try {
            viewHelper.setText(R.id.tv_thermostat_name, program.thermostatTitle);
            // The checkbox follows membership in selectedPrograms, not program.isChecked.
            if (selectedPrograms.contains(program)) {
                viewHelper.setChecked(R.id.cb_multi_program_select, true);
            } else {
                viewHelper.setChecked(R.id.cb_multi_program_select, false);
            }
            if (masterProgram != null) {
                // The master is matched by thermostatId. Its label and checkbox are drawn
                // selected, and its isChecked is forced to true.
                if (masterProgram.thermostatId.equals(program.thermostatId)) {
                    viewHelper.getView(R.id.tv_multi_program_master).setSelected(true);
                    viewHelper.getView(R.id.cb_multi_program_select).setSelected(true);
                    program.isChecked = true;
                } else {
                    viewHelper.getView(R.id.tv_multi_program_master).setSelected(false);
                }
            }
            // The listener is attached again on every bind, so it always refers to this row's
            // current program.
            viewHelper.getView(R.id.fl_multi_program_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果选择的子程序在同一 part program，则可以勾选
                    // With no master yet there is no group to keep to.
                    if (masterProgram == null || masterProgram.partNum.equals(program.partNum)) {
                        if (selectedPrograms.contains(program)) {
                            for (int i = 0; i < selectedPrograms.size(); i++) {
                                // A master is never removed, so its checkbox cannot be cleared
                                // from here.
                                if (selectedPrograms.get(i).thermostatId.equals(program.thermostatId) && (!program.isMaster)){
                                    selectedPrograms.remove(i);
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            selectedPrograms.add(program);
                            // This adapter sets isChecked to true in several places and never sets
                            // it back to false, so removing a program leaves the flag as it was.
                            program.isChecked = true;
                            notifyDataSetChanged();
                        }
                    } else {
                        // Shown when the tapped program's partNum differs from the master's.
                        ToastUtil.show(ResourceUtil.getString(R.string.program_no));
                    }
                }
            });
            viewHelper.getView(R.id.tv_multi_program_master).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 如果点击的是已经选中的，则默认不做处理
                    if (v.isSelected()) {
                        return;
                    }

                    // The old master, if any, loses its flag first. Moving to another partNum, or
                    // choosing the first master, clears the selection, so selected items always
                    // share one partNum.
                    if (masterProgram != null) masterProgram.isMaster = false;

                    // 主程式换到了别的 part program，需要重置所有的选择状态
                    if (masterProgram == null || !program.partNum.equals(masterProgram.partNum)){
                        selectedPrograms.clear();
                    }

                    // A program that is already selected is removed and added again, so it appears
                    // once in the set, now as master.
                    if (selectedPrograms.contains(program)){
                        for (int i = 0; i< selectedPrograms.size(); i++){
                            if (program.thermostatId.equals(selectedPrograms.get(i).thermostatId)) {
                                selectedPrograms.remove(i);
                                masterProgram = program;
                                program.isMaster = true;
                                program.isChecked = true;
                                selectedPrograms.add(program);
                                notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A program that was not selected is added as master.
                        masterProgram = program;
                        program.isMaster = true;
                        program.isChecked = true;
                        selectedPrograms.add(program);
                        notifyDataSetChanged();
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindProgram(helper, (MultiProgramInfo) o);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    public List<MultiProgramInfo> getSelectedPrograms() {
        // Returns the adapter's own list, not a copy, so a caller's changes show in the checkboxes
        // at the next bind.
        return selectedPrograms;
    }
}

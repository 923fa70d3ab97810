/*
 * Presents a list of thermostats to program together and reports the checked ones, plus a master
 * id, to a MultiProgramListener. The constructor inflates the layout and configures the window.
 * Each show call rebuilds the adapter from the program list and plays a 200 ms scale-and-fade-in,
 * while dismiss plays the reverse before really closing. Two flags, shown and dismissing, stop
 * animations from overlapping, and optional background dimming follows the animated scale.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.recyclerview.MultiProgramAdapter;
import com.talvefen.saswell.all.model.domain.MultiProgramInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;
import util.WindowUtils;

/**
 * 选择要编程的多个设备
 */
public class MultiProgramPopup extends PopupWindow {

    private Activity activity;
    private View contentView;

    private LinearLayout container;
    private RecyclerView deviceList;
    private Button confirmButton;

    private List<MultiProgramInfo> programs = new ArrayList<>();
    private MultiProgramAdapter adapter;

    private MultiProgramListener listener;

    /**
     * shown guards the opening animation and is cleared when it ends; dismissing stays true from
     * the dismiss call until the closing animation finishes.
     */
    private boolean shown;
    private boolean dismissing;
    private boolean dimBackground;

    public MultiProgramPopup(Activity context, int width, int height, List<MultiProgramInfo> programs) {
        super(context);

        this.activity = context;
        this.programs = programs;

        initViews();
        setWidth(width);
        setHeight(height);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtil.dpToPx(10.0F));
        }
    }

    /**
     * Called on each show, so the adapter is recreated from the programs list every time the popup
     * opens.
     */
    private void initList() {
        adapter = new MultiProgramAdapter(R.layout.list_item_multi_program_layout, programs);
        deviceList.setLayoutManager(new LinearLayoutManager(activity));
        deviceList.setAdapter(adapter);
        deviceList.setNestedScrollingEnabled(false);
    }

    /**
     * Drives scale and alpha together from start to end around the view's centre; show decides
     * what happens when the animation ends.
     */
    private void animatePopup(final View target, float start, float end, int duration, final boolean show) {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(start, end)
                .setDuration(duration);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);
                target.setScaleX(scale);
                target.setScaleY(scale);
                target.setAlpha(scale);

                // Dimming maps scale to window alpha: scale 1 gives 0.7 and scale 0 gives 1.0, so
                // the backdrop darkens by up to 30 percent.
                if (dimBackground) WindowUtils.setBackgroundAlpha(activity, 1 - scale * 0.3f);
            }
        });

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    dismissing = false;
                    WindowUtils.setBackgroundAlpha(activity, 1.0f);
                    // Calls the platform dismiss directly, because this class's dismiss would only
                    // start another closing animation now that dismissing is false again.
                    MultiProgramPopup.super.dismiss();
                } else {
                    // Clearing shown here lets the next show call animate again; the flag only
                    // blocks repeats during the 200 ms opening.
                    shown = false;
                }
            }
        });

        scaleAnimator.start();
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.popup_multi_program, null);

        container = (LinearLayout) findView(R.id.ll_multi_program);
        deviceList = (RecyclerView) findView(R.id.rv_multi_program_device);
        confirmButton = (Button) findView(R.id.btn_confirm);

        confirmButton.setOnClickListener(confirmClickListener);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 多个设备选项的监听接口
     */
    public interface MultiProgramListener {
        public void onConfirm(List<MultiProgramInfo> programs, String master);
    }

    public void setListener(MultiProgramListener listener) {
        this.listener = listener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    /**
     * Dismissible: a touch outside or the back key closes the popup.
     */
    public void setDismissible(boolean dismissible) {
        setOutsideTouchable(dismissible);
        setFocusable(dismissible);
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {
                // 确认按钮的监听接口， 返回多个设备编程的列表和主设备的id
                if (listener != null) {
                    List<MultiProgramInfo> programs = new ArrayList<>();
                    // master starts as "1" and is replaced by the thermostatId of every item
                    // flagged isMaster, checked or not, so the last such item wins.
                    String master = "1";
                    for (MultiProgramInfo program : adapter.getSelectedPrograms()) {
                        if (program.isChecked) programs.add(program);
                        if (program.isMaster) master = program.thermostatId;
                    }
                    // With no checked item, a toast appears and the popup stays open. With one
                    // checked item, the popup closes without notifying the listener. With two or
                    // more, the items go to onConfirm and then the popup closes. With no listener
                    // set, the button just closes the popup.
                    if (programs.size() <= 0) {
                        ToastUtil.show(ResourceUtil.getString(R.string.must_choice_one_device_to_program));
                        return;
                    } else if (programs.size() == 1){
                       dismiss();
                       return;
                    } else {
                        listener.onConfirm(programs, master);
                    }
                }
                dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        // Repeated calls during the closing animation are ignored until onAnimationEnd resets the
        // flag.
        if (!dismissing) {
            dismissing = true;
            animatePopup(container.getRootView(), 1, 0, 200, false);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The platform show runs first so the content is already in a window when it is animated;
        // both show overrides follow this pattern.
        super.showAsDropDown(anchor, xoff, yoff);
        if (!shown) {
            initList();
            shown = true;
            animatePopup(container.getRootView(), 0, 1, 200, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (!shown) {
            initList();
            shown = true;
            animatePopup(container.getRootView(), 0, 1, 200, true);
        }
    }

}

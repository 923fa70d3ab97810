/*
 * Lets the user pick the days of the week a program applies to and hands the checked entries to a
 * WeekSelectListener. The constructor inflates the layout, builds the list adapter once from the
 * given days, and configures the window. showAtLocation then plays a 200 ms scale-and-fade-in, and
 * dismiss plays the reverse before actually closing. The shown and dismissing flags keep
 * animations from overlapping, and optional dimming tracks the animated scale.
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
import com.talvefen.saswell.all.adapter.recyclerview.ProgramWeekAdapter;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;
import util.WindowUtils;

/**
 * 编程时，选择日期
 */
public class ProgramWeekPopup extends PopupWindow {

    private Activity activity;
    private View contentView;

    private LinearLayout container;
    private RecyclerView weekList;
    private Button confirmButton;

    private List<ProgramWeekSelectItemInfo> weeks = new ArrayList<>();
    private ProgramWeekAdapter adapter;

    private WeekSelectListener listener;

    /**
     * shown is true only during the opening animation; dismissing is true from a dismiss call
     * until the close finishes.
     */
    private boolean shown;
    private boolean dismissing;
    private boolean dimBackground;

    public ProgramWeekPopup(Activity context, int width, int height, List<ProgramWeekSelectItemInfo> weeks) {
        super(context);

        this.activity = context;

        initViews();
        // The adapter is built only here, so later shows reuse the same items and their checked
        // state.
        setupList(weeks);
        setWidth(width);
        setHeight(height);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtil.dpToPx(10.0F));
        }
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.popup_program_week_select, null);

        container = (LinearLayout) findView(R.id.ll_program_week_select);
        weekList = (RecyclerView) findView(R.id.rv_program_week_select);
        confirmButton = (Button) findView(R.id.btn_confirm);

        confirmButton.setOnClickListener(confirmClickListener);
    }

    /**
     * Scales and fades the root view about its centre. On close it restores full window alpha and
     * calls the platform dismiss; on open it clears shown.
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

                // Scale 1 gives window alpha 0.5 and scale 0 gives 1.0, so the backdrop darkens by
                // up to half.
                if (dimBackground) WindowUtils.setBackgroundAlpha(activity, 1 - scale * 0.5f);
            }
        });

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    dismissing = false;
                    WindowUtils.setBackgroundAlpha(activity, 1.0f);
                    // Bypasses this class's dismiss, which would only start another closing
                    // animation.
                    ProgramWeekPopup.super.dismiss();
                } else {
                    // Resetting shown lets a later showAtLocation animate again.
                    shown = false;
                }
            }
        });

        scaleAnimator.start();
    }

    private void setupList(List<ProgramWeekSelectItemInfo> weeks) {
        adapter = new ProgramWeekAdapter(R.layout.list_item_program_week_layout, weeks);
        weekList.setLayoutManager(new LinearLayoutManager(activity));
        weekList.setAdapter(adapter);
        weekList.setNestedScrollingEnabled(false);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public interface WeekSelectListener {
        public void onWeeksConfirmed(List<ProgramWeekSelectItemInfo> weeks);
    }

    public void setListener(WeekSelectListener listener) {
        this.listener = listener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {
                if (listener != null) {
                    List<ProgramWeekSelectItemInfo> weeks = new ArrayList<>();
                    // Only checked days are passed on, in adapter order.
                    for(ProgramWeekSelectItemInfo week : (List<ProgramWeekSelectItemInfo>) adapter.getData()) {
                        if(week.isChecked) weeks.add(week);
                    }
                    // With no day checked, a toast appears and the popup stays open; otherwise the
                    // listener gets the list and the popup closes. Without a listener the button
                    // just closes it.
                    if(weeks.size() <= 0) {
                        ToastUtil.show(ResourceUtil.getString(R.string.must_choice_one_date_to_program));
                        return;
                    }
                    listener.onWeeksConfirmed(weeks);
                }
                dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        // Ignores calls while a closing animation is running; the flag is cleared in
        // onAnimationEnd.
        if (!dismissing) {
            dismissing = true;
            animatePopup(container.getRootView(), 1, 0, 200, false);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The platform show runs before the animation so the content is already in a window;
        // repeat calls during the opening animation skip the animation.
        super.showAtLocation(parent, gravity, x, y);
        if (!shown) {
            shown = true;
            animatePopup(container.getRootView(), 0, 1, 200, true);
        }
    }
}

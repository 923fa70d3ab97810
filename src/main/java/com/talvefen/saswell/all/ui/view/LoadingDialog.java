/*
 * Builds its content in code: a spinner beside a text view in a white, padded, horizontal row, so
 * no layout resource is needed and the caller supplies the theme. setMessage can change the text
 * at any time, including while the dialog is shown.
 */
package com.talvefen.saswell.all.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import util.ResourceUtil;

/**
 * A spinner with a message.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        int pad = ResourceUtil.dpToPx(16.0F);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(0xFF333333);
        // Left padding only, to separate the text from the spinner.
        messageView.setPadding(pad, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centres the text vertically against the spinner.
        params.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(messageView, params);
        setContentView(layout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

/*
 * Builds a vertical card holding a title, a masked text field and a Cancel/OK bar, and passes the
 * typed text out through its own listener. The field is emptied on every button press, so the text
 * never carries into the next showing. Focus is forced on in both the constructor and init, so the
 * keyboard can reach the field whatever dismiss setting is chosen.
 */
package com.talvefen.saswell.all.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * Password entry with Cancel and OK. Cancel closes it; OK hands the text to the listener, which
 * closes the popup when the password is right.
 */
public class PasswordDialog extends BasePopup<BasePopup.BaseModeListener, Object> {

    private EditText passwordView;
    private PasswordListener passwordListener;

    public PasswordDialog(Activity context, int w, int h) {
        super(context, 0, w, h);
        // Focus lets the keyboard type into the field.
        setFocusable(true);
    }

    @Override
    protected void initViews() {
        int pad = ResourceUtil.dpToPx(16.0F);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setPadding(pad, pad, pad, pad);
        // The card is at least 280 dp wide, whatever the lengths of its texts.
        container.setMinimumWidth(ResourceUtil.dpToPx(280.0F));
        contentView = container;

        TextView titleView = new TextView(context);
        titleView.setText(ResourceUtil.getString(R.string.popup_password_title));
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(18);
        container.addView(titleView);

        passwordView = new EditText(context);
        passwordView.setHint(ResourceUtil.getString(R.string.popup_password_hint));
        // The text class with the password variation masks characters as they are typed.
        passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordView.setSingleLine(true);
        container.addView(passwordView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button[] cancelOk = addCancelOk(container);
        Button cancelButton = cancelOk[0];
        Button okButton = cancelOk[1];

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before closing, and the listener hears onCancel only after
                // dismiss.
                passwordView.setText("");
                dismiss();
                if (passwordListener != null) passwordListener.onCancel();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordView.getText().toString();
                // The text is read and then cleared before the listener runs, so after a wrong
                // password the field is already empty for another try. The popup stays open until
                // the listener dismisses it.
                passwordView.setText("");
                if (passwordListener != null) passwordListener.onConfirm(password);
            }
        });
    }

    /**
     * Whether a touch outside or the back key closes the entry.
     */
    public void init(boolean dismissible) {
        setDismissible(dismissible);
        // setDismissible(false) turns focus off; this turns it back on so the field still accepts
        // typing.
        setFocusable(true);
    }

    public void setListener(PasswordListener listener) {
        passwordListener = listener;
    }

    public interface PasswordListener {
        void onCancel();

        void onConfirm(String password);
    }
}

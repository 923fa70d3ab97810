// Stand-in for the AlertDialog of the Android support library (appcompat-v7), as this app calls it,
// on android.app.AlertDialog: the Builder's members under their obfuscated names, a(int) = getButton.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Button a(int whichButton) {
        return getButton(whichButton);
    }

    public static class Builder {
        protected final AlertDialog dialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            dialog = new AlertDialog(context, themeResId);
        }

        /** setTitle */
        public Builder a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** setMessage */
        public Builder b(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** setIcon */
        public Builder b(int iconResId) {
            dialog.setIcon(iconResId);
            return this;
        }

        /** setPositiveButton */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** setNegativeButton */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** create */
        public AlertDialog b() {
            return dialog;
        }
    }
}

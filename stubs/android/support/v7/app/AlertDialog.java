// Stand-in for the AlertDialog of the Android support library (appcompat-v7), as this app calls it,
// on android.app.AlertDialog: the Builder's members that the app calls; getButton is the framework's.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        protected final AlertDialog dialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            // Each setter changes this one dialog at once; the library's Builder only stores
            // values until create.
            dialog = new AlertDialog(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setTitle(int titleResId) {
            dialog.setTitle(titleResId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setIcon(int iconResId) {
            dialog.setIcon(iconResId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(dialog.getContext().getText(textResId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(dialog.getContext().getText(textResId), listener);
        }

        /**
         * Gives the same dialog on every call, unlike the library, which builds a new one each
         * time.
         */
        public AlertDialog create() {
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog shown = create();
            shown.show();
            return shown;
        }
    }
}

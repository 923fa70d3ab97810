// Stand-in for the AlertDialog of the Android support library (appcompat-v7) under its obfuscated
// name, as this app calls it: only its Builder, a_3, which is AlertDialog.Builder with the members
// that this name's callers add.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    public static class a_3 extends AlertDialog.Builder {

        public a_3(Context context) {
            super(context);
        }

        /** setTitle */
        public a_3 a(int titleResId) {
            dialog.setTitle(titleResId);
            return this;
        }

        /** setCancelable */
        public a_3 a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** setPositiveButton */
        public a_3 a(int textResId, DialogInterface.OnClickListener listener) {
            return (a_3) a(dialog.getContext().getText(textResId), listener);
        }

        /** setNegativeButton */
        public a_3 b(int textResId, DialogInterface.OnClickListener listener) {
            return (a_3) b(dialog.getContext().getText(textResId), listener);
        }

        /** show */
        public AlertDialog c() {
            AlertDialog shown = b();
            shown.show();
            return shown;
        }
    }
}

// Stand-in for Glide (com.bumptech.glide), as this app calls it:
// Glide.with(fragment).load(resId).dontAnimate().into(imageView) shows a drawable resource in an ImageView.
package com.bumptech.glide;

import android.app.Fragment;
import android.widget.ImageView;

public class Glide {

    public static Request with(Fragment fragment) {
        return new Request();
    }

    public static class Request {
        private int resId;

        public Request load(int resId) {
            this.resId = resId;
            return this;
        }

        /** No cross-fade: the drawable shows at once, as here it always does. */
        public Request dontAnimate() {
            return this;
        }

        public void into(ImageView view) {
            view.setImageResource(resId);
        }
    }
}

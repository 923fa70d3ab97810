// Stand-in for Glide (com.bumptech.glide), as this app calls it:
// Glide.with(fragment).load(resId).c().into(imageView) shows a drawable resource in an ImageView.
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

        /** An option of the request (no animation here). */
        public Request c() {
            return this;
        }

        public void into(ImageView view) {
            view.setImageResource(resId);
        }
    }
}

/*
 * Delivers a decoded thumbnail only when the view's tag still names this asset path, then clears
 * the tag.
 */
package com.fentanex.rose.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a decoded thumbnail on its ImageView, unless that view has since been bound to another photo. */
public class ThumbnailLoadCallback {
    private final ImageView imageView;
    private final String path;

    public ThumbnailLoadCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    public void onLoaded(BitmapDrawable drawable) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // Once the tag is cleared, a second delivery for the same path no longer matches; a
            // null tag never matches any path.
            imageView.setTag(null);
        }
    }
}

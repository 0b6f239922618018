/*
 * Reads the int extra index_position from the activity's starting intent, which is the key the
 * gallery sets.
 */
package com.fentanex.rose.wallpapers;

import android.app.Activity;

public final class PhotoIndexHelper {
    /** The photo index that started this screen, or -1 without one. */
    public static int resolveIndex(Activity activity) {
        return activity.getIntent().getIntExtra("index_position", -1);
    }
}

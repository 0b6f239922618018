/*
 * Both checks return a constant false without reading the API level; only openAlternative starts
 * an intent.
 */
package com.fentanex.rose.wallpapers;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperCompat {
    /** Below API 9 the "Set as" chooser is not offered. */
    public static boolean supportsSetAs() {
        return false;
    }

    /** The app knows no other way to set a wallpaper, so it falls back to WallpaperManager. */
    public static boolean hasAlternative() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    public static void openAlternative(Activity activity) {
        // Throws ActivityNotFoundException if nothing on the device handles ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}

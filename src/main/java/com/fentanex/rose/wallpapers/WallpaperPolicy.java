/*
 * Compares the running SDK_INT with ECLAIR: level 4 reports disabled, and level 5 and above do
 * not.
 */
package com.fentanex.rose.wallpapers;

import android.os.Build;

public final class WallpaperPolicy {
    /** WallpaperManager came with API 5: before it, no wallpaper can be set. */
    public static boolean isDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}

package com.fentanex.rose.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the bridge to the ad service, which is not rebuilt here: it shows no ad, and the ad
 * space stays empty.
 */
public final class AdLoader {
    public static void load(Activity activity, LinearLayout adLayout) {
    }
}

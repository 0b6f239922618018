package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a method for SDK 36;
 * SDK 35 lacks it, and the shadow can't be loaded without it. Nothing uses it.
 */
public final class WallpaperDescription {
}

package android.app.wallpaper;

/**
 * Empty: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which android-all 15 lacks, so
 * WallpaperManager can't load without it under the test host.
 */
public class WallpaperDescription {
}

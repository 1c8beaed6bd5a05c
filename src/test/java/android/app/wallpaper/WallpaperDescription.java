package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its methods, so on SDK 35
 * WallpaperManager can't even load without it. Nothing here is ever called.
 */
public final class WallpaperDescription {
}

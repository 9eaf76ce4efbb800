// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, so on
// SDK 35 it can't load without it and Activity.setWallpaper throws NoClassDefFoundError.
package android.app.wallpaper;

/**
 * Empty, since only the class name has to resolve for the shadow to load.
 */
public final class WallpaperDescription {
}

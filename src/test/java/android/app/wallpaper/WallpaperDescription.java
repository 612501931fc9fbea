// Stand-in for android.app.wallpaper.WallpaperDescription (Android SDK 36), test classpath only.
// Robolectric 4.18.1's ShadowWallpaperManager names this class in some of its method signatures; the
// SDK 35 android-all these tests run on lacks it, so without it WallpaperManager cannot even be
// initialised under Robolectric (NoClassDefFoundError). Nothing uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}

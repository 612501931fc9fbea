// Stand-in for com.luck.picture.lib.engine.ImageEngine (PictureSelector 2.x), which is not served.
// The image loader an app hands to the picker for the picker's own screens (the picture, folder
// covers, gifs, grid thumbnails). This stand-in's picker is the device's, so it keeps the engine
// without calling it.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}

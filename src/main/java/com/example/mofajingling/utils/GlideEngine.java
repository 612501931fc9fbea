/*
 * Hands the picture selector one shared ImageEngine, made lazily by createGlideEngine. Each load
 * method builds its own Glide request from the given context and URL and puts the result straight
 * into the view, so the engine itself keeps no per-request state.
 */
package com.example.mofajingling.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image engine: every picker image is loaded with Glide. Folder covers and
 * grid thumbnails are loaded small and centre-cropped.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Returns the single instance, creating it on the first call; every later call gets the same
     * object.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asBitmap decodes a still image, so an animated cover shows one frame. The 0.5 multiplier
        // scales the 180 by 180 override, so Glide asks for about 90 by 90 pixels.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decodes at 200 by 200 pixels whatever the view's size, then crops the centre to fill it.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}

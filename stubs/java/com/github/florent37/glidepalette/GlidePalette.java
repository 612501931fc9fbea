// Stand-in for com.github.florent37.glidepalette.GlidePalette (GlidePalette 2.x for Glide 4), which is
// not served. A Glide RequestListener<Drawable>: when the picture has loaded it takes the colours of
// the picture with androidx.palette and paints the backgrounds it was given with the chosen swatch
// colour (cross-fading if asked), then hands the callback on to the listener set with setGlideListener.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class GlidePalette implements RequestListener<Drawable> {
    // Profiles, as passed to use(int).
    private static final int VIBRANT = 0;
    private static final int VIBRANT_DARK = 1;
    private static final int VIBRANT_LIGHT = 2;
    private static final int MUTED = 3;
    private static final int MUTED_DARK = 4;
    private static final int MUTED_LIGHT = 5;
    // Swatch colours, as passed to intoBackground(View, int).
    private static final int RGB = 0;
    private static final int TITLE_TEXT_COLOR = 1;
    private static final int BODY_TEXT_COLOR = 2;

    private static final int CROSSFADE_DURATION = 300;

    private final List<BackgroundTarget> targets = new ArrayList<>();
    private int profile = VIBRANT;
    private boolean crossfade;
    private RequestListener<Drawable> glideListener;

    /** url: the address of the picture that the request this listener goes into loads. */
    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    /** Chooses the profile (0 vibrant, 1 vibrant dark, 2 vibrant light, 3 muted, 4 muted dark, 5 muted light) for the targets added after. */
    public GlidePalette use(int profile) {
        this.profile = profile;
        return this;
    }

    /** The view's background takes the colour (0 swatch colour, 1 title text colour, 2 body text colour) of the current profile. */
    public GlidePalette intoBackground(View view, int paletteSwatch) {
        targets.add(new BackgroundTarget(view, profile, paletteSwatch));
        return this;
    }

    public GlidePalette setGlideListener(RequestListener<Drawable> listener) {
        glideListener = listener;
        return this;
    }

    public GlidePalette crossfade(boolean crossfade) {
        this.crossfade = crossfade;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return glideListener != null && glideListener.onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Palette palette = Palette.from(toBitmap(resource)).generate();
        for (BackgroundTarget backgroundTarget : targets) {
            Palette.Swatch swatch = getSwatch(palette, backgroundTarget.profile);
            if (swatch != null) {
                setBackgroundColor(backgroundTarget.view, getColor(swatch, backgroundTarget.swatchColor));
            }
        }
        return glideListener != null && glideListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static Palette.Swatch getSwatch(Palette palette, int profile) {
        switch (profile) {
            case VIBRANT_DARK:
                return palette.getDarkVibrantSwatch();
            case VIBRANT_LIGHT:
                return palette.getLightVibrantSwatch();
            case MUTED:
                return palette.getMutedSwatch();
            case MUTED_DARK:
                return palette.getDarkMutedSwatch();
            case MUTED_LIGHT:
                return palette.getLightMutedSwatch();
            default:
                return palette.getVibrantSwatch();
        }
    }

    private static int getColor(Palette.Swatch swatch, int swatchColor) {
        switch (swatchColor) {
            case TITLE_TEXT_COLOR:
                return swatch.getTitleTextColor();
            case BODY_TEXT_COLOR:
                return swatch.getBodyTextColor();
            default:
                return swatch.getRgb();
        }
    }

    private void setBackgroundColor(View view, int color) {
        if (!crossfade) {
            view.setBackgroundColor(color);
            return;
        }
        Drawable from = view.getBackground();
        if (from == null) {
            from = new ColorDrawable(Color.TRANSPARENT);
        } else if (from instanceof TransitionDrawable) {
            // A rebound view fades from the colour it ended on, not from the whole earlier fade.
            from = ((TransitionDrawable) from).getDrawable(1);
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{from, new ColorDrawable(color)});
        view.setBackground(transition);
        transition.startTransition(CROSSFADE_DURATION);
    }

    private static class BackgroundTarget {
        final View view;
        final int profile;
        final int swatchColor;

        BackgroundTarget(View view, int profile, int swatchColor) {
            this.view = view;
            this.profile = profile;
            this.swatchColor = swatchColor;
        }
    }
}

// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x), which is not served.
// The library's own gallery screen is not rebuilt: openGallery(...)...forResult(requestCode) opens the
// device's image picker (Intent.ACTION_PICK of images) for the activity's result, and
// obtainMultipleResult turns that result into the list of picked items.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: what to pick (PictureMimeType.ofImage(), the only kind offered here). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked item of a result of forResult: its path is the file path of a file Uri, else the Uri itself. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString()));
        }
        return result;
    }
}

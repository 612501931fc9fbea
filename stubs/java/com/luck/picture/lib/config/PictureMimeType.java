// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x), which is not served.
// The kind of media the gallery opens with.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}

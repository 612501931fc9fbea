// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x), which is not served.
// One picked item: its path (a file path, or the content Uri as a string).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

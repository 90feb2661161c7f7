/*
 * Stand-in for the image picker library's Image, which no reachable registry serves: a picked
 * image file by its path.
 */
package com.esafirm.imagepicker.model;

/**
 * Unlike the library's Image, this one holds only a path: it has no id or name and is not
 * Parcelable.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

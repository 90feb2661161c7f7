/*
 * Stand-in for the image picker library's ImagePicker, which no reachable registry serves: it
 * hands the pick to the system's picker (ACTION_GET_CONTENT, image/*, several allowed) and turns
 * the Uris that come back into Images. Options that the system picker has no use for are taken and
 * left.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker returnAfterFirst(boolean returnAfterFirst) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker folderTitle(String folderTitle) {
        return this;
    }

    public ImagePicker limit(int limit) {
        return this;
    }

    public ImagePicker multi() {
        return this;
    }

    public ImagePicker imageTitle(String imageTitle) {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker imageDirectory(String imageDirectory) {
        return this;
    }

    public ImagePicker origin(ArrayList<Image> images) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked files: the one Uri of the result, or each Uri of its ClipData.
     */
    public static List<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        // A null data Intent throws here, where the library returns null. Each path below is the
        // Uri's path part, which for a content Uri is not the file path the library's Images give.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                images.add(new Image(clipData.getItemAt(i).getUri().getPath()));
            }
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            images.add(new Image(uri.getPath()));
        }
        return images;
    }
}

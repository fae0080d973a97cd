/*
 * Opens a guideline-overlaid crop screen for an image with a fixed aspect ratio.
 */
package com.c25k.reboot.share.strategy

import android.app.Activity
import android.net.Uri

import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

object ImageCropper {

    /**
     * Shows an image crop GUI.
     */
    fun cropImage(activity: Activity, uri: Uri, width: Int, height: Int) {
        // width and height set the crop ratio, not the output size; the cropped result returns
        // through the activity's onActivityResult.
        CropImage.activity(uri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(width, height)
            .start(activity)
    }
}

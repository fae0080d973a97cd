// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android Image Cropper, not served): its Guidelines option.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}

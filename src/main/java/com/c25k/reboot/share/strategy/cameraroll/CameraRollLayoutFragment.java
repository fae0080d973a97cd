/*
 * Lets the user pick a picture from the device gallery, crop it, and show it as the share preview
 * background. When the view is created, it either opens the gallery picker or, if the arguments
 * mark the fragment as restored, shows the last cropped image again. Gallery and crop results both
 * arrive in onActivityResult: a picked image is passed on to cropping, and a cropped one is stored
 * and displayed. A cancel or failure asks the share activity to go back to its previous option,
 * but only while no image is shown yet.
 */
package com.c25k.reboot.share.strategy.cameraroll;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.c25k.reboot.databinding.FragmentCameraRollLayoutBinding;
import com.c25k.reboot.share.ShareActivity;
import com.c25k.reboot.share.strategy.ImageCropper;
import com.c25k.reboot.share.strategy.ShareLayoutFragment;
import com.theartofdev.edmodo.cropper.CropImage;

public class CameraRollLayoutFragment extends ShareLayoutFragment {
    // Intent request code
    private final int GALLERY_REQUEST_CODE = 124;

    private FragmentCameraRollLayoutBinding binding;

    /**
     * Prevent option click from working while the fragment is paused.
     */
    private boolean canBeReselected = true;

    /**
     * Uri of the last successful crop, null until one succeeds; it lives on the fragment instance,
     * so loadImage can show it again when the view is recreated.
     */
    private Uri croppedImage;

    public static CameraRollLayoutFragment newInstance() {
        return new CameraRollLayoutFragment();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = FragmentCameraRollLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored fragment shows its stored image instead of opening the picker again; if
        // nothing was cropped before, loadImage leaves the image view empty.
        if (isRestored()) {
            loadImage();
        } else {
            startGalleryIntent();
        }
    }

    @Override
    public void onOptionReselected() {
        // Start gallery intent
        if (canBeReselected) {
            startGalleryIntent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canBeReselected = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stays false from onPause until onResume, for example while the gallery or crop screen
        // covers this one, so reselecting the option cannot launch a second picker.
        canBeReselected = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_REQUEST_CODE) {
            // A cancelled pick comes back without RESULT_OK or without data, and both cases take
            // the fallback path.
            if (resultCode == Activity.RESULT_OK && data != null) {
                cropImage(data.getData());
            } else {
                fallbackToPreviousState();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && CropImage.getActivityResult(data) != null) {
                // Reads the crop result a second time, which only happens after the null check
                // above passed.
                croppedImage = CropImage.getActivityResult(data).getUri();
                loadImage();
            } else {
                fallbackToPreviousState();
            }
        }
    }

    /**
     * Starts intent to pick image from gallery.
     */
    private void startGalleryIntent() {
        final Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        // Start image crop after its loaded
        startActivityForResult(pickPhoto, GALLERY_REQUEST_CODE);
    }

    /**
     * Loads image to preview.
     */
    private void loadImage() {
        if (croppedImage != null) {
            binding.cameraRollImage.setImageURI(croppedImage);
        }
    }

    /**
     * If something goes wrong, it resets the layout option to the previous state.
     */
    private void fallbackToPreviousState() {
        // Reset to previous option if no pic was taken
        if (binding.cameraRollImage.getDrawable() == null &&
                getActivity() != null &&
                getActivity() instanceof ShareActivity) {
            ((ShareActivity) getActivity()).setPreviousState();
        }
    }

    /**
     * Crop selected image by user.
     *
     * @param sourceUri Uri of the source image to crop.
     */
    private void cropImage(final Uri sourceUri) {
        if (getActivity() != null) {
            // The root view's current size in pixels is handed to the cropper together with the
            // source image; both values are 0 if the view has not been laid out yet.
            final int width = binding.getRoot().getWidth();
            final int height = binding.getRoot().getHeight();
            ImageCropper.INSTANCE.cropImage(getActivity(), sourceUri, width, height);
        }
    }
}

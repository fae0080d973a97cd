/*
 * Lets the user take a selfie for the share screen. On first display it checks camera permission,
 * launches the camera to write into a fresh file, passes that file to a cropper sized to this
 * view, and shows the cropped picture. Both the camera result and the crop result arrive in
 * onActivityResult, told apart by request code. The camera result must come first, and
 * selfieImage, set in startCamera, must still be held when the camera returns. Each cancellation
 * or denial goes through fallbackToPreviousState, which asks ShareActivity to step back only if no
 * picture is shown yet.
 */
package com.c25k.reboot.share.strategy.selfie;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.c25k.reboot.R;
import com.c25k.reboot.databinding.FragmentSelfieLayoutBinding;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.share.ShareActivity;
import com.c25k.reboot.share.strategy.ImageCropper;
import com.c25k.reboot.share.strategy.ShareLayoutFragment;
import com.c25k.reboot.utils.PermissionUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SelfieLayoutFragment extends ShareLayoutFragment {

    /**
     * Request code for the runtime camera permission; onRequestPermissionsResult ignores every
     * other code.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 246;

    /**
     * Request code for the camera capture intent. It must differ from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, since both results are matched in the same
     * method.
     */
    private final int CAMERA_REQUEST_CODE = 123;

    private FragmentSelfieLayoutBinding binding;
    /**
     * File the camera writes into. It is created fresh in startCamera and read in cropImage after
     * the camera returns RESULT_OK.
     */
    private File selfieImage;
    /**
     * Uri of the cropped picture; it stays null until a crop succeeds, and loadImage does nothing
     * while it is null.
     */
    private Uri croppedImage;
    /**
     * True only between onResume and onPause, so onOptionReselected does not restart the capture
     * flow while the fragment is not in the foreground.
     */
    private boolean canBeReselected = true;

    public static SelfieLayoutFragment newInstance() {
        return new SelfieLayoutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelfieLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored fragment redisplays any crop it still holds instead of restarting capture; a
        // new one starts the flow at once.
        if (isRestored()) {
            loadImage();
        } else {
            checkPermission();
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
        canBeReselected = false;
    }

    @Override
    public void onOptionReselected() {
        if (canBeReselected) checkPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two results are handled by independent checks; a cancelled camera goes through
        // fallbackToPreviousState rather than leaving an empty layout.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                cropImage();
            } else {
                fallbackToPreviousState();
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only a successful crop with a readable result replaces croppedImage, so a cancelled
            // crop keeps any earlier picture.
            if (resultCode == Activity.RESULT_OK && CropImage.getActivityResult(data) != null) {
                croppedImage = CropImage.getActivityResult(data).getUri();
                loadImage();
            } else {
                fallbackToPreviousState();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // PermissionUtils decides grant or denial for CAMERA and calls the matching method on
            // permissionListener.
            PermissionUtils.handlePermissionResult(permissions, grantResults, Manifest.permission.CAMERA, permissionListener);
        }
    }

    private void checkPermission() {
        // This check and onRequestPermissionsResult both report to permissionListener, so either
        // path ends in startCamera or in fallback plus warning.
        PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_CODE, permissionListener);
    }

    private final PermissionUtils.PermissionListener permissionListener = new PermissionUtils.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            startCamera();
        }

        @Override
        public void onPermissionDenied() {
            // Falls back first, so the share screen steps back if nothing is shown, then points
            // the user to settings.
            fallbackToPreviousState();
            showPermissionDeniedWarning();
        }
    };

    private void showPermissionDeniedWarning() {
        // The warning helper needs a BaseActivity; under any other host a denial only triggers the
        // fallback.
        if (getActivity() instanceof BaseActivity) {
            PermissionUtils.permissionDenied(
                    (BaseActivity) getActivity(),
                    getString(R.string.alert_access_permission_inside_settings),
                    Manifest.permission.CAMERA
            );
        }
    }

    private void startCamera() {
        // Each launch creates a new file, so every retake writes to a distinct file. If creation
        // fails, the camera is not launched.
        selfieImage = createImageFile();
        if (getActivity() != null && selfieImage != null) {
            // The camera app receives a FileProvider content Uri for the file instead of a raw
            // file path.
            Uri selfieUri = FileProvider.getUriForFile(getActivity(), "com.c26_2forpink.provider", selfieImage);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selfieUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    private File createImageFile() {
        // The yyyyMMdd_HHmmss text is only a name prefix. createTempFile adds a unique suffix and
        // .jpg, so two shots in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (getActivity() != null) {
            // If getExternalFilesDir returns null, createTempFile falls back to the default
            // temporary directory.
            File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            try {
                return File.createTempFile(timeStamp, ".jpg", storageDir);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    private void cropImage() {
        if (getActivity() != null) {
            // The crop is sized to the fragment's root view, for example 1080 by 1200 pixels, so
            // the result fits this layout.
            int width = binding.getRoot().getWidth();
            int height = binding.getRoot().getHeight();
            ImageCropper.INSTANCE.cropImage(getActivity(), Uri.fromFile(selfieImage), width, height);
        }
    }

    private void loadImage() {
        if (croppedImage != null) {
            binding.selfieImage.setImageURI(croppedImage);
        }
    }

    private void fallbackToPreviousState() {
        // Steps back only while the image view is still empty, so cancelling a retake keeps the
        // earlier selfie on screen.
        if (binding.selfieImage.getDrawable() == null && getActivity() != null) {
            if (getActivity() instanceof ShareActivity) {
                ((ShareActivity) getActivity()).setPreviousState();
            }
        }
    }

}

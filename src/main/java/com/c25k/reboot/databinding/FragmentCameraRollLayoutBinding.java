/*
 * Binds the camera roll fragment layout, a ConstraintLayout root with one image child, and exposes
 * that image as cameraRollImage. Both inflate overloads end in bind, which checks that the image
 * exists before it builds the object.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

/**
 * View binding for {@link R.layout#fragment_camera_roll_layout}.
 */
public final class FragmentCameraRollLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cameraRollImage;

    private FragmentCameraRollLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView cameraRollImage) {
        this.rootView = rootView;
        this.cameraRollImage = cameraRollImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraRollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraRollLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the inflated root rather than parent.
        // Attaching is done by hand afterwards, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_camera_roll_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraRollLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cameraRollImage;
            AppCompatImageView cameraRollImage = rootView.findViewById(id);
            if (cameraRollImage == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, since this cast throws
            // ClassCastException for any other type.
            return new FragmentCameraRollLayoutBinding((ConstraintLayout) rootView, cameraRollImage);
        }
        // Here id can only hold R.id.cameraRollImage, the single lookup, so the message always
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

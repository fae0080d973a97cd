/*
 * Holds typed references to the widgets of the activity_height_weight layout, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required view by ID under the root and stops at the first lookup that returns
 * null, throwing with that ID's resource name. If every view is found, bind hands all of them to
 * the private constructor. The resulting instance never changes: its fields are set once, and the
 * root is exposed through getRoot.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundImageView;
import com.c25k.reboot.view.CustomisedSwitch;

/**
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * that was found under the root when bind ran. The ViewBinding contract for getRoot is met by
 * returning the layout's ScrollView root.
 */
public final class ActivityHeightWeightBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
     * as heightWeightScreenRootView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field below maps one view ID in the layout to its widget. The field type must
     * match the view's class in the layout, or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final CustomSoundImageView heightWeightScreenCloseImageView;

    @NonNull
    public final ConstraintLayout heightWeightScreenHeightContainerLayout;

    @NonNull
    public final EditText heightWeightScreenHeightEditText;

    @NonNull
    public final RelativeLayout heightWeightScreenHeightHeaderContainerLayout;

    @NonNull
    public final ImageView heightWeightScreenHeightIconImageView;

    @NonNull
    public final LinearLayout heightWeightScreenHeightInputContainer;

    @NonNull
    public final EditText heightWeightScreenHeightSecondaryEditText;

    @NonNull
    public final AppCompatTextView heightWeightScreenHeightSecondaryUnitTextView;

    @NonNull
    public final View heightWeightScreenHeightSeparatorView;

    @NonNull
    public final CustomisedSwitch heightWeightScreenHeightSwitch;

    @NonNull
    public final AppCompatTextView heightWeightScreenHeightTitleTextView;

    @NonNull
    public final AppCompatTextView heightWeightScreenHeightUnitTextView;

    @NonNull
    public final ImageView heightWeightScreenInfoImageView;

    /**
     * Not found by an ID lookup: bind fills it with the root view itself, cast to ScrollView, so
     * it always equals rootView.
     */
    @NonNull
    public final ScrollView heightWeightScreenRootView;

    @NonNull
    public final AppCompatTextView heightWeightScreenSaveTextView;

    @NonNull
    public final ConstraintLayout heightWeightScreenSensitivityContainerLayout;

    @NonNull
    public final RelativeLayout heightWeightScreenSensitivityHeaderContainerLayout;

    @NonNull
    public final ImageView heightWeightScreenSensitivityIconImageView;

    @NonNull
    public final SeekBar heightWeightScreenSensitivitySeekBar;

    @NonNull
    public final View heightWeightScreenSensitivitySeparatorView;

    @NonNull
    public final AppCompatTextView heightWeightScreenSensitivityTitleTextView;

    @NonNull
    public final AppCompatTextView heightWeightScreenTitleTextView;

    @NonNull
    public final ConstraintLayout heightWeightScreenToolbar;

    @NonNull
    public final ConstraintLayout heightWeightScreenWeightContainerLayout;

    @NonNull
    public final EditText heightWeightScreenWeightEditText;

    @NonNull
    public final RelativeLayout heightWeightScreenWeightHeaderContainerLayout;

    @NonNull
    public final ImageView heightWeightScreenWeightIconImageView;

    @NonNull
    public final LinearLayout heightWeightScreenWeightInputContainer;

    @NonNull
    public final View heightWeightScreenWeightSeparatorView;

    @NonNull
    public final CustomisedSwitch heightWeightScreenWeightSwitch;

    @NonNull
    public final AppCompatTextView heightWeightScreenWeightTitleTextView;

    @NonNull
    public final AppCompatTextView heightWeightScreenWeightUnitTextView;

    /**
     * Argument order must match the call in bind exactly, because several parameters share a type,
     * such as eight AppCompatTextView, four ImageView and four ConstraintLayout parameters. A
     * swapped pair would still compile but would bind widgets to the wrong fields.
     */
    private ActivityHeightWeightBinding(
            @NonNull ScrollView rootView,
            @NonNull CustomSoundImageView heightWeightScreenCloseImageView,
            @NonNull ConstraintLayout heightWeightScreenHeightContainerLayout,
            @NonNull EditText heightWeightScreenHeightEditText,
            @NonNull RelativeLayout heightWeightScreenHeightHeaderContainerLayout,
            @NonNull ImageView heightWeightScreenHeightIconImageView,
            @NonNull LinearLayout heightWeightScreenHeightInputContainer,
            @NonNull EditText heightWeightScreenHeightSecondaryEditText,
            @NonNull AppCompatTextView heightWeightScreenHeightSecondaryUnitTextView,
            @NonNull View heightWeightScreenHeightSeparatorView,
            @NonNull CustomisedSwitch heightWeightScreenHeightSwitch,
            @NonNull AppCompatTextView heightWeightScreenHeightTitleTextView,
            @NonNull AppCompatTextView heightWeightScreenHeightUnitTextView,
            @NonNull ImageView heightWeightScreenInfoImageView,
            @NonNull ScrollView heightWeightScreenRootView,
            @NonNull AppCompatTextView heightWeightScreenSaveTextView,
            @NonNull ConstraintLayout heightWeightScreenSensitivityContainerLayout,
            @NonNull RelativeLayout heightWeightScreenSensitivityHeaderContainerLayout,
            @NonNull ImageView heightWeightScreenSensitivityIconImageView,
            @NonNull SeekBar heightWeightScreenSensitivitySeekBar,
            @NonNull View heightWeightScreenSensitivitySeparatorView,
            @NonNull AppCompatTextView heightWeightScreenSensitivityTitleTextView,
            @NonNull AppCompatTextView heightWeightScreenTitleTextView,
            @NonNull ConstraintLayout heightWeightScreenToolbar,
            @NonNull ConstraintLayout heightWeightScreenWeightContainerLayout,
            @NonNull EditText heightWeightScreenWeightEditText,
            @NonNull RelativeLayout heightWeightScreenWeightHeaderContainerLayout,
            @NonNull ImageView heightWeightScreenWeightIconImageView,
            @NonNull LinearLayout heightWeightScreenWeightInputContainer,
            @NonNull View heightWeightScreenWeightSeparatorView,
            @NonNull CustomisedSwitch heightWeightScreenWeightSwitch,
            @NonNull AppCompatTextView heightWeightScreenWeightTitleTextView,
            @NonNull AppCompatTextView heightWeightScreenWeightUnitTextView) {
        // No null checks happen here; the @NonNull guarantee rests on bind having rejected any
        // missing view before this constructor is called.
        this.rootView = rootView;
        this.heightWeightScreenCloseImageView = heightWeightScreenCloseImageView;
        this.heightWeightScreenHeightContainerLayout = heightWeightScreenHeightContainerLayout;
        this.heightWeightScreenHeightEditText = heightWeightScreenHeightEditText;
        this.heightWeightScreenHeightHeaderContainerLayout = heightWeightScreenHeightHeaderContainerLayout;
        this.heightWeightScreenHeightIconImageView = heightWeightScreenHeightIconImageView;
        this.heightWeightScreenHeightInputContainer = heightWeightScreenHeightInputContainer;
        this.heightWeightScreenHeightSecondaryEditText = heightWeightScreenHeightSecondaryEditText;
        this.heightWeightScreenHeightSecondaryUnitTextView = heightWeightScreenHeightSecondaryUnitTextView;
        this.heightWeightScreenHeightSeparatorView = heightWeightScreenHeightSeparatorView;
        this.heightWeightScreenHeightSwitch = heightWeightScreenHeightSwitch;
        this.heightWeightScreenHeightTitleTextView = heightWeightScreenHeightTitleTextView;
        this.heightWeightScreenHeightUnitTextView = heightWeightScreenHeightUnitTextView;
        this.heightWeightScreenInfoImageView = heightWeightScreenInfoImageView;
        // Receives the same object as rootView, so the root is reachable both through getRoot and
        // through this public field.
        this.heightWeightScreenRootView = heightWeightScreenRootView;
        this.heightWeightScreenSaveTextView = heightWeightScreenSaveTextView;
        this.heightWeightScreenSensitivityContainerLayout = heightWeightScreenSensitivityContainerLayout;
        this.heightWeightScreenSensitivityHeaderContainerLayout = heightWeightScreenSensitivityHeaderContainerLayout;
        this.heightWeightScreenSensitivityIconImageView = heightWeightScreenSensitivityIconImageView;
        this.heightWeightScreenSensitivitySeekBar = heightWeightScreenSensitivitySeekBar;
        this.heightWeightScreenSensitivitySeparatorView = heightWeightScreenSensitivitySeparatorView;
        this.heightWeightScreenSensitivityTitleTextView = heightWeightScreenSensitivityTitleTextView;
        this.heightWeightScreenTitleTextView = heightWeightScreenTitleTextView;
        this.heightWeightScreenToolbar = heightWeightScreenToolbar;
        this.heightWeightScreenWeightContainerLayout = heightWeightScreenWeightContainerLayout;
        this.heightWeightScreenWeightEditText = heightWeightScreenWeightEditText;
        this.heightWeightScreenWeightHeaderContainerLayout = heightWeightScreenWeightHeaderContainerLayout;
        this.heightWeightScreenWeightIconImageView = heightWeightScreenWeightIconImageView;
        this.heightWeightScreenWeightInputContainer = heightWeightScreenWeightInputContainer;
        this.heightWeightScreenWeightSeparatorView = heightWeightScreenWeightSeparatorView;
        this.heightWeightScreenWeightSwitch = heightWeightScreenWeightSwitch;
        this.heightWeightScreenWeightTitleTextView = heightWeightScreenWeightTitleTextView;
        this.heightWeightScreenWeightUnitTextView = heightWeightScreenWeightUnitTextView;
    }

    /**
     * Narrows the ViewBinding return type from View to ScrollView, so callers can use ScrollView
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no LayoutParams from a parent and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static ActivityHeightWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, the one combination of the three-argument form that can
        // never reach parent.addView.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, since the method
     * calls parent.addView on it directly.
     */
    @NonNull
    public static ActivityHeightWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot set to false, so LayoutInflater returns the layout's
        // own root rather than the parent. A non-null parent still supplies LayoutParams for that
        // root. Attaching inside inflate would instead return the parent, which bind would then
        // try to cast to ScrollView.
        View root = inflater.inflate(R.layout.activity_height_weight, parent, false);
        // Attachment is done by hand after inflation, so root stays the inflated ScrollView
        // whichever way attachToParent is set.
        if (attachToParent) {
            // addView without a LayoutParams argument keeps the params the root already received
            // from parent during inflation.
            parent.addView(root);
        }
        // If an ID turns out to be missing, the exception comes after the root has already been
        // added to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds this layout's IDs, but the root itself must be a
     * ScrollView or the casts throw ClassCastException. findViewById searches the root and its
     * descendants and returns the first match for each ID.
     */
    @NonNull
    public static ActivityHeightWeightBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the ID of the lookup
        // that failed and the code after the block can name it.
        int id;
        // The labeled block works as a forward jump: each failed lookup breaks out to the throw
        // below, and the only normal exit is the return at its end. The label shares its name with
        // a String variable declared later, which Java allows because labels and variables live in
        // separate namespaces.
        missingId: {
            // The ID is always assigned before its lookup, so a break leaves the failing ID in id.
            // Lookups run in this fixed order and stop at the first miss: if both the close image
            // view and the save text view were absent, only the close image view's ID would be
            // reported.
            id = R.id.heightWeightScreenCloseImageView;
            CustomSoundImageView heightWeightScreenCloseImageView = rootView.findViewById(id);
            if (heightWeightScreenCloseImageView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightContainerLayout;
            ConstraintLayout heightWeightScreenHeightContainerLayout = rootView.findViewById(id);
            if (heightWeightScreenHeightContainerLayout == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightEditText;
            EditText heightWeightScreenHeightEditText = rootView.findViewById(id);
            if (heightWeightScreenHeightEditText == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightHeaderContainerLayout;
            RelativeLayout heightWeightScreenHeightHeaderContainerLayout = rootView.findViewById(id);
            if (heightWeightScreenHeightHeaderContainerLayout == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightIconImageView;
            ImageView heightWeightScreenHeightIconImageView = rootView.findViewById(id);
            if (heightWeightScreenHeightIconImageView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightInputContainer;
            LinearLayout heightWeightScreenHeightInputContainer = rootView.findViewById(id);
            if (heightWeightScreenHeightInputContainer == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightSecondaryEditText;
            EditText heightWeightScreenHeightSecondaryEditText = rootView.findViewById(id);
            if (heightWeightScreenHeightSecondaryEditText == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightSecondaryUnitTextView;
            AppCompatTextView heightWeightScreenHeightSecondaryUnitTextView = rootView.findViewById(id);
            if (heightWeightScreenHeightSecondaryUnitTextView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightSeparatorView;
            View heightWeightScreenHeightSeparatorView = rootView.findViewById(id);
            if (heightWeightScreenHeightSeparatorView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightSwitch;
            CustomisedSwitch heightWeightScreenHeightSwitch = rootView.findViewById(id);
            if (heightWeightScreenHeightSwitch == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightTitleTextView;
            AppCompatTextView heightWeightScreenHeightTitleTextView = rootView.findViewById(id);
            if (heightWeightScreenHeightTitleTextView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenHeightUnitTextView;
            AppCompatTextView heightWeightScreenHeightUnitTextView = rootView.findViewById(id);
            if (heightWeightScreenHeightUnitTextView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenInfoImageView;
            ImageView heightWeightScreenInfoImageView = rootView.findViewById(id);
            if (heightWeightScreenInfoImageView == null) {
                break missingId;
            }

            // The root is taken as is rather than found by ID, and needs no null check because
            // rootView is non-null by contract. If it is not a ScrollView, the cast throws
            // ClassCastException instead of the missing-view exception. Because this cast sits
            // between lookups, a missing ID checked earlier is still reported before the cast is
            // reached.
            ScrollView heightWeightScreenRootView = (ScrollView) rootView;

            id = R.id.heightWeightScreenSaveTextView;
            AppCompatTextView heightWeightScreenSaveTextView = rootView.findViewById(id);
            if (heightWeightScreenSaveTextView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenSensitivityContainerLayout;
            ConstraintLayout heightWeightScreenSensitivityContainerLayout = rootView.findViewById(id);
            if (heightWeightScreenSensitivityContainerLayout == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenSensitivityHeaderContainerLayout;
            RelativeLayout heightWeightScreenSensitivityHeaderContainerLayout = rootView.findViewById(id);
            if (heightWeightScreenSensitivityHeaderContainerLayout == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenSensitivityIconImageView;
            ImageView heightWeightScreenSensitivityIconImageView = rootView.findViewById(id);
            if (heightWeightScreenSensitivityIconImageView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenSensitivitySeekBar;
            SeekBar heightWeightScreenSensitivitySeekBar = rootView.findViewById(id);
            if (heightWeightScreenSensitivitySeekBar == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenSensitivitySeparatorView;
            View heightWeightScreenSensitivitySeparatorView = rootView.findViewById(id);
            if (heightWeightScreenSensitivitySeparatorView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenSensitivityTitleTextView;
            AppCompatTextView heightWeightScreenSensitivityTitleTextView = rootView.findViewById(id);
            if (heightWeightScreenSensitivityTitleTextView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenTitleTextView;
            AppCompatTextView heightWeightScreenTitleTextView = rootView.findViewById(id);
            if (heightWeightScreenTitleTextView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenToolbar;
            ConstraintLayout heightWeightScreenToolbar = rootView.findViewById(id);
            if (heightWeightScreenToolbar == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightContainerLayout;
            ConstraintLayout heightWeightScreenWeightContainerLayout = rootView.findViewById(id);
            if (heightWeightScreenWeightContainerLayout == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightEditText;
            EditText heightWeightScreenWeightEditText = rootView.findViewById(id);
            if (heightWeightScreenWeightEditText == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightHeaderContainerLayout;
            RelativeLayout heightWeightScreenWeightHeaderContainerLayout = rootView.findViewById(id);
            if (heightWeightScreenWeightHeaderContainerLayout == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightIconImageView;
            ImageView heightWeightScreenWeightIconImageView = rootView.findViewById(id);
            if (heightWeightScreenWeightIconImageView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightInputContainer;
            LinearLayout heightWeightScreenWeightInputContainer = rootView.findViewById(id);
            if (heightWeightScreenWeightInputContainer == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightSeparatorView;
            View heightWeightScreenWeightSeparatorView = rootView.findViewById(id);
            if (heightWeightScreenWeightSeparatorView == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightSwitch;
            CustomisedSwitch heightWeightScreenWeightSwitch = rootView.findViewById(id);
            if (heightWeightScreenWeightSwitch == null) {
                break missingId;
            }

            id = R.id.heightWeightScreenWeightTitleTextView;
            AppCompatTextView heightWeightScreenWeightTitleTextView = rootView.findViewById(id);
            if (heightWeightScreenWeightTitleTextView == null) {
                break missingId;
            }

            // Last required lookup; passing this check means every listed ID was found under the
            // root.
            id = R.id.heightWeightScreenWeightUnitTextView;
            AppCompatTextView heightWeightScreenWeightUnitTextView = rootView.findViewById(id);
            if (heightWeightScreenWeightUnitTextView == null) {
                break missingId;
            }

            // Every local here has passed its null check. The root is cast again for the first
            // parameter, so the first and fifteenth arguments reference the same ScrollView.
            return new ActivityHeightWeightBinding((ScrollView) rootView, heightWeightScreenCloseImageView,
                    heightWeightScreenHeightContainerLayout, heightWeightScreenHeightEditText,
                    heightWeightScreenHeightHeaderContainerLayout, heightWeightScreenHeightIconImageView,
                    heightWeightScreenHeightInputContainer, heightWeightScreenHeightSecondaryEditText,
                    heightWeightScreenHeightSecondaryUnitTextView, heightWeightScreenHeightSeparatorView,
                    heightWeightScreenHeightSwitch, heightWeightScreenHeightTitleTextView,
                    heightWeightScreenHeightUnitTextView, heightWeightScreenInfoImageView,
                    heightWeightScreenRootView, heightWeightScreenSaveTextView,
                    heightWeightScreenSensitivityContainerLayout, heightWeightScreenSensitivityHeaderContainerLayout,
                    heightWeightScreenSensitivityIconImageView, heightWeightScreenSensitivitySeekBar,
                    heightWeightScreenSensitivitySeparatorView, heightWeightScreenSensitivityTitleTextView,
                    heightWeightScreenTitleTextView, heightWeightScreenToolbar,
                    heightWeightScreenWeightContainerLayout, heightWeightScreenWeightEditText,
                    heightWeightScreenWeightHeaderContainerLayout, heightWeightScreenWeightIconImageView,
                    heightWeightScreenWeightInputContainer, heightWeightScreenWeightSeparatorView,
                    heightWeightScreenWeightSwitch, heightWeightScreenWeightTitleTextView,
                    heightWeightScreenWeightUnitTextView);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:type/entry name, so the message identifies the view; a missing save view, for
        // example, yields a name ending in id/heightWeightScreenSaveTextView.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so that a layout mismatch fails at bind time, with the
        // missing ID in the message, rather than later through a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

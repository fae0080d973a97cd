/*
 * Binds the share-screen layout (activity_share) to typed references, so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It either builds an immutable binding whose every field
 * is non-null, or throws NullPointerException naming the first id it could not find. The layout's
 * root must be a ConstraintLayout; that same object is exposed through getRoot() and through the
 * public root field.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.c25k.reboot.R;

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private; all
 * fields are final, so the view references never change after construction.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Same object as the public root field; kept separately so getRoot() can satisfy the ViewBinding
   * contract with the narrowed ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView appLogo;

  /**
   * A ConstraintLayout Group changes visibility for all the views it references at once, so
   * toggling this one field shows or hides a whole block of the layout together.
   */
  @NonNull
  public final Group caloriesGroup;

  @NonNull
  public final AppCompatImageView cameraRollImage;

  @NonNull
  public final AppCompatTextView cameraRollText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final Group distanceGroup;

  @NonNull
  public final AppCompatTextView dividerWeekDay;

  @NonNull
  public final Group durationGroup;

  @NonNull
  public final AppCompatImageView graphicCycleImage;

  @NonNull
  public final AppCompatImageView graphicImage;

  @NonNull
  public final AppCompatTextView graphicText;

  /**
   * Guidelines are invisible anchors in a ConstraintLayout; the three guideline fields are held as
   * references like any other child, and bind requires each of them to exist.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontal10;

  @NonNull
  public final Guideline guidelineHorizontal60;

  @NonNull
  public final AppCompatImageView imageCalories;

  @NonNull
  public final AppCompatImageView imageDistance;

  @NonNull
  public final AppCompatImageView imageDuration;

  @NonNull
  public final AppCompatImageView imageSteps;

  @NonNull
  public final AppCompatImageView mapCycleImage;

  @NonNull
  public final Group mapGroup;

  @NonNull
  public final AppCompatImageView mapImage;

  @NonNull
  public final AppCompatImageView mapPathImage;

  @NonNull
  public final AppCompatTextView mapText;

  @NonNull
  public final AppCompatImageView mfpImage;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods.
   */
  @NonNull
  public final View noMotionBackground;

  @NonNull
  public final Group noMotionGroup;

  @NonNull
  public final View noMotionOverlay;

  @NonNull
  public final AppCompatTextView noMotionText;

  /**
   * The root view itself, cast in bind rather than found by id, so it is the same instance that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView selfieImage;

  @NonNull
  public final AppCompatTextView selfieText;

  @NonNull
  public final AppCompatTextView shareImageText;

  @NonNull
  public final ConstraintLayout shareLayoutContainer;

  /**
   * The container that hosts a fragment inside this layout; bind only checks that it exists and
   * does not attach any fragment.
   */
  @NonNull
  public final FragmentContainerView shareLayoutFragment;

  @NonNull
  public final Group stepsGroup;

  @NonNull
  public final AppCompatTextView textCalories;

  @NonNull
  public final AppCompatTextView textCrosstrain;

  @NonNull
  public final AppCompatTextView textCrosstrainNumber;

  @NonNull
  public final AppCompatTextView textDay;

  @NonNull
  public final AppCompatTextView textDayNumber;

  @NonNull
  public final AppCompatTextView textDistance;

  @NonNull
  public final AppCompatTextView textDuration;

  @NonNull
  public final AppCompatTextView textRun;

  @NonNull
  public final AppCompatTextView textRunNumber;

  @NonNull
  public final AppCompatTextView textSteps;

  @NonNull
  public final AppCompatTextView textWalk;

  @NonNull
  public final AppCompatTextView textWalkNumber;

  @NonNull
  public final AppCompatTextView textWeek;

  @NonNull
  public final AppCompatTextView textWeekNumber;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView appLogo,
      @NonNull Group caloriesGroup, @NonNull AppCompatImageView cameraRollImage,
      @NonNull AppCompatTextView cameraRollText, @NonNull AppCompatImageView closeImage,
      @NonNull Group distanceGroup, @NonNull AppCompatTextView dividerWeekDay,
      @NonNull Group durationGroup, @NonNull AppCompatImageView graphicCycleImage,
      @NonNull AppCompatImageView graphicImage, @NonNull AppCompatTextView graphicText,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineHorizontal10,
      @NonNull Guideline guidelineHorizontal60, @NonNull AppCompatImageView imageCalories,
      @NonNull AppCompatImageView imageDistance, @NonNull AppCompatImageView imageDuration,
      @NonNull AppCompatImageView imageSteps, @NonNull AppCompatImageView mapCycleImage,
      @NonNull Group mapGroup, @NonNull AppCompatImageView mapImage,
      @NonNull AppCompatImageView mapPathImage, @NonNull AppCompatTextView mapText,
      @NonNull AppCompatImageView mfpImage, @NonNull View noMotionBackground,
      @NonNull Group noMotionGroup, @NonNull View noMotionOverlay,
      @NonNull AppCompatTextView noMotionText, @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView selfieImage, @NonNull AppCompatTextView selfieText,
      @NonNull AppCompatTextView shareImageText, @NonNull ConstraintLayout shareLayoutContainer,
      @NonNull FragmentContainerView shareLayoutFragment, @NonNull Group stepsGroup,
      @NonNull AppCompatTextView textCalories, @NonNull AppCompatTextView textCrosstrain,
      @NonNull AppCompatTextView textCrosstrainNumber, @NonNull AppCompatTextView textDay,
      @NonNull AppCompatTextView textDayNumber, @NonNull AppCompatTextView textDistance,
      @NonNull AppCompatTextView textDuration, @NonNull AppCompatTextView textRun,
      @NonNull AppCompatTextView textRunNumber, @NonNull AppCompatTextView textSteps,
      @NonNull AppCompatTextView textWalk, @NonNull AppCompatTextView textWalkNumber,
      @NonNull AppCompatTextView textWeek, @NonNull AppCompatTextView textWeekNumber) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appLogo = appLogo;
    this.caloriesGroup = caloriesGroup;
    this.cameraRollImage = cameraRollImage;
    this.cameraRollText = cameraRollText;
    this.closeImage = closeImage;
    this.distanceGroup = distanceGroup;
    this.dividerWeekDay = dividerWeekDay;
    this.durationGroup = durationGroup;
    this.graphicCycleImage = graphicCycleImage;
    this.graphicImage = graphicImage;
    this.graphicText = graphicText;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontal10 = guidelineHorizontal10;
    this.guidelineHorizontal60 = guidelineHorizontal60;
    this.imageCalories = imageCalories;
    this.imageDistance = imageDistance;
    this.imageDuration = imageDuration;
    this.imageSteps = imageSteps;
    this.mapCycleImage = mapCycleImage;
    this.mapGroup = mapGroup;
    this.mapImage = mapImage;
    this.mapPathImage = mapPathImage;
    this.mapText = mapText;
    this.mfpImage = mfpImage;
    this.noMotionBackground = noMotionBackground;
    this.noMotionGroup = noMotionGroup;
    this.noMotionOverlay = noMotionOverlay;
    this.noMotionText = noMotionText;
    this.root = root;
    this.selfieImage = selfieImage;
    this.selfieText = selfieText;
    this.shareImageText = shareImageText;
    this.shareLayoutContainer = shareLayoutContainer;
    this.shareLayoutFragment = shareLayoutFragment;
    this.stepsGroup = stepsGroup;
    this.textCalories = textCalories;
    this.textCrosstrain = textCrosstrain;
    this.textCrosstrainNumber = textCrosstrainNumber;
    this.textDay = textDay;
    this.textDayNumber = textDayNumber;
    this.textDistance = textDistance;
    this.textDuration = textDuration;
    this.textRun = textRun;
    this.textRunNumber = textRunNumber;
    this.textSteps = textSteps;
    this.textWalk = textWalk;
    this.textWalkNumber = textWalkNumber;
    this.textWeek = textWeek;
    this.textWeekNumber = textWeekNumber;
  }

  /**
   * Returns the top view of the inflated or bound tree; callers such as an activity pass this to
   * setContentView or add it to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and the root's layout_ attributes
   * are not resolved against any parent.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly and a null parent raises NullPointerException there.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false, so parent is used only to create matching
    // LayoutParams; attaching happens in the explicit addView below, and the returned view is
    // always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure in bind throws while the view is already
    // in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that contains every required id;
   * it can also bind a tree inflated elsewhere.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block makes every failed lookup break straight to the throw after it, skipping
    // the return; id keeps the last id tried. For example, if mapImage is absent, lookups up to
    // mapGroup succeed, id becomes R.id.mapImage, its lookup returns null, and the exception
    // reports that name.
    missingId: {
      id = R.id.animationView;
      // findViewById matches rootView itself or any descendant; the result is cast to the declared
      // type, so a view with the right id but another class raises ClassCastException instead of
      // the missing-view message.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appLogo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.caloriesGroup;
      Group caloriesGroup = rootView.findViewById(id);
      if (caloriesGroup == null) {
        break missingId;
      }

      id = R.id.cameraRollImage;
      AppCompatImageView cameraRollImage = rootView.findViewById(id);
      if (cameraRollImage == null) {
        break missingId;
      }

      id = R.id.cameraRollText;
      AppCompatTextView cameraRollText = rootView.findViewById(id);
      if (cameraRollText == null) {
        break missingId;
      }

      id = R.id.closeImage;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.distanceGroup;
      Group distanceGroup = rootView.findViewById(id);
      if (distanceGroup == null) {
        break missingId;
      }

      id = R.id.dividerWeekDay;
      AppCompatTextView dividerWeekDay = rootView.findViewById(id);
      if (dividerWeekDay == null) {
        break missingId;
      }

      id = R.id.durationGroup;
      Group durationGroup = rootView.findViewById(id);
      if (durationGroup == null) {
        break missingId;
      }

      id = R.id.graphicCycleImage;
      AppCompatImageView graphicCycleImage = rootView.findViewById(id);
      if (graphicCycleImage == null) {
        break missingId;
      }

      id = R.id.graphicImage;
      AppCompatImageView graphicImage = rootView.findViewById(id);
      if (graphicImage == null) {
        break missingId;
      }

      id = R.id.graphicText;
      AppCompatTextView graphicText = rootView.findViewById(id);
      if (graphicText == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal10;
      Guideline guidelineHorizontal10 = rootView.findViewById(id);
      if (guidelineHorizontal10 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal60;
      Guideline guidelineHorizontal60 = rootView.findViewById(id);
      if (guidelineHorizontal60 == null) {
        break missingId;
      }

      id = R.id.imageCalories;
      AppCompatImageView imageCalories = rootView.findViewById(id);
      if (imageCalories == null) {
        break missingId;
      }

      id = R.id.imageDistance;
      AppCompatImageView imageDistance = rootView.findViewById(id);
      if (imageDistance == null) {
        break missingId;
      }

      id = R.id.imageDuration;
      AppCompatImageView imageDuration = rootView.findViewById(id);
      if (imageDuration == null) {
        break missingId;
      }

      id = R.id.imageSteps;
      AppCompatImageView imageSteps = rootView.findViewById(id);
      if (imageSteps == null) {
        break missingId;
      }

      id = R.id.mapCycleImage;
      AppCompatImageView mapCycleImage = rootView.findViewById(id);
      if (mapCycleImage == null) {
        break missingId;
      }

      id = R.id.mapGroup;
      Group mapGroup = rootView.findViewById(id);
      if (mapGroup == null) {
        break missingId;
      }

      id = R.id.mapImage;
      AppCompatImageView mapImage = rootView.findViewById(id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.mapPathImage;
      AppCompatImageView mapPathImage = rootView.findViewById(id);
      if (mapPathImage == null) {
        break missingId;
      }

      id = R.id.mapText;
      AppCompatTextView mapText = rootView.findViewById(id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.mfpImage;
      AppCompatImageView mfpImage = rootView.findViewById(id);
      if (mfpImage == null) {
        break missingId;
      }

      id = R.id.noMotionBackground;
      View noMotionBackground = rootView.findViewById(id);
      if (noMotionBackground == null) {
        break missingId;
      }

      id = R.id.noMotionGroup;
      Group noMotionGroup = rootView.findViewById(id);
      if (noMotionGroup == null) {
        break missingId;
      }

      id = R.id.noMotionOverlay;
      View noMotionOverlay = rootView.findViewById(id);
      if (noMotionOverlay == null) {
        break missingId;
      }

      id = R.id.noMotionText;
      AppCompatTextView noMotionText = rootView.findViewById(id);
      if (noMotionText == null) {
        break missingId;
      }

      // The root is taken by casting rather than by id lookup, so a root that is not a
      // ConstraintLayout fails here with ClassCastException; id still holds R.id.noMotionText at
      // this point but is only used if a later lookup fails.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.selfieImage;
      AppCompatImageView selfieImage = rootView.findViewById(id);
      if (selfieImage == null) {
        break missingId;
      }

      id = R.id.selfieText;
      AppCompatTextView selfieText = rootView.findViewById(id);
      if (selfieText == null) {
        break missingId;
      }

      id = R.id.shareImageText;
      AppCompatTextView shareImageText = rootView.findViewById(id);
      if (shareImageText == null) {
        break missingId;
      }

      // This nested container is looked up like any leaf view; views found after it can sit inside
      // it, because findViewById searches the whole subtree from rootView.
      id = R.id.shareLayoutContainer;
      ConstraintLayout shareLayoutContainer = rootView.findViewById(id);
      if (shareLayoutContainer == null) {
        break missingId;
      }

      id = R.id.shareLayoutFragment;
      FragmentContainerView shareLayoutFragment = rootView.findViewById(id);
      if (shareLayoutFragment == null) {
        break missingId;
      }

      id = R.id.stepsGroup;
      Group stepsGroup = rootView.findViewById(id);
      if (stepsGroup == null) {
        break missingId;
      }

      id = R.id.textCalories;
      AppCompatTextView textCalories = rootView.findViewById(id);
      if (textCalories == null) {
        break missingId;
      }

      id = R.id.textCrosstrain;
      AppCompatTextView textCrosstrain = rootView.findViewById(id);
      if (textCrosstrain == null) {
        break missingId;
      }

      id = R.id.textCrosstrainNumber;
      AppCompatTextView textCrosstrainNumber = rootView.findViewById(id);
      if (textCrosstrainNumber == null) {
        break missingId;
      }

      id = R.id.textDay;
      AppCompatTextView textDay = rootView.findViewById(id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.textDayNumber;
      AppCompatTextView textDayNumber = rootView.findViewById(id);
      if (textDayNumber == null) {
        break missingId;
      }

      id = R.id.textDistance;
      AppCompatTextView textDistance = rootView.findViewById(id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textDuration;
      AppCompatTextView textDuration = rootView.findViewById(id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textRun;
      AppCompatTextView textRun = rootView.findViewById(id);
      if (textRun == null) {
        break missingId;
      }

      id = R.id.textRunNumber;
      AppCompatTextView textRunNumber = rootView.findViewById(id);
      if (textRunNumber == null) {
        break missingId;
      }

      id = R.id.textSteps;
      AppCompatTextView textSteps = rootView.findViewById(id);
      if (textSteps == null) {
        break missingId;
      }

      id = R.id.textWalk;
      AppCompatTextView textWalk = rootView.findViewById(id);
      if (textWalk == null) {
        break missingId;
      }

      id = R.id.textWalkNumber;
      AppCompatTextView textWalkNumber = rootView.findViewById(id);
      if (textWalkNumber == null) {
        break missingId;
      }

      id = R.id.textWeek;
      AppCompatTextView textWeek = rootView.findViewById(id);
      if (textWeek == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all the required ids were found.
      id = R.id.textWeekNumber;
      AppCompatTextView textWeekNumber = rootView.findViewById(id);
      if (textWeekNumber == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, so both root parameters refer to
      // the same object.
      return new ActivityShareBinding((ConstraintLayout) rootView, animationView, appLogo,
          caloriesGroup, cameraRollImage, cameraRollText, closeImage, distanceGroup, dividerWeekDay,
          durationGroup, graphicCycleImage, graphicImage, graphicText, guidelineHorizontal,
          guidelineHorizontal10, guidelineHorizontal60, imageCalories, imageDistance, imageDuration,
          imageSteps, mapCycleImage, mapGroup, mapImage, mapPathImage, mapText, mfpImage,
          noMotionBackground, noMotionGroup, noMotionOverlay, noMotionText, root, selfieImage,
          selfieText, shareImageText, shareLayoutContainer, shareLayoutFragment, stepsGroup,
          textCalories, textCrosstrain, textCrosstrainNumber, textDay, textDayNumber,
          textDistance, textDuration, textRun, textRunNumber, textSteps, textWalk, textWalkNumber,
          textWeek, textWeekNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as a name ending
    // in id/mapImage, so the message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, even though no null was dereferenced, to signal that the
    // layout does not match the fields this binding expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fitness-plans screen: close and next buttons, six custom
 * page views and the PagerScrollView that hosts them. inflate loads activity_fitness_plans and
 * passes the root to bind. bind looks up each view by id in a fixed order and either returns a
 * binding with every field set or throws NullPointerException naming the first missing id. getRoot
 * returns the ConstraintLayout root.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;
import com.c25k.reboot.fitnessplans.PagerScrollView;
import com.c25k.reboot.fitnessplans.pages.ChallengePageView;
import com.c25k.reboot.fitnessplans.pages.IntroPageView;
import com.c25k.reboot.fitnessplans.pages.MusicPageView;
import com.c25k.reboot.fitnessplans.pages.RunningAppsPageView;
import com.c25k.reboot.fitnessplans.pages.RunspacePageView;
import com.c25k.reboot.fitnessplans.pages.SubscriptionIntroPageView;

/**
 * The public final fields are assigned once in the constructor, so callers hold direct references
 * to the page views for the life of this binding.
 */
public final class ActivityFitnessPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ChallengePageView pageChallenge;

  @NonNull
  public final IntroPageView pageIntro;

  @NonNull
  public final SubscriptionIntroPageView pageIntroSubscription;

  @NonNull
  public final MusicPageView pageMusic;

  @NonNull
  public final RunningAppsPageView pageRunningApps;

  @NonNull
  public final RunspacePageView pageRunspace;

  @NonNull
  public final PagerScrollView scrollView;

  /**
   * Private, so only bind can create a binding, and only after all nine children were found.
   */
  private ActivityFitnessPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnNext,
      @NonNull ChallengePageView pageChallenge, @NonNull IntroPageView pageIntro,
      @NonNull SubscriptionIntroPageView pageIntroSubscription,
      @NonNull MusicPageView pageMusic, @NonNull RunningAppsPageView pageRunningApps,
      @NonNull RunspacePageView pageRunspace, @NonNull PagerScrollView scrollView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.pageChallenge = pageChallenge;
    this.pageIntro = pageIntro;
    this.pageIntroSubscription = pageIntroSubscription;
    this.pageMusic = pageMusic;
    this.pageRunningApps = pageRunningApps;
    this.pageRunspace = pageRunspace;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitnessPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitnessPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent contributes only layout params; attaching is done below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fitness_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitnessPlansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to the id about to be searched; a break from this labeled block
    // leaves id at the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      // The found view is assigned to a ChallengePageView variable, so a different view class
      // under this id throws ClassCastException rather than passing the null check.
      id = R.id.pageChallenge;
      ChallengePageView pageChallenge = rootView.findViewById(R.id.pageChallenge);
      if (pageChallenge == null) {
        break missingId;
      }

      id = R.id.pageIntro;
      IntroPageView pageIntro = rootView.findViewById(R.id.pageIntro);
      if (pageIntro == null) {
        break missingId;
      }

      id = R.id.pageIntroSubscription;
      SubscriptionIntroPageView pageIntroSubscription = rootView.findViewById(R.id.pageIntroSubscription);
      if (pageIntroSubscription == null) {
        break missingId;
      }

      id = R.id.pageMusic;
      MusicPageView pageMusic = rootView.findViewById(R.id.pageMusic);
      if (pageMusic == null) {
        break missingId;
      }

      id = R.id.pageRunningApps;
      RunningAppsPageView pageRunningApps = rootView.findViewById(R.id.pageRunningApps);
      if (pageRunningApps == null) {
        break missingId;
      }

      id = R.id.pageRunspace;
      RunspacePageView pageRunspace = rootView.findViewById(R.id.pageRunspace);
      if (pageRunspace == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll view is looked up last; if it is missing, every earlier page was found and id
      // names only the scroll view.
      PagerScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another class fails
      // with ClassCastException even after all children were found.
      return new ActivityFitnessPlansBinding((ConstraintLayout) rootView, btnClose, btnNext,
          pageChallenge, pageIntro, pageIntroSubscription, pageMusic, pageRunningApps,
          pageRunspace, scrollView);
    }
    // getResourceName converts the stored numeric id to its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

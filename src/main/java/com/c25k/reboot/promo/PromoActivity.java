/*
 * Shows a post-run promotion screen that plays a chained animation sequence, counts the run's
 * calories and distance up from zero, and offers a subscription purchase. onCreate reads the
 * calories and distance extras, fills the button title from the filtered product list, wires the
 * buttons and starts the first animation. Each animation's end listener starts the next, so the
 * views appear in a fixed order ending with the counters, the trial button and a final label.
 * COUNT_DOWN_DURATION is both the counter's timer length and the divisor that scales the two
 * totals. Purchases and restores go through BaseActivity members, and an observer on the app lock
 * state closes the screen once a subscription exists.
 */
package com.c25k.reboot.promo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.billing.BillingManager;
import com.c25k.reboot.databinding.ActivitySubscriptionPromoAnimationBinding;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.subscription.SubscriptionUserRulesFilter;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.cytelix.subscription.promotions.SubsConfigData;

import java.util.List;

public class PromoActivity extends BaseActivity {
    private ActivitySubscriptionPromoAnimationBinding binding;

    public static final String CALORIES_KEY = "CALORIES_KEY";
    public static final String DISTANCE_KEY = "DISTANCE_KEY";

    /**
     * Timer length in ms and the divisor in setCalories and setDistance, so a tick equal to it
     * yields the full value. Zero would make those divisions give NaN or infinity rather than
     * throw, since they are done in floating point.
     */
    private long COUNT_DOWN_DURATION = 1000;
    /**
     * Both totals keep 0.0 when the matching extra is absent, so that counter then shows 0.0 from
     * start to end.
     */
    private double calories = 0.0;
    private float distance = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When RECREATED is set, onCreate returns before inflating, so binding stays null and no
        // observer, listeners or animations are set up.
        if (RECREATED) {
            return;
        }
        binding = ActivitySubscriptionPromoAnimationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The emitted lock value is not read: every emission re-checks Utils.hasSubscription() and
        // closes the promo once it is true. Using this activity as owner ties the observer to the
        // activity's lifecycle.
        AppUnlockStateProvider.INSTANCE.getAppLockStateLiveData().observe(this, (locked) -> {
            if (Utils.hasSubscription()) {
                finish();
            }
        });

        // The extras are read first so the fields hold the run's values by the time the counter
        // step of the animation chain reads them.
        getIntentData();
        setSubscriptionViews();
        setClickListeners();
        startAnimations();
    }

    private void setClickListeners() {
        binding.promoAnimationCloseButton.setOnClickListener((v) -> {
            onBackPressed();
        });
        binding.promoAnimationTrialButton.setOnClickListener((v) -> {
            startSubscription();
        });
        binding.restorePurchasesTextView.setOnClickListener((v) -> {
            restorePurchases();
        });
        binding.termsAndConditionsTextView.setOnClickListener((v) -> {
            showTermsAndConditions();
        });
        binding.privacyPolicyTextView.setOnClickListener((v) -> {
            showPrivacyPolicy();
        });
    }

    private void startAnimations() {
        // First link of the chain. Every later view is revealed only from the preceding view's end
        // listener, so dropping one listener keeps all later views hidden.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_zoom_out);
        binding.promoAnimationTitle.setVisibility(View.VISIBLE);
        binding.promoAnimationTitle.startAnimation(animation);
        animation.setAnimationListener(awesomeJobAnimationEndListener);
    }

    /**
     * These listener fields are read only when a callback runs, after construction, so their
     * declaration order does not matter even though each refers to the next.
     */
    private AnimationEndListener awesomeJobAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animationFinishedRun = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.fade_in_zoom_out);

            binding.promoAnimationFinishedRun.setVisibility(View.VISIBLE);
            binding.promoAnimationFinishedRun.startAnimation(animationFinishedRun);
            animationFinishedRun.setAnimationListener(finishedRunAnimationEndListener);
        }
    };

    private AnimationEndListener finishedRunAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animationGlimpse = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.move_up);

            binding.promoAnimationGlimpse.setVisibility(View.VISIBLE);
            binding.promoAnimationGlimpse.startAnimation(animationGlimpse);
            animationGlimpse.setAnimationListener(glimpseAnimationEndListener);
        }
    };

    private AnimationEndListener glimpseAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Both borders start together, but the chain continues only from the distance border's
            // end; the calories border, loaded from the same resource, runs alongside it.
            Animation animationCaloriesBorder = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.fade_in_promo);
            Animation animationDistanceBorder = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.fade_in_promo);

            binding.promoCaloriesBorder.setVisibility(View.VISIBLE);
            binding.promoCaloriesBorder.startAnimation(animationCaloriesBorder);

            binding.promoDistanceBorder.setVisibility(View.VISIBLE);
            binding.promoDistanceBorder.startAnimation(animationDistanceBorder);
            animationDistanceBorder.setAnimationListener(distanceBorderAnimationEndListener);
        }
    };
    private AnimationEndListener distanceBorderAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animationCaloriesInside = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.slide_up_calories_distance);
            Animation animationDistanceInside = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.slide_up_calories_distance);

            // The counter starts as the inside views slide up, so the numbers count while those
            // views appear.
            startCounter();

            binding.promoCaloriesInside.setVisibility(View.VISIBLE);
            binding.promoCaloriesInside.startAnimation(animationCaloriesInside);

            binding.promoDistanceInside.setVisibility(View.VISIBLE);
            binding.promoDistanceInside.startAnimation(animationDistanceInside);
            animationDistanceInside.setAnimationListener(distanceInsideAnimationEndListener);
        }
    };

    private AnimationEndListener distanceInsideAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animationMotivation = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.fade_in_promo);

            binding.promoAnimationMotivation.setVisibility(View.VISIBLE);
            binding.promoAnimationMotivation.startAnimation(animationMotivation);
            animationMotivation.setAnimationListener(motivationAnimationEndListener);
        }
    };
    private AnimationEndListener motivationAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animationTrialButton = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.move_up);

            binding.promoAnimationTrialButton.setVisibility(View.VISIBLE);
            binding.promoAnimationTrialButton.startAnimation(animationTrialButton);
            animationTrialButton.setAnimationListener(trialButtonAnimationEndListener);
        }
    };

    private AnimationEndListener trialButtonAnimationEndListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Last link: no listener is attached, so the chain ends here.
            Animation animationUnlimited = AnimationUtils.loadAnimation(PromoActivity.this, R.anim.fade_in_promo);

            binding.promoAnimationUnlimited.setVisibility(View.VISIBLE);
            binding.promoAnimationUnlimited.startAnimation(animationUnlimited);
        }
    };

    /**
     * hasExtra guards each read, so a missing intent or key leaves that field at its 0.0 start
     * value.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(CALORIES_KEY)) {
                calories = getIntent().getDoubleExtra(CALORIES_KEY, 0.0);
            }
            if (getIntent().hasExtra(DISTANCE_KEY)) {
                distance = getIntent().getFloatExtra(DISTANCE_KEY, 0.0f);
            }
        }
    }

    /**
     * Counts from 0 toward the full values over COUNT_DOWN_DURATION ms, ticking about every 10 ms.
     * onFinish shows the full values, since the final tick may come before the duration ends.
     */
    private void startCounter() {
        setViewsVisibility();
        CountDownTimer mCountDownTimer = new CountDownTimer(COUNT_DOWN_DURATION, 10) {
            public void onFinish() {
                setCalories(COUNT_DOWN_DURATION);
                setDistance(COUNT_DOWN_DURATION);
            }

            public void onTick(long millisUntilFinished) {
                // Elapsed time is the duration minus the time left; for example, with 1000 ms and
                // millisUntilFinished 600, both totals are scaled by 400/1000.
                setCalories(COUNT_DOWN_DURATION - millisUntilFinished);
                setDistance(COUNT_DOWN_DURATION - millisUntilFinished);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The counter texts, icons and labels become visible just before the first tick writes to
     * them.
     */
    private void setViewsVisibility() {
        binding.promoCaloriesCounter.setVisibility(View.VISIBLE);
        binding.promoDistanceCounter.setVisibility(View.VISIBLE);
        binding.caloriesImageView.setVisibility(View.VISIBLE);
        binding.distanceImageView.setVisibility(View.VISIBLE);
        binding.caloriesTextView.setVisibility(View.VISIBLE);
        binding.distanceTextView.setVisibility(View.VISIBLE);
    }

    private void setCalories(long tick) {
        // Scales the total by elapsed/duration. For example, calories 250.0 at tick 400 gives
        // 250.0 × 400 / 1000 = 100.0, shown as "100.0". String.format without a Locale uses the
        // device default, so the decimal separator may be a comma.
        double finalCalories = (double) calories * tick / COUNT_DOWN_DURATION;
        String formattedCalories = String.format("%.1f", finalCalories);
        binding.promoCaloriesCounter.setText(formattedCalories);
    }

    private void setDistance(long tick) {
        // Same scaling in float. For example, distance 3.2 at tick 500 gives 1.6, which
        // formatDistance wraps in the unit string.
        float finalDistance = (float) distance * tick / COUNT_DOWN_DURATION;
        binding.promoDistanceCounter.setText(formatDistance(finalDistance));
    }

    private String formatDistance(float distance) {
        // The "units" preference defaults to true, which picks the mile string; false picks the km
        // string. The number is only formatted to one decimal and placed into that string; no unit
        // conversion happens here.
        boolean units = SharedPreferencesUtils.getInstance().get("units", true);
        String distanceStr = units ? RunningApp.getApp().getString(R.string.text_distance_in_mile, String.format("%.1f", distance))
                : RunningApp.getApp().getString(R.string.text_distance_in_km, String.format("%.1f", distance));

        return distanceStr;
    }

    void startSubscription() {
        // Does nothing for subscribers. Otherwise products are fetched asynchronously and narrowed
        // by the user-rule filter, and the first item at position 0 or 1 is chosen.
        if (!Utils.hasSubscription()) {
            com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts((subscriptionProducts) -> {

                List<SubsConfigData> items = SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(subscriptionProducts);
                SubsConfigData monthlyItem = getMonthlySubscriptionItem(items);

                String sharedSubscriptionSku = com.c25k.reboot.sharesubscription.SubscriptionManager.getCurrentThreeMonthsSku();

                // With no such item, -1 is passed as the position; the current three-months SKU is
                // passed in both cases.
                if (monthlyItem == null) {
                    purchaseInfiniteMusic(-1, sharedSubscriptionSku);
                } else {
                    purchaseInfiniteMusic(monthlyItem.getPosition(), sharedSubscriptionSku);
                }
                // The callback's declared return type needs a value, so null is returned.
                return null;
            });
        }
    }

    /**
     * Returns the first match in list order, or null when the list is empty or nothing matches.
     */
    private SubsConfigData getMonthlySubscriptionItem(List<? extends SubsConfigData> subscriptionProducts) {
        for (SubsConfigData item : subscriptionProducts) {
            if (isMonthlyItem(item)) {
                return item;
            }
        }
        return null;
    }

    private Boolean isMonthlyItem(SubsConfigData item) {
        // Positions 0 and 1 both count as monthly; any other position is passed over.
        return item.getPosition() == 0 || item.getPosition() == 1;
    }

    void restorePurchases() {
        // billingManager is created once and then reused, but init runs on every tap with this
        // activity, firebaseAnalytics and billingUpdateListener from BaseActivity.
        if (billingManager == null) {
            billingManager = new BillingManager();
        }
        billingManager.init(this, firebaseAnalytics, billingUpdateListener);
    }

    void showTermsAndConditions() {
        // The page opens in whichever app handles ACTION_VIEW for web URIs.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.app-vendor.example/terms-of-service/"));
        startActivity(intent);
    }

    void showPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.app-vendor.example/privacy-policy/"));
        startActivity(intent);
    }

    private void setSubscriptionViews() {
        // Every monthly item in the filtered list is applied in turn, so with several matches the
        // last one sets the button title.
        com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts((subscriptionProducts) -> {

            List<SubsConfigData> items = SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(subscriptionProducts);
            for (SubsConfigData item : items) {
                if (isMonthlyItem(item)) {
                    setSubscriptionPromotionViews(item);
                }
            }
            return null;
        });
    }

    private void setSubscriptionPromotionViews(SubsConfigData item) {
        // Prefers the middle description and falls back to the top one; when both are null the
        // title keeps its layout text.
        if (item.getButtonMiddleDescription() != null) {
            binding.buttonTitle.setText(item.getButtonMiddleDescription());

        } else if (item.getButtonTopDescription() != null) {
            binding.buttonTitle.setText(item.getButtonTopDescription());
        }
    }
}

/*
 * Shows a scrollable sequence of six plan pages with close and next buttons. Each page's clicks
 * lead to purchases, legal pages, a purchase restore or store links. Subscription clicks set
 * isPurchaseStarted before starting a purchase. The screen then closes with RESULT_OK when the
 * shared unlock state emits or a restore finds purchases, and otherwise stays open. The next
 * button pulses with a fade animation until the scroll view reports the last page, and onDestroy
 * marks the shared animation state consumed.
 */
package com.c25k.reboot.fitnessplans;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.c25k.reboot.R;
import com.c25k.reboot.billing.BillingManager;
import com.c25k.reboot.databinding.ActivityFitnessPlansBinding;
import com.c25k.reboot.fitnessplans.entities.PageItemView;
import com.c25k.reboot.fitnessplans.interactors.Animatable;
import com.c25k.reboot.fitnessplans.interactors.SubscriptionClickListener;
import com.c25k.reboot.fitnessplans.pages.ChallengePageView;
import com.c25k.reboot.fitnessplans.pages.RunningAppsPageView;
import com.c25k.reboot.fitnessplans.pages.RunspacePageView;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.subscription.SubscriptionUserRulesFilter;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.ViewUtils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.cytelix.subscription.core.PurchaseData;
import com.cytelix.subscription.promotions.SubsConfigData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FitnessPlansActivity extends BaseActivity {
    /**
     * Set in onCreate and read by every later helper, so those helpers rely on onCreate having got
     * past the RECREATED return.
     */
    ActivityFitnessPlansBinding binding;
    /**
     * Gates closeScreen: an unlock or a restore closes the screen only after a subscription button
     * was tapped.
     */
    private boolean isPurchaseStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited RECREATED flag is set, nothing is inflated or wired, and binding
        // stays null.
        if (RECREATED) {
            return;
        }
        binding = ActivityFitnessPlansBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Every emission of the lock state calls closeScreen, which does nothing unless a purchase
        // was started. The observer is bound to this activity's lifecycle.
        AppUnlockStateProvider.INSTANCE.getAppLockStateLiveData().observe(this,state -> closeScreen());
        binding.btnClose.setOnClickListener(view -> finish());
        startFadeInFadeOuAnimation(binding.btnNext);
        setupScrollView();


        // One listener instance is shared by the subscription intro page and the challenge page,
        // so both start the same purchase flows.
        @NonNull SubscriptionClickListener subscriptionActionClickListener =
                getSubscriptionActionClickListener();
        binding.pageIntroSubscription.setActionClickListener(subscriptionActionClickListener);
        binding.pageRunningApps.setActionClickListener(getPageRunningAppsActionClickListener());
        binding.pageRunspace.setActionClickListener(getPageRunspaceActionClickListener());
        binding.pageChallenge.setActionClickListener(getPageChallengeActionClickListener());
        binding.pageChallenge.setSubscriptionClickListener(subscriptionActionClickListener);
    }

    @Override
    protected void onDestroy() {
        // Runs before the superclass teardown and marks the animation consumed in the shared
        // holder.
        AnimationStateHolder.INSTANCE.setAnimationState(Animatable.AnimationState.CONSUMED);
        super.onDestroy();
    }

    public void closeScreen() {
        if (isPurchaseStarted) {
            // Returns RESULT_OK with an empty Intent to the launching activity before finishing.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    void setupScrollView() {
        // Full screen height in pixels including the status bar; for example 1920 plus 63 gives
        // 1983. It is passed to the scroll view together with the page list.
        int screenHeight = ViewUtils.getDisplayMetrics(this).heightPixels + ViewUtils.getStatusBarHeight(this);
        binding.scrollView.initiate(getPages(), screenHeight);

        // On the last page the animation is cleared before the button is hidden. On leaving the
        // last page, the button is shown and the pulse restarted only if the button was hidden, so
        // repeated non-last callbacks do not restart the animation.
        binding.scrollView.setLastPageListener(lastPage -> {
            if (lastPage) {
                binding.btnNext.clearAnimation();
                binding.btnNext.setVisibility(View.GONE);
            } else {
                if (binding.btnNext.getVisibility() == View.GONE) {
                    binding.btnNext.setVisibility(View.VISIBLE);
                    startFadeInFadeOuAnimation(binding.btnNext);
                }
            }
        });
    }

    List<PageItemView> getPages() {
        // The order of this list is the scroll order. Only the first two entries are created with
        // the flag set to true.
        List<PageItemView> pages = new ArrayList<>();
        pages.add(new PageItemView(Page.ONE, binding.pageIntro, true));
        pages.add(new PageItemView(Page.TWO, binding.pageIntroSubscription, true));
        pages.add(new PageItemView(Page.THREE, binding.pageMusic, false));
        pages.add(new PageItemView(Page.FOUR, binding.pageRunningApps, false));
        pages.add(new PageItemView(Page.FIVE, binding.pageRunspace, false));
        pages.add(new PageItemView(Page.SIX, binding.pageChallenge, false));
        return pages;
    }

    void startFadeInFadeOuAnimation(View view) {
        Animation fadeInFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_fade_out);
        view.startAnimation(fadeInFadeOutAnimation);
    }

    SubscriptionClickListener getSubscriptionActionClickListener() {
        return new SubscriptionClickListener() {
            @Override
            public void onPrivacyPolicyClicked() {
                ActivityNavigationManager.showPrivacyPolicy(FitnessPlansActivity.this);
            }

            @Override
            public void onTermsOfServiceClicked() {
                ActivityNavigationManager.showTermsOfService(FitnessPlansActivity.this);
            }

            @Override
            public void on12MonthsSubscriptionClicked(int discountPercent) {
                // Marked before the purchase call, so an unlock that follows closes the screen.
                isPurchaseStarted = true;
                purchaseInfiniteMusic(discountPercent, SubscriptionManager.getCurrentAnnualSku());
            }

            @Override
            public void onThreeMonthsSubscriptionClicked(int discountPercent) {
                isPurchaseStarted = true;
                // The product list arrives in a callback, and the SKU is chosen only then. The
                // discount becomes -1 when no product passes the user-rule filter.
                com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts(list -> {
                    List<SubsConfigData> availableList = SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(list);
                    String sku = SubscriptionManager.getCurrentThreeMonthsSku();
                    if (availableList.isEmpty()) {purchaseInfiniteMusic(-1, sku);
                    } else {
                        purchaseInfiniteMusic(discountPercent, sku);
                    }
                    // The callback type requires a return value, so null is returned.
                    return null;
                });
            }

            @Override
            public void onRestorePurchasesClicked() {
                Timber.i("Restore purchases");
                restorePurchases();
            }
        };
    }

    RunningAppsPageView.ActionClickListener getPageRunningAppsActionClickListener() {
        return new RunningAppsPageView.ActionClickListener() {
            @Override
            public void onC25kClicked() {
                openAppInPlayStore(PlayStoreUrl.C25K);
            }

            @Override
            public void onC10kClicked() {
                openAppInPlayStore(PlayStoreUrl.C10K);
            }

            @Override
            public void onC13kClicked() {
                openAppInPlayStore(PlayStoreUrl.C13K);
            }

            @Override
            public void onC26kClicked() {
                openAppInPlayStore(PlayStoreUrl.C26K);
            }
        };
    }

    RunspacePageView.ActionClickListener getPageRunspaceActionClickListener() {
        return () -> openAppInPlayStore(PlayStoreUrl.RUNSPACE);
    }

    ChallengePageView.ActionClickListener getPageChallengeActionClickListener() {
        return new ChallengePageView.ActionClickListener() {
            @Override
            public void on100PushupsClicked() {
                openAppInPlayStore(PlayStoreUrl.PUSHUPS);
            }

            @Override
            public void on200SquatsClicked() {
                openAppInPlayStore(PlayStoreUrl.SQUATS);
            }

            @Override
            public void on200SitupsClicked() {
                openAppInPlayStore(PlayStoreUrl.SITUPS);
            }

            @Override
            public void on20PullupsClicked() {
                openAppInPlayStore(PlayStoreUrl.PULLUPS);
            }

            @Override
            public void on7MinuteClicked() {
                openAppInPlayStore(PlayStoreUrl.MINUTE);
            }
        };
    }

     void restorePurchases() {
        // Reuses the inherited billingManager when present and creates it on the first restore.
        if (null == billingManager) {
            billingManager = new BillingManager();
        }
        billingManager.init(this, firebaseAnalytics, new BillingManager.BillingUpdateListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated(List<PurchaseData> list, boolean success) {
                String msg = getString(R.string.alert_no_active_subscription);
                // Any non-empty list unlocks subscription features before the dialog appears and
                // switches the message to the active-subscription text.
                if (!list.isEmpty()) {
                    AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
                    msg = getString(R.string.alert_active_subscription);
                }

                SimpleAlertDialogBuilder.showAlertDialog(FitnessPlansActivity.this, null, msg,
                        getString(R.string.text_ok), (dialog, which) -> {
                            // closeScreen still requires isPurchaseStarted, which a restore tap
                            // alone does not set.
                            if (!list.isEmpty()) {
                                closeScreen();
                            }
                        });
            }
        });
    }

    void openAppInPlayStore(String url) {
        // Passes the store URL to the navigation helper instead of starting an Intent here.
        ActivityNavigationManager.openUrl(this, url);
    }
}

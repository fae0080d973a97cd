/*
 * Subscription purchase screen. On creation it shows the plan's week count, fills the three-month
 * and annual buttons from the products the subscription library returns, and wires the close,
 * restore, terms and privacy links. App lock state changes are forwarded to a presenter.
 * closeScreen, from the view contract, finishes with RESULT_OK only when a purchase was started
 * here and otherwise does nothing. Restoring purchases initialises the billing manager, reports
 * whether any purchase was found, and unlocks subscription features if one was.
 */
package com.c25k.reboot.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.billing.BillingManager;
import com.c25k.reboot.database.DatabaseHelper;
import com.c25k.reboot.databinding.ActivitySubscriptionBinding;
import com.c25k.reboot.databinding.SubscriptionButtonBinding;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.cytelix.subscription.core.PurchaseData;
import com.cytelix.subscription.promotions.SubsConfigData;

import io.realm.Realm;

import java.util.List;

public class SubscriptionActivity extends BaseActivity implements SubscriptionScreenView {

    public static final String KEY_TRACK_EVENTS = "TRACK_EVENTS";
    public static final String KEY_UNLOCK_FOR_FREE = "UNLOCK_FOR_FREE";

    private static final String TAG = "SubscriptionActivity";

    private SubscriptionScreenPresenter presenter;

    /**
     * Set when the user taps a plan and a purchase is launched; closeScreen checks it so the
     * screen only closes itself with a result after a purchase attempt.
     */
    private boolean isPurchaseStarted = false;

    private ActivitySubscriptionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the RECREATED check, so onDestroy has one to call even
        // when setup is skipped.
        presenter = new SubscriptionScreenPresenter(this);

        // When RECREATED is set, inflation, listeners and the lock-state observer are all skipped,
        // and binding stays null.
        if (RECREATED) {
            return;
        }

        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setNumberOfWeeks();
        setSubscriptionViews();
        setViewListeners();
        observeAppLockingState();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void observeAppLockingState() {
        // Observing with this activity as owner ties delivery to its lifecycle; each lock state
        // change goes to the presenter.
        AppUnlockStateProvider.INSTANCE.getAppLockStateLiveData()
                .observe(this, appLockState -> {
                    if (presenter != null) {
                        presenter.updateAppUnlockState(appLockState);
                    }
                });

    }

    @Override
    public void closeScreen() {
        if (isPurchaseStarted) {
            final Intent intent = new Intent();
            // The empty intent only carries RESULT_OK back to the caller.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setNumberOfWeeks() {
        String numberOfWeeks;
        // try-with-resources closes the Realm instance once the week count has been read.
        try (Realm realm = Realm.getDefaultInstance()) {
            numberOfWeeks = String.valueOf(DatabaseHelper.getNumberOfWeeks(realm));
        }
        // The week count fills the string's format argument, and the result is parsed as HTML so
        // markup in the resource is rendered.
        Spanned label2 = Html.fromHtml(RunningApp.getApp().getString(R.string.subscription_screen_label_2, numberOfWeeks));
        binding.label2TextView.setText(label2);
    }

    private void setViewListeners() {
        binding.closeImageView.setOnClickListener(view -> close());
        binding.restorePurchasesTextView.setOnClickListener(view -> restorePurchases());
        binding.termsAndConditionsTextView.setOnClickListener(view -> showTermsAndConditions());
        binding.privacyPolicyTextView.setOnClickListener(view -> showPrivacyPolicy());
    }

    private void close() {
        onBackPressed();
    }

    private void threeMonthsUpgrade(int position) {
        // A purchase starts only when no subscription is active; otherwise the tap is ignored.
        if (!Utils.hasSubscription()) {
            isSubscriptionStartedNow = true;
            isPurchaseStarted = true;
            purchaseInfiniteMusic(position, SubscriptionManager.getCurrentThreeMonthsSku());
        }
    }

    private void annualUpgrade(int position) {
        if (!Utils.hasSubscription()) {
            isSubscriptionStartedNow = true;
            isPurchaseStarted = true;
            purchaseInfiniteMusic(position, SubscriptionManager.getCurrentAnnualSku());
        }
    }

    private void restorePurchases() {
        // The billing manager is created once and reused, but init runs again on every restore
        // tap.
        if (billingManager == null) {
            billingManager = new BillingManager();
        }

        billingManager.init(this, firebaseAnalytics, new BillingManager.BillingUpdateListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated(List<PurchaseData> purchaseList, boolean restored) {
                String message = getString(R.string.alert_no_active_subscription);
                // Any returned purchase counts as an active subscription; an empty list keeps the
                // no-subscription message.
                if (!purchaseList.isEmpty()) {
                    AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
                    message = getString(R.string.alert_active_subscription);
                }

                // The OK listener does nothing, so the dialog simply dismisses.
                SimpleAlertDialogBuilder.showAlertDialog(SubscriptionActivity.this, null, message,
                        getString(R.string.text_ok), (dialog, which) -> {
                        });
            }
        });
    }

    private void showTermsAndConditions() {
        ActivityNavigationManager.showTermsOfService(this);
    }

    private void showPrivacyPolicy() {
        ActivityNavigationManager.showPrivacyPolicy(this);
    }

    private void setSubscriptionViews() {
        com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts(products -> {
            // The callback can arrive after the screen has gone away, so it returns before
            // touching any views.
            if (isDestroyed()) return null;
            if (isFinishing()) return null;

            List<SubsConfigData> filteredProducts = SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(products);
            // With no products left after the user rules filter, neither button is touched.
            if (filteredProducts.size() == 0) return null;
            for (SubsConfigData product : filteredProducts) {
                // Positions 0 and 1 both go to the three-month button. With products at positions
                // 0 then 1, the button ends up buying position 1, and that product's non-null
                // texts overwrite the first one's. Positions above 2 are ignored.
                if ((product.getPosition() == 0)
                        || product.getPosition() == 1) {
                    setThreeMonthsView(product);
                }
                if (product.getPosition() == 2) {
                    setAnnualView(product);
                }
            }
            return null;
        });
    }

    private void setThreeMonthsView(SubsConfigData data) {
        // The click handler captures this product's position and passes it, with the current
        // three-month SKU, to the purchase.
        binding.threeMonthsSubscriptionLayout.getRoot().setOnClickListener(view -> threeMonthsUpgrade(data.getPosition()));
        setItem(binding.threeMonthsSubscriptionLayout, data);
    }

    private void setAnnualView(SubsConfigData data) {
        binding.twelveMonthSubscriptionLayout.getRoot().setOnClickListener(view -> annualUpgrade(data.getPosition()));
        setItem(binding.twelveMonthSubscriptionLayout, data);
    }

    private void setItem(SubscriptionButtonBinding button, SubsConfigData data) {
        // Each optional text is shown only when the product supplies it; null fields keep whatever
        // visibility and text the view already has.
        button.getRoot().setVisibility(View.VISIBLE);
        // The promo text needs both a promotion and its description to be non-null.
        if (data.getPromotion() != null && data.getPromotion().getPromoDescription() != null) {
            button.promoDescription.setVisibility(View.VISIBLE);
            button.promoDescription.setText(data.getPromotion().getPromoDescription());
        }
        if (data.getTopDescription() != null) {
            button.topDescription.setVisibility(View.VISIBLE);
            button.topDescription.setText(data.getTopDescription());
        }
        if (data.getButtonTopDescription() != null) {
            button.buttonTopDescription.setVisibility(View.VISIBLE);
            button.buttonTopDescription.setText(data.getButtonTopDescription());
        }
        if (data.getButtonMiddleDescription() != null) {
            button.buttonMiddleDescription.setVisibility(View.VISIBLE);
            button.buttonMiddleDescription.setText(data.getButtonMiddleDescription());
        }
        if (data.getButtonBottomDescription() != null) {
            button.buttonBottomDescription.setVisibility(View.VISIBLE);
            button.buttonBottomDescription.setText(data.getButtonBottomDescription());
        }
        if (data.getBottomDescription() != null) {
            button.bottomDescription.setVisibility(View.VISIBLE);
            button.bottomDescription.setText(data.getBottomDescription());
        }
    }
}

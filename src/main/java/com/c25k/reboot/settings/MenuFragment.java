/*
 * Builds the side menu screen: a list of menu rows, social icons and a promo row that starts a
 * subscription purchase. onViewCreated creates a MenuScreenPresenter bound to this fragment,
 * applies skin colors and posts creation of the list adapter. It also wires click handlers and
 * forwards every app lock state change to the presenter, which can call back removeBuyProductItem.
 * Clicks on the icons, the promo row and list rows act only while the static isVisible flag, set
 * through setVisibility, is true. Subscription sharing branches on whether a Firebase user is
 * signed in, and offers sign-out with a retry on error.
 */
package com.c25k.reboot.settings;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.databinding.FragmentMenuBinding;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.settings.adapters.SettingsAdapter;
import com.c25k.reboot.settings.utils.SettingsDataFactory;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.sharesubscription.SubscriptionManager;
import com.c25k.reboot.sharesubscription.authentication.AuthenticationManager;
import com.c25k.reboot.subscription.SubscriptionUserRulesFilter;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.SocialMediaUtils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.cytelix.achievements.api.Achievements;
import com.cytelix.subscription.promotions.SubsConfigData;

import java.util.List;

/**
 * Implements MenuScreenView so the presenter can call back into this fragment, for example to hide
 * the promo row.
 */
public class MenuFragment extends Fragment implements MenuScreenView {

    private FragmentMenuBinding binding;

    private SettingsAdapter adapter;
    private MenuScreenPresenter presenter;

    /**
     * Static, so one flag is shared by every MenuFragment instance and keeps its value when the
     * fragment is recreated. It starts false, which blocks all gated clicks until
     * setVisibility(true) is called.
     */
    private static boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMenuBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made on each view creation and receives this fragment as its view.
        presenter = new MenuScreenPresenter(this);

        setLayoutParams();
        setupViewSkin();
        setupData();
        setupClickListeners();
        observeAppLockingState();
    }

    private void observeAppLockingState() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // state is passed to the presenter unchanged.
        AppUnlockStateProvider.INSTANCE.getAppLockStateLiveData().observe(getViewLifecycleOwner(),
                state -> {
                    if (presenter != null) {
                        presenter.updateAppUnlockState(state);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        setLayoutParams();

        // The skin is re-applied on every resume, not only when the view is created.
        setupViewSkin();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy. The null check covers a fragment
        // destroyed before its view was ever created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void setLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = getDisplayMetrics().widthPixels * 80 / 100;
        params.height = getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Needs an attached activity, since getActivity() is dereferenced directly.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private void setupViewSkin() {
        binding.getRoot().setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());

        binding.facebookLogo.setColorFilter(ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink));
        binding.twitterLogo.setColorFilter(ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink));
        binding.instagramLogo.setColorFilter(ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink));

        // adapter is still null on the first call because setupData creates it in a posted
        // runnable. Later calls, from onResume, rebind all rows through a post.
        if (adapter != null) {
            binding.recyclerViewSetting.post(() -> adapter.notifyDataSetChanged());
        }
    }

    private void setupClickListeners() {
        binding.facebookLogo.setOnClickListener(view -> {
            // Each icon and the promo row ignore clicks while isVisible is false.
            if (isVisible) {
                shareWithFacebook();
            }
        });
        binding.instagramLogo.setOnClickListener(view -> {
            if (isVisible) {
                shareWithInstagram();
            }
        });
        binding.twitterLogo.setOnClickListener(view -> {
            if (isVisible) {
                shareWithTwitter();
            }
        });
        binding.promoItem.getRoot().setOnClickListener(view -> {
            if (isVisible) {
                showPromoItemScreen();
            }
        });
    }

    private void setupData() {
        // The adapter, layout manager, decoration and click listener are set inside a post, so
        // they exist only after the queued runnable runs; until then adapter is null.
        binding.recyclerViewSetting.post(() -> {
            adapter = new SettingsAdapter(SettingsDataFactory.buildMenu());
            binding.recyclerViewSetting.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.recyclerViewSetting.setAdapter(adapter);

            binding.recyclerViewSetting.addItemDecoration(
                    new MenuItemDecoration(35, adapter.getItemCount()));

            // onItemClickListener is a field set at construction, so it is already non-null when
            // this runnable runs.
            adapter.setItemClickListener(onItemClickListener);
        });
    }

    // Item positions: 0 more apps, 5 forum, 19 subscription sharing, 10 FAQ, 26 settings, 25 achievements
    private final SettingsAdapter.OnItemClickListener onItemClickListener = model -> {
        // Returns early for a null model or while the menu is not marked visible; positions
        // without a case do nothing.
        if (model == null || !isVisible) {
            return;
        }

        switch (model.getPosition()) {
            case 0:
                // 503: a code MainActivity does not handle; 501 is its promo-finished code, which
                // unlocks the selected workout.
                ActivityNavigationManager.startMoreAppsScreen(getActivity(), 503);
                break;
            case 5:
                ActivityNavigationManager.startForumScreen(getActivity());
                break;
            case 19:
                handleSubscriptionSharing();
                break;
            case 10:
                ActivityNavigationManager.startFaqScreen(getContext());
                break;
            case 26:
                ActivityNavigationManager.startSettingsScreen(getActivity());
                break;
            case 25:
                // The achievements screen needs a non-null FragmentActivity, so nothing opens when
                // the fragment is detached.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Achievements.INSTANCE.startAchievementsScreen(activity);
                }
                break;
        }
    };

    void shareWithFacebook() {
        // Each share method records a preference flag before handing the social URL to
        // SettingsHelper.
        SharedPreferencesUtils.getInstance().set("like_us_on_facebook", true);
        SettingsHelper.shareWithFacebook(getContext(), SocialMediaUtils.getFacebookUrl());
    }

    void shareWithTwitter() {
        SharedPreferencesUtils.getInstance().set("follow_us_on_twitter", true);
        SettingsHelper.followUs(getContext(), SocialMediaUtils.getTwitterUrl());
    }

    void shareWithInstagram() {
        SharedPreferencesUtils.getInstance().set("follow_us_on_instagram", true);
        SettingsHelper.followUs(getContext(), SocialMediaUtils.getInstagramUrl());
    }

    void showPromoItemScreen() {
        // Uses the same product selection as the promo screen, but without its subscription check.
        // It fetches, filters by user rules and takes the first position 0 or 1 item, else -1,
        // along with the current three-months SKU. The host activity must be a BaseActivity, since
        // the callback casts it to one.
        com.cytelix.subscription.SubscriptionManager.INSTANCE.getAvailableProducts((subscriptionProducts) -> {

            List<SubsConfigData> items = SubscriptionUserRulesFilter.INSTANCE.filterWithUserRules(subscriptionProducts);
            SubsConfigData monthlyItem = getMonthlySubscriptionItem(items);
            String sharedSubscriptionSku = SubscriptionManager.getCurrentThreeMonthsSku();

            if (monthlyItem == null) {
                ((BaseActivity) getActivity()).purchaseInfiniteMusic(-1, sharedSubscriptionSku);
            } else {
                ((BaseActivity) getActivity()).purchaseInfiniteMusic(monthlyItem.getPosition(), sharedSubscriptionSku);
            }
            return null;
        });
    }

    /**
     * Returns the first position 0 or 1 item in list order, or null when the list is empty or
     * nothing matches.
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
        return item.getPosition() == 0 || item.getPosition() == 1;
    }

    private void handleSubscriptionSharing() {
        // getUid() is null when no user is signed in, which leads to the sign-in flow; a signed-in
        // user instead gets the logged-in dialog, whose button signs out. Both branches cast the
        // host to MainActivity.
        String currentUserId = FirebaseAuth.getInstance().getUid();
        if (currentUserId == null) {
            com.c25k.reboot.sharesubscription.SubscriptionManager.initSubscription((MainActivity) getActivity(), 20310, true);
        } else {
            com.c25k.reboot.sharesubscription.SubscriptionManager.showSubscriptionSettingsLoggedInAlertDialog((MainActivity) getActivity(), (dialog, which) -> logOutUser());
        }
    }

    private void logOutUser() {
        // On success a confirmation dialog is shown. On error, that dialog's retry button calls
        // logOutUser again, so sign-out can be retried any number of times, each attempt with a
        // new listener.
        AuthenticationManager.signOutWithGoogle(getActivity(), new AuthenticationManager.SignOutListener() {
            @Override
            public void onSignedOut() {
                SimpleAlertDialogBuilder.showAlertDialog((BaseActivity) getActivity(), getString(R.string.text_subscription_sharing), getString(R.string.alert_logged_out_successfully), getString(R.string.text_ok), null);
            }

            @Override
            public void onSignedOutError() {
                SimpleAlertDialogBuilder.showAlertDialog((BaseActivity) getActivity(), getString(R.string.text_subscription_sharing), getString(R.string.alert_logged_out_error), getString(R.string.text_retry), (dialog, which) -> logOutUser());

            }
        });

    }


    /**
     * Writes the static flag, so the value applies to every instance, not only this one.
     */
    public void setVisibility(boolean visible) {
        MenuFragment.isVisible = visible;
    }

    @Override
    public void removeBuyProductItem() {
        // GONE removes the promo row from layout so it takes no space. binding must already exist,
        // so this relies on the view having been created.
        binding.promoItem.getRoot().setVisibility(View.GONE);
    }
}

/*
 * Shows the settings menu as a list built by SettingsDataFactory and acts on taps by each item's
 * numeric position id. Toggle rows write booleans or a skin string to SharedPreferencesUtils, and
 * other rows open screens, dialogs or subscription flows. App unlock states from a LiveData
 * observer go to the presenter. updateSettingMenuItems rebuilds and filters the list and sends it
 * through the same setupData path. A Realm opened in onCreate is used by the reset-progress action
 * and closed in onDestroy, and all setup after the presenter is skipped when BaseActivity's
 * RECREATED flag is set.
 */
package com.c25k.reboot.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.DatabaseHelper;
import com.c25k.reboot.databinding.ActivitySettingsBinding;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.notification.NotificationTopicManager;
import com.c25k.reboot.settings.adapters.SettingsAdapter;
import com.c25k.reboot.settings.model.SettingsItem;
import com.c25k.reboot.settings.utils.SettingsDataFactory;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.utils.ActivityNavigationManager;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.view.CustomAlertDialogBuilder;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.cytelix.subscription.SubscriptionManager;
import com.cytelix.subscription.core.PurchaseData;

import io.realm.Realm;

import java.util.ArrayList;

import kotlin.Unit;

public class SettingsActivity extends BaseActivity implements SettingsMenuScreenView {

    public static final int REQUEST_CODE_CALORIES_DISTANCE_SETTINGS_UPGRADE = 801;
    private ActivitySettingsBinding binding;
    private SettingsAdapter adapter;
    private SettingsMenuScreenPresenter presenter;

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created before the RECREATED check, so onDestroy has a presenter to release even when
        // the rest of setup was skipped.
        presenter = new SettingsMenuScreenPresenter(this);
        // On a recreated pass nothing below runs, so binding, realm and adapter stay null;
        // onDestroy relies on the same flag to avoid touching realm.
        if (RECREATED) {
            return;
        }

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        overridePendingTransition(R.anim.translate_right_in, R.anim.hold);
        // Opened here and closed in onDestroy; the reset action at position 21 hands it to
        // DatabaseHelper.
        realm = Realm.getDefaultInstance();

        setupViewSkin();
        // Fills the list with the unfiltered default items; updateSettingMenuItems later swaps in
        // a filtered list through the same method.
        setupData(SettingsDataFactory.buildSettings());
        observeAppLockingState();

        binding.imgViewBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.hold, R.anim.translate_left_out);
        });
    }

    private void observeAppLockingState() {
        // Observed with this activity as lifecycle owner, so delivery follows its lifecycle and
        // stops once it is destroyed.
        AppUnlockStateProvider.INSTANCE.getAppLockStateLiveData().observe(this, appUnlockState -> {
            if(presenter != null) {
                presenter.updateAppUnlockState(appUnlockState);
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The exit animation mirrors the one used by the back-arrow handler in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold,R.anim.translate_left_out);
    }

    @Override
    protected void onStart() {

        // Flurry sessions are started and ended only on non-recreated passes, so each start is
        // matched by an end.
        if (RECREATED) {
            super.onStart();
            return;
        }
        super.onStart();
        FlurryEventManager.startSession(this);
    }

    @Override
    protected void onStop() {

        if (RECREATED) {
            super.onStop();
            return;
        }
        super.onStop();
        FlurryEventManager.endSession(this);
    }

    @Override
    protected void onDestroy() {
        // Runs ahead of the RECREATED check so the presenter is released on every destroy.
        if(presenter != null) {
            presenter.onDestroy();
        }
        if (RECREATED) {
            super.onDestroy();
            return;
        }

        super.onDestroy();
        // Closed only when canCloseRealm allows it, then the field is dropped.
        if (canCloseRealm(realm)) {
            realm.close();
            realm = null;
        }
    }

    private void setupViewSkin() {
        binding.root.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        binding.txtViewSettings.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
    }

    private void setupData(ArrayList<SettingsItem> settings) {

        // The first call creates the adapter and wires the RecyclerView; later calls only replace
        // the data, keeping the same adapter and layout manager.
        if(adapter == null) {
            adapter = new SettingsAdapter(settings);
            binding.recyclerViewSetting.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.recyclerViewSetting.setAdapter(adapter);
        } else {
            adapter.updateData(settings);
        }

        // Set on every call; the adapter reads this field at click time, so rows bound earlier use
        // it too.
        adapter.setItemClickListener(onItemClickListener);

    }

    // Menu items are identified by their position id from SettingsDataFactory
    private SettingsAdapter.OnItemClickListener onItemClickListener = item -> {

        if (item != null ) {

            // Each case matches a position id assigned by SettingsDataFactory; an id with no case
            // does nothing.
            switch (item.getPosition()) {

                case 11:
                    // For toggle rows the adapter has already flipped isEnabled before calling
                    // here, so the new state is what gets stored.
                    SharedPreferencesUtils.getInstance().set("voice",item.isEnabled());
                    break;

                case 13:
                    SharedPreferencesUtils.getInstance().set("beeps",item.isEnabled());
                    break;

                case 16:
                    SharedPreferencesUtils.getInstance().set("uiSounds", item.isEnabled());
                    break;

                case 14:
                    SharedPreferencesUtils.getInstance().set("vibration",item.isEnabled());
                    break;

                case 15:
                    SharedPreferencesUtils.getInstance().set("tips",item.isEnabled());

                    FlurryEventManager.logEvent(item.isEnabled() ? "android_tip_screen_on" : "android_tip_screen_off");
                    break;

                case 17:
                    // true means miles: the adapter shows the mile image when this item is enabled
                    // and the km image otherwise.
                    SharedPreferencesUtils.getInstance().set("units",item.isEnabled());
                    break;

                case 12:
                    ActivityNavigationManager.startReminderScreen(this);
                    break;

                case 18:
                    ActivityNavigationManager.startHeightWeightScreen(this);
                    break;

                case 20:
                    SharedPreferencesUtils.getInstance().set("sleeps", item.isEnabled());
                    // The preference is written before SettingsHelper.setScreenAlwaysOn is called,
                    // which receives no value of its own.
                    SettingsHelper.setScreenAlwaysOn(this);
                    break;

                case 9:
                    ActivityNavigationManager.startConsentManagementScreen(this);
                    break;

                case 21:
                    // Resetting happens only from the confirm handler of this dialog.
                    SimpleAlertDialogBuilder.showAlertDialog(this, RunningApp.getApp().getString(R.string.text_warning), RunningApp.getApp().getString(R.string.text_reset_all_progress), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Stops the running workout before its records are reset, when a
                            // service manager exists.
                            if(workoutServiceManager != null) {
                                // 4: stop the running workout
                                workoutServiceManager.sendWorkoutMessage(4, SettingsActivity.this);
                            }
                            // Uses the Realm opened in onCreate, then backs up the database after
                            // the reset.
                            DatabaseHelper.resetAllWorkouts(realm);

                            SettingsActivity.this.backupDatabase();
                        }

                    }, null);
                    break;
                case 22:
                    restorePurchases();
                    break;
                case 23:
                    SettingsHelper.showLegalDisclaimerDialog(new CustomAlertDialogBuilder(this), this);
                    break;
                case 24:
                    // Enabled means DARK; the string is stored under SKIN_TYPE.
                    String skin = item.isEnabled()? "DARK" : "LIGHT";

                    SharedPreferencesUtils.getInstance().set("SKIN_TYPE",skin);

                    // Recolours this screen, then rebinds every row, because onBindViewHolder
                    // reads text colour from the skin data on each bind.
                    setupViewSkin();
                    adapter.notifyDataSetChanged();
                    break;
                case 28:
                    cancelSubscription();
                    break;
            }

        }
    };

    private void cancelSubscription() {
        // getUid is null when no Firebase user is signed in; the value is passed on as is.
        String uid = FirebaseAuth.getInstance().getUid();
        SubscriptionManager.INSTANCE.restoreSubs(this, uid, subList -> {

            // Fallback to the general subscriptions page, used when no purchase comes back or the
            // first one lacks an item id or an app id.
            String url = "https://play.google.com/store/account/subscriptions";

            if(!subList.isEmpty()){
                PurchaseData sub = subList.get(0);

                if(!sub.getPurchasedItemId().isEmpty() && !sub.getAppId().isEmpty() ) {
                    // Only the first purchase is used; an item id X and app id Y give
                    // ...subscriptions?sku=X&package=Y.
                    url = "https://play.google.com/store/account/subscriptions?sku=" + sub.getPurchasedItemId() + "&package=" + sub.getAppId();
                }
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            // The callback is a Kotlin function type, so the Java lambda has to return a Unit
            // value.
            return Unit.INSTANCE;
        });
    }

    private void restorePurchases() {
        String uid = FirebaseAuth.getInstance().getUid();
        SubscriptionManager.INSTANCE.restoreSubs(this, uid, subList -> {

            String text = getString(R.string.alert_no_active_subscription);

            if(!subList.isEmpty()){

                // Any returned purchase counts as active: features are unlocked, the zen music
                // flag is set and the device joins the subscribed-user topic.
                AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();

                SharedPreferencesUtils.getInstance().set("zen_music_subscription",true);
                NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android");

                text = getString(R.string.alert_active_subscription);
            }else{
                // With no purchases the device joins the new-user topic instead.
                NotificationTopicManager.subscribeToTopic("new_user_topic_android");
            }

            // The OK handler is empty; the dialog only reports the result.
            SimpleAlertDialogBuilder.showAlertDialog(this,null,text,getString(R.string.text_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

            return null;
        });
    }

    @Override
    public void updateSettingMenuItems(boolean isMetric, boolean isPurchased) {
        // Starts from a fresh default list each time, so an item removed earlier comes back once
        // its condition no longer holds.
        ArrayList<SettingsItem> modifiedMenuItemsList = SettingsDataFactory.buildSettings();
        ArrayList<SettingsItem> items = new ArrayList<>();

        for( SettingsItem item: modifiedMenuItemsList){
            // Item 18 is dropped for metric users and item 28 for purchased users; with isMetric
            // true and isPurchased false, only item 18 is removed.
            if( (isMetric && item.getPosition() == 18) ||
                    (isPurchased && item.getPosition() == 28) ) {
                continue;
            }
            items.add(item);
        }
        setupData(items);
    }
}

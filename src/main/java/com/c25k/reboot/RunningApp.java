/*
 * Application class that sets up shared services once per process in onCreate and exposes itself
 * through the static getApp. The order is fixed: the static instance is assigned first, so code
 * run during the later init steps can reach the application. Preferences, the Realm database,
 * sounds, skins, analytics, share images, achievements and subscriptions follow. It also holds the
 * Realm configuration and the current skin data that other code reads.
 */
package com.c25k.reboot;

import androidx.multidex.MultiDexApplication;

import com.c25k.reboot.achievements.client.AchievementsInfo;
import com.c25k.reboot.achievements.client.RunAchievementClient;
import com.c25k.reboot.consentmanagement.SDKTermsSetupManager;
import com.c25k.reboot.database.RealmMigrations;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.music.workout.SoundPoolManager;
import com.c25k.reboot.skin.AppSkinManager;
import com.c25k.reboot.skin.SkinData;
import com.c25k.reboot.subscription.AppSubscriptionInitializer;
import com.c25k.reboot.tips.facebookimages.FacebookImagesUtilKt;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;
import com.cytelix.achievements.api.Achievements;
import com.cytelix.achievements.api.Config;
import com.cytelix.achievements.api.VisualSettings;
import com.cytelix.subscription.SubscriptionManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class RunningApp extends MultiDexApplication {

    private static final String TAG = RunningApp.class.getSimpleName();

    /**
     * Null until onCreate runs, so getApp returns null before that.
     */
    private static RunningApp instance = null;
    private RealmConfiguration realmConfiguration;
    private AppSkinManager appSkinManager;
    private SkinData skinData;

    /**
     * Passed to Realm as the schema version; RealmMigrations upgrades files with a lower version.
     */
    public static int DB_SCHEMA_NEW_VERSION = 1;
    public static int DB_SCHEMA_OLD_VERSION = 0;

    @Override
    public void onCreate() {

        super.onCreate();

        instance = this;

        SharedPreferencesUtils.getInstance().init(this);

        initializeDB();

        SoundPoolManager.getInstance().init();

        initAppSkinManager();

        initAppsFlyer();

        initFlurry();

        saveImagesForFacebookShare();

        initAchievements();

        initSubscription();
    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        super.onTerminate();
    }

    public static RunningApp getApp() {
        return instance;
    }

    private void initializeDB() {

        // Realm.init must run before any configuration is built or instance opened.
        Realm.init(this);
        realmConfiguration = initRealmConfiguration();
        Realm.setDefaultConfiguration(realmConfiguration);
        // Opening and closing once forces the file to be created or migrated at launch rather than
        // at first use.
        Realm.getInstance(realmConfiguration).close();
    }

    private RealmConfiguration initRealmConfiguration() {

        return new RealmConfiguration.Builder()
                .name("c26k.realm")
                .schemaVersion(DB_SCHEMA_NEW_VERSION)
                .migration(new RealmMigrations())
                .build();
    }

    /**
     * Falls back to building the configuration if initializeDB has not run on this instance; later
     * calls return the same cached object.
     */
    public RealmConfiguration getRealmConfiguration() {
        if (realmConfiguration == null) {
            realmConfiguration = initRealmConfiguration();
        }

        return realmConfiguration;
    }

    private void initAppSkinManager() {
        appSkinManager = new AppSkinManager();
        appSkinManager.initializeSkins();
        // The app starts on the "LIGHT" skin until setAppSkinColor picks another.
        skinData = appSkinManager.getSkinColor("LIGHT");
    }

    private void initAppsFlyer(){
        // AppsFlyer is set up only in the free app variant.
        if(Utils.isC25KFreeApp()){
            SDKTermsSetupManager.setupAppsFlyer(this);
        }
    }

    private void initFlurry(){
        FlurryEventManager.init(this);
    }

    private void saveImagesForFacebookShare() {
        FacebookImagesUtilKt.saveImages(this);
    }

    private void initAchievements() {
        // Achievement progress is counted in runs and items are grouped by month; the client gets
        // a supplier that returns this application.
        final VisualSettings.ProgressViewSettings progressSettings = new VisualSettings.ProgressViewSettings(VisualSettings.ProgressViewType.RUNS, "", true);
        final VisualSettings visualSettings = new VisualSettings(progressSettings, VisualSettings.ItemsOrganisationType.MONTH);

        final Config config = new Config.Builder(AchievementsInfo.INSTANCE.getAppSource(), new RunAchievementClient(() -> RunningApp.this),
        getString(R.string.default_web_client_id))
                .withVisualSettings(visualSettings)

                .enableInitialSyncFeature(true)
                .build();

        Achievements.INSTANCE.init(this, config);
    }

    private void initSubscription() {
        Timber.i("Subscription library setup started..");
        SubscriptionManager.INSTANCE.init(new AppSubscriptionInitializer(this), null);
    }

    /**
     * Builds the skin manager on demand if it does not exist yet, then replaces skinData with the
     * named skin.
     */
    public void setAppSkinColor(String skin) {
        if (appSkinManager == null) {
            initAppSkinManager();
        }

        skinData = appSkinManager.getSkinColor(skin);
    }

    /**
     * Returns the skin from the last initAppSkinManager or setAppSkinColor call.
     */
    public SkinData getSkinData() {
        return skinData;
    }

}

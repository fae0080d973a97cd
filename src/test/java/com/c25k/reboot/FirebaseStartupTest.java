package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The start-up's Firebase calls, as RemoteConfigManager, SDKTermsSetupManager, NotificationTopicManager and
 * BaseActivity make them, get past getInstance(): FirebaseApp comes from the manifest's init provider and the
 * google-services resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirebaseStartupTest {

    @Test
    public void startUpReachesEveryFirebaseService() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // FirebaseApp is process-wide: drop one an earlier test's Application made (its files dir is gone).
        for (FirebaseApp earlier : FirebaseApp.getApps(context)) earlier.delete();
        FirebaseApp.initializeApp(context);
        assertEquals(context.getString(R.string.project_id), FirebaseApp.getInstance().getOptions().getProjectId());

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        Task<Void> defaults = remoteConfig.setDefaultsAsync(Collections.singletonMap("android_track_stats_for_free_title", "Track your stats"));
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        assertNotNull(FirebaseMessaging.getInstance());
        assertNotNull(FirebaseDynamicLinks.getInstance());
        // The defaults are stored on Firebase's background executor, busier after a long suite.
        for (long end = System.currentTimeMillis() + 10_000; !defaults.isComplete() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Track your stats", remoteConfig.getString("android_track_stats_for_free_title"));
    }
}

/*
 * Initializes Firebase and fetches two remote strings, a title and a message keyed as "track stats
 * for free", then hands them to a caller's listener. The path is setup, then fetchData, then
 * getRemoteValues, then the listener. The listener runs later, from a Firebase task callback, not
 * during setup. In-app defaults are read through RunningApp.getApp(), so setup needs the
 * application's onCreate to have run first.
 */
package com.c25k.reboot;

import android.content.Context;

import com.c25k.reboot.utils.LogService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {

    private static final String TAG = RemoteConfigManager.class.getSimpleName();

    private final static String REMOTE_CONFIG_KEY_TRACK_STATS_FOR_FREE_TITLE = "android_track_stats_for_free_title";
    private final static String REMOTE_CONFIG_KEY_TRACK_STATS_FOR_FREE_MESSAGE = "android_track_stats_for_free_message";

    public static void setup(final Context context, final RemoteConfigListener listener) {

        FirebaseApp.initializeApp(context);

        // After FirebaseApp is initialized, can access the Remote Config service.
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();

        // When no Remote Config instance is returned, nothing is fetched and the listener is never
        // called.
        if (firebaseRemoteConfig != null) {

            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // These defaults cover both keys, so getString still yields the bundled resource
            // strings whenever no fetched value has been activated.
            firebaseRemoteConfig.setDefaultsAsync(getDefaults());
            fetchData(firebaseRemoteConfig, listener);
        }
    }

    private static Map<String, Object> getDefaults() {

        final Map<String, Object> defaults = new HashMap<>();

        defaults.put(REMOTE_CONFIG_KEY_TRACK_STATS_FOR_FREE_TITLE, RunningApp.getApp().getString(R.string.text_rewardable_video_track_your_stats));
        defaults.put(REMOTE_CONFIG_KEY_TRACK_STATS_FOR_FREE_MESSAGE, RunningApp.getApp().getString(R.string.text_rewardable_video_message));

        return defaults;
    }

    /**
     * 12 * 60 * 60 = 43,200 s. The product is computed in int, which it fits, before
     * widening to long.
     */
    private static final long CACHE_EXPIRATION = 12 * 60 * 60; // Twelve hours in seconds

    private static void fetchData(final FirebaseRemoteConfig firebaseRemoteConfig, final RemoteConfigListener remoteConfigListener) {

        // A fetched result younger than CACHE_EXPIRATION seconds is reused from the cache, so at
        // most one server request per twelve hours.
        firebaseRemoteConfig.fetch(CACHE_EXPIRATION)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Activation makes the fetched values visible to getString, and the
                        // listener runs whether activation succeeds or fails.
                        firebaseRemoteConfig.activate()
                                .addOnCompleteListener(activateTask -> getRemoteValues(firebaseRemoteConfig, remoteConfigListener));
                    } else {
                        LogService.log(TAG, "onComplete() fetch failed");
                        // Runs after a failed fetch too, so the listener always receives
                        // values: fetched ones or the defaults.
                        getRemoteValues(firebaseRemoteConfig, remoteConfigListener);
                    }
                });
    }

    private static void getRemoteValues(final FirebaseRemoteConfig firebaseRemoteConfig, final RemoteConfigListener listener) {

        String trackYourStatsForFreeTitle = firebaseRemoteConfig.getString(REMOTE_CONFIG_KEY_TRACK_STATS_FOR_FREE_TITLE);
        String trackYourStatsForFreeMessage = firebaseRemoteConfig.getString(REMOTE_CONFIG_KEY_TRACK_STATS_FOR_FREE_MESSAGE);

        // A null listener is allowed; the values are read and then dropped.
        if (listener != null) {
            listener.onRemoteDataFetched(trackYourStatsForFreeTitle, trackYourStatsForFreeMessage);
        }
    }

    /**
     * Receives the title first, then the message, each either remote or the default.
     */
    public interface RemoteConfigListener {
        void onRemoteDataFetched(final String trackYourStatsForFreeTitle, final String trackYourStatsForFreeMessage);
    }

}

/*
 * Collects unrelated static helpers for views, animation, unlock state, build flags, locale and
 * network access. Most of them reach resources and system services through the application object
 * from RunningApp.getApp(), so that object must exist before they are called. The build flags
 * return constants, and isAppWithLockedWorkouts and the link choices in SocialMediaUtils are
 * derived from them. The unlock queries are thin reads of AppUnlockStateProvider.INSTANCE.
 */
package com.c25k.reboot.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Falls back to the divider's default drawable when the shape resource does not resolve.
     */
    public static DividerItemDecoration getDividerItemDecoration() {
        final Drawable workoutDivider = ContextCompat.getDrawable(RunningApp.getApp(), R.drawable.shape_workout_divider);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(RunningApp.getApp(), DividerItemDecoration.HORIZONTAL);
        if (workoutDivider != null) {
            itemDecoration.setDrawable(workoutDivider);
        }
        return itemDecoration;
    }
    /**
     * Does nothing when no view has focus or the input manager is unavailable, since hiding needs
     * a window token.
     */
    public static void hideSoftKeyboard(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void flipFront(final View flipView, final String viewValue1, final String viewValue2) {
        // The camera distance is ten times the view's width in pixels, so a 300 px card gets 3000.
        // A larger distance reduces perspective distortion while the card rotates.
        float scale = 10 * flipView.getWidth();

        flipView.setCameraDistance(scale);

        final ObjectAnimator flipOutAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(RunningApp.getApp(), R.animator.flipping_out);
        flipOutAnimator.setTarget(flipView);
        final long duration = 300;
        flipOutAnimator.setDuration(duration);

        final ObjectAnimator flipInAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(RunningApp.getApp(), R.animator.flipping_in);
        flipInAnimator.setTarget(flipView);
        flipInAnimator.setDuration(duration);
        // The flip-in animator runs first for 300 ms. When it ends, the two texts are swapped and
        // flip-out runs for another 300 ms, so the new values appear midway through the 600 ms
        // flip. The view must contain both text ids, or findViewById returns null and setText
        // throws.
        flipInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                TextView textView1 = flipView.findViewById(R.id.txtViewWorkoutNumber);
                textView1.setText(viewValue1);
                TextView textView2 = flipView.findViewById(R.id.txtViewWorkoutTime);
                textView2.setText(viewValue2);

                flipOutAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        flipInAnimator.start();
    }

    public static boolean hasWorkoutStats() {
        // Reads the current unlock state each call, without caching it here.
        final AppUnlockStateProvider appUnlockStateProvider = AppUnlockStateProvider.INSTANCE;

        return appUnlockStateProvider.provideState().getWorkoutStats();
    }

    public static boolean hasWorkoutsUnlocked() {
        final AppUnlockStateProvider appUnlockStateProvider = AppUnlockStateProvider.INSTANCE;

        return appUnlockStateProvider.provideState().getWorkoutsUnlocked();
    }

    public static boolean hasSubscription() {
        final AppUnlockStateProvider appUnlockStateProvider = AppUnlockStateProvider.INSTANCE;
        return appUnlockStateProvider.hasSubscription();
    }

    public static boolean hasAds() {
        final AppUnlockStateProvider appUnlockStateProvider = AppUnlockStateProvider.INSTANCE;

        return appUnlockStateProvider.provideState().getAds();
    }


    /**
     * Build flags are fixed constants; of the six shown, only is26KApp returns true.
     */
    public static boolean isC10KApp() {
        return false;
    }

    public static boolean isC25KApp() {
        return false;
    }

    public static boolean isC25KFreeApp() {
        return false;
    }

    public static boolean is13KApp() {
        return false;
    }

    public static boolean is26KApp() {
        return true;
    }

    public static boolean isFreeApp(){
        return false;
    }



    /**
     * Returns a boxed Boolean, which is true for this build because is26KApp is true.
     */
    public static Boolean isAppWithLockedWorkouts() {
        return (is13KApp() || is26KApp() || isC10KApp());
    }

    /**
     * @return true if the language of the app is Chinese, false otherwise
     */
    public static boolean isChineseLocalization() {
        final Locale currentLocale = RunningApp.getApp().getResources().getConfiguration().locale;
        // Compares three-letter ISO language codes, so any Chinese region, such as zh_CN or zh_TW,
        // matches while the country part is ignored.
        return (currentLocale.getISO3Language().equals(Locale.CHINESE.getISO3Language()));
    }

    public static boolean hasNetworkConnection() {
        final ConnectivityManager cm = (ConnectivityManager) RunningApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean result = false;
        if (cm != null) {
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting also counts, so true does not guarantee that a
            // request will succeed.
            result = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        return result;
    }

    /**
     * Blocks the calling thread for up to 120 seconds on connect and again on each read. On
     * Android, calling it from the main thread fails with a network-on-main-thread exception,
     * which is caught and logged here.
     */
    public static String readFile(String url) {
        String result = "";
        URLConnection networkConnection;

        try {
            URL sourceUrl = new URL(url);
            networkConnection = sourceUrl.openConnection();

            networkConnection.setConnectTimeout(120000); //120sec timeout
            networkConnection.setReadTimeout(120000);

            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(networkConnection.getInputStream()))) {

                String str;
                while ((str = in.readLine()) != null) {
                    // readLine strips line terminators, so the lines are joined with no separator:
                    // a body of "a", a newline and "b" comes back as "ab". If an exception occurs
                    // part way through, the text read so far is returned; if it occurs before any
                    // line is read, the result is "".
                    result += str;
                }
            }

        } catch (Exception e) {
            LogService.log(TAG, e.getLocalizedMessage());
        }

        return result;
    }


    public static int getDeviceWidth(Activity activity) {
        final DisplayMetrics metrics = new DisplayMetrics();
        // Reports the default display's width in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

}

/*
 * Builds two fixed palettes of skin values, one light and one dark, and returns one of them by
 * skin name. initializeSkins must run first: it fills both cached SkinData objects, and
 * getSkinColor only returns those cached references, so before initialization it returns null.
 * Each palette resolves its color resources through the application context from RunningApp, so
 * colors are stored as ready-to-use color ints. Drawables, the splash video and the opened-menu
 * color are stored as resource ids.
 */
package com.c25k.reboot.skin;

import androidx.core.content.ContextCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;

public class AppSkinManager {

    private static final String TAG = "AppSkinManager";
    /**
     * Cached palettes, null until initializeSkins runs. Every call to getSkinColor with the same
     * name returns the same instance, so a change made through its setters is seen by every later
     * caller.
     */
    private SkinData lightSkinData;
    private SkinData darkSkinData;

    /**
     * Calling this again builds new palettes and replaces the cached objects, so references taken
     * earlier keep their old values.
     */
    public void initializeSkins() {
        lightSkinData = getLightSkin();
        darkSkinData = getDarkSkin();
    }

    public SkinData getSkinColor(String skinType) {
        LogService.log(TAG, "setSkinColor() called with: skinType = [" + skinType + "]");

        // Only the exact, case-sensitive string "DARK" selects the dark palette; "LIGHT" and any
        // other name, for example "dark", fall through to the light one. skinType must not be
        // null, since a switch on a null String throws NullPointerException.
        switch (skinType) {
            case "DARK":
                return darkSkinData;
            case "LIGHT":
            default:
                return lightSkinData;
        }
    }

    private SkinData getLightSkin() {
        SkinData lightSkinData = new SkinData();

        lightSkinData.setBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), android.R.color.white));
        lightSkinData.setToolbarColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorToolbarLight));
        lightSkinData.setSplashBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorGray));
        lightSkinData.setLockAnimationBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), R.color.color_lock_light_mode));
        lightSkinData.setLockAnimationTextColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorBlue));
        lightSkinData.setTextColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorBlue));
        lightSkinData.setButtonColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorBlue));
        lightSkinData.setButtonDarkColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorDarkGray));
        lightSkinData.setIconColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorBlue));

        // The resource ids below are stored unresolved. The light palette uses the dark-styled
        // brightness icon, and the dark palette uses the light one.
        lightSkinData.setImageResource(R.drawable.ic_brightness_dark);
        lightSkinData.setSplashVideo(R.raw.splash_video_light);
        lightSkinData.setProgressBarSkinResource(R.drawable.shape_workout_progress_bar_day);
        lightSkinData.setCloseIcon(R.drawable.ic_close_black);
        lightSkinData.setResetButtonDrawable(R.drawable.rounded_reset_button_blue);
        // Unlike the colors above, the opened-menu color is stored as a color resource id, so a
        // reader must resolve it before use.
        lightSkinData.setMenuOpenedColor(R.color.colorGray);

        return lightSkinData;
    }

    private SkinData getDarkSkin() {
        SkinData darkSkinData = new SkinData();
        darkSkinData.setBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorSkinDark));
        darkSkinData.setToolbarColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorToolbar));
        darkSkinData.setSplashBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), R.color.splashColor));
        darkSkinData.setLockAnimationBackgroundColor(ContextCompat.getColor(RunningApp.getApp(), R.color.color_lock_dark_mode));
        darkSkinData.setLockAnimationTextColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorDarkGray));
        darkSkinData.setTextColor(ContextCompat.getColor(RunningApp.getApp(), android.R.color.white));
        darkSkinData.setButtonColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink));
        darkSkinData.setButtonDarkColor(ContextCompat.getColor(RunningApp.getApp(), R.color.colorDarkGray));
        darkSkinData.setIconColor(ContextCompat.getColor(RunningApp.getApp(), android.R.color.white));

        darkSkinData.setImageResource(R.drawable.ic_brightness_light);
        darkSkinData.setSplashVideo(R.raw.splash_video_dark);
        darkSkinData.setProgressBarSkinResource(R.drawable.shape_workout_progress_bar_night);
        darkSkinData.setCloseIcon(R.drawable.ic_close_white);
        darkSkinData.setResetButtonDrawable(R.drawable.rounded_reset_button_pink);
        darkSkinData.setMenuOpenedColor(android.R.color.white);

        return darkSkinData;
    }
}

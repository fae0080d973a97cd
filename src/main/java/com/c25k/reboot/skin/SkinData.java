/*
 * Holds one skin's look as plain int values, which AppSkinManager fills through the setters and
 * screens read through the getters. The first six color fields and the splash and lock-animation
 * colors hold resolved color ints. The image, video, progress bar, close icon and reset button
 * fields hold resource ids, and menuOpenedColor holds a color resource id. The constructor is
 * package-private, so only code in this package creates instances, but every setter is public.
 * Nothing is validated, and a field that is never set stays 0.
 */
package com.c25k.reboot.skin;

public class SkinData {

    /**
     * The color fields from here through toolbarColor hold resolved color ints that can be passed
     * straight to calls such as setBackgroundColor; they are not resource ids.
     */
    private int backgroundColor;
    private int textColor;
    private int buttonColor;
    private int buttonDarkColor;
    private int iconColor;
    private int toolbarColor;
    /**
     * Drawable resource id of the brightness icon chosen for this skin.
     */
    private int imageResource;
    /**
     * Raw resource id; SplashActivity appends it to an android.resource URI to play the splash
     * video.
     */
    private int splashVideo;
    /**
     * Resolved color int that SplashActivity paints onto its root layout before the video plays.
     */
    private int splashBackgroundColor;
    private int lockAnimationBackgroundColor;
    private int lockAnimationTextColor;
    /**
     * These three fields hold drawable resource ids, not colors.
     */
    private int progressBarSkinResource;
    private int closeIcon;
    private int resetButtonDrawable;
    /**
     * Color resource id rather than a resolved color, so it must be resolved before being applied
     * to a view.
     */
    private int menuOpenedColor;


    /**
     * Package-private, so instances are created inside this package, as AppSkinManager does; all
     * fields start at 0.
     */
    SkinData() {
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getSplashVideo() {
        return splashVideo;
    }

    public int getSplashBackgroundColor() {
        return splashBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setSplashVideo(int splashVideo) {
        this.splashVideo = splashVideo;
    }

    public void setSplashBackgroundColor(int splashBackgroundColor) {
        this.splashBackgroundColor = splashBackgroundColor;
    }

    public int getLockAnimationBackgroundColor() {
        return lockAnimationBackgroundColor;
    }

    public void setLockAnimationBackgroundColor(int lockAnimationBackgroundColor) {
        this.lockAnimationBackgroundColor = lockAnimationBackgroundColor;
    }

    public int getLockAnimationTextColor() {
        return lockAnimationTextColor;
    }

    public void setLockAnimationTextColor(int lockAnimationTextColor) {
        this.lockAnimationTextColor = lockAnimationTextColor;
    }

    public int getProgressBarSkinResource() {
        return progressBarSkinResource;
    }

    public void setProgressBarSkinResource(int progressBarSkinResource) {
        this.progressBarSkinResource = progressBarSkinResource;
    }

    public int getButtonDarkColor() {
        return buttonDarkColor;
    }

    public void setButtonDarkColor(int buttonDarkColor) {
        this.buttonDarkColor = buttonDarkColor;
    }

    public int getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
    }

    public int getResetButtonDrawable() {
        return resetButtonDrawable;
    }

    public void setResetButtonDrawable(int resetButtonDrawable) {
        this.resetButtonDrawable = resetButtonDrawable;
    }

    /**
     * Returns the stored resource id as it is; the caller resolves it to a color.
     */
    public int getMenuOpenedColor() {
        return menuOpenedColor;
    }

    public void setMenuOpenedColor(int menuOpenedColor) {
        this.menuOpenedColor = menuOpenedColor;
    }

    /**
     * The text lists twelve fields; closeIcon, resetButtonDrawable and menuOpenedColor do not
     * appear in it.
     */
    @Override
    public String toString() {
        return "SkinData{" +
                "backgroundColor=" + backgroundColor +
                ", textColor=" + textColor +
                ", buttonColor=" + buttonColor +
                ", buttonDarkColor=" + buttonDarkColor +
                ", iconColor=" + iconColor +
                ", toolbarColor=" + toolbarColor +
                ", imageResource=" + imageResource +
                ", splashVideo=" + splashVideo +
                ", splashBackgroundColor=" + splashBackgroundColor +
                ", lockAnimationBackgroundColor=" + lockAnimationBackgroundColor +
                ", lockAnimationTextColor=" + lockAnimationTextColor +
                ", progressBarSkinResource=" + progressBarSkinResource +
                '}';
    }
}

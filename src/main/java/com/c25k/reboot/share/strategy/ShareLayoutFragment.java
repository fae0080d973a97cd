package com.c25k.reboot.share.strategy;

import androidx.fragment.app.Fragment;

/**
 * Parent class for share fragments with useful methods to implement.
 */
public abstract class ShareLayoutFragment extends Fragment {
    /**
     * Argument key; when it is absent or the fragment has no arguments, it counts as opened for
     * the first time.
     */
    public static final String KEY_IS_RESTORED = "isRestored";

    /**
     * When user selects the same share option again. Some fragments
     * offer functionality by double-clicking the option they selected.
     * Example: Selecting Maps > Selecting Maps.
     */
    public abstract void onOptionReselected();

    /**
     * Check if fragment was already opened before.
     */
    protected boolean isRestored() {
        return getArguments() != null && getArguments().getBoolean(KEY_IS_RESTORED, false);
    }

    /**
     * Fragment can prepare "background image" for share layout which will be used in the share preview.
     * For example fetching image from Google Maps and updating UI with it.
     *
     * @param onShareLayoutPrepareListener Listener to determine when fragment finished updating layout.
     */
    public void onPrepareForShare(OnShareLayoutPrepareListener onShareLayoutPrepareListener) {
        // Call finished immediately if background can be modified immediately (image).
        onShareLayoutPrepareListener.onPrepared();
    }

    /**
     * Subclasses that override onPrepareForShare must still call onPrepared when they finish, as
     * the default implementation does.
     */
    @FunctionalInterface
    public interface OnShareLayoutPrepareListener {
        /**
         * Determines that fragment finished updating layout after calling {@link #onPrepareForShare}.
         */
        void onPrepared();
    }
}

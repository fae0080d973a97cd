/*
 * Creates the camera roll fragment on the first call and returns that same instance afterwards, so
 * its stored crop stays with it; the exercise argument is not used.
 */
package com.c25k.reboot.share.strategy.cameraroll;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.share.strategy.ShareLayoutStrategy;

public class CameraRollLayoutStrategy implements ShareLayoutStrategy<CameraRollLayoutFragment> {
    private CameraRollLayoutFragment cameraRollLayoutFragment = null;

    @Override
    public CameraRollLayoutFragment getLayout(final Exercise exercise) {
        if (cameraRollLayoutFragment == null) {
            cameraRollLayoutFragment = CameraRollLayoutFragment.newInstance();
        }
        return cameraRollLayoutFragment;
    }
}

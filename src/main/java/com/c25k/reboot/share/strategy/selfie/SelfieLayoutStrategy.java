/*
 * Supplies the selfie share layout: it creates the fragment on the first request and returns that
 * same instance afterwards, whatever exercise is passed.
 */
package com.c25k.reboot.share.strategy.selfie;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.share.strategy.ShareLayoutStrategy;

public class SelfieLayoutStrategy implements ShareLayoutStrategy<SelfieLayoutFragment> {

    private SelfieLayoutFragment selfieLayoutFragment = null;

    @Override
    public SelfieLayoutFragment getLayout(Exercise exercise) {
        if (selfieLayoutFragment == null)
            selfieLayoutFragment = SelfieLayoutFragment.newInstance();
        return selfieLayoutFragment;
    }
}

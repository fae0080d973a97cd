/*
 * Keeps one process-wide animation state, starting at PLAY; markAsInitialState resets it to PLAY.
 */
package com.c25k.reboot.fitnessplans

import com.c25k.reboot.fitnessplans.interactors.Animatable

object AnimationStateHolder {
    var animationState: Animatable.AnimationState = Animatable.AnimationState.PLAY

    fun markAsInitialState() {
        animationState = Animatable.AnimationState.PLAY
    }
}

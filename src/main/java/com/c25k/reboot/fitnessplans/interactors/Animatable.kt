package com.c25k.reboot.fitnessplans.interactors

interface Animatable {
    enum class AnimationState {
        PLAY, CONSUMED;
    }

    /**
     * Loads the given animation state into the view.
     */
    fun loadAnimationState(animationState: AnimationState)
}

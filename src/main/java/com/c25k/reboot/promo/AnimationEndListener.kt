/*
 * Animation listener base with empty start and repeat hooks, so subclasses only need
 * onAnimationEnd.
 */
package com.c25k.reboot.promo

import android.view.animation.Animation

abstract class AnimationEndListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

}

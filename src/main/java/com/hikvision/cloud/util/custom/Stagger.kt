/*
 * Fade-in transition that also slides each view up, with start delays staggered by SidePropagation
 * measured against the bottom side. createAnimator plays the fade and the slide together in one
 * AnimatorSet, and both use the shared 400 ms duration and LINEAR_OUT_SLOW_IN curve.
 */
package com.hikvision.cloud.util.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.transition.Fade
import androidx.transition.SidePropagation
import androidx.transition.TransitionValues

class Stagger : Fade(Fade.IN) {
    init {
        duration = 400
        interpolator = LINEAR_OUT_SLOW_IN
        propagation = SidePropagation().apply {
            setSide(Gravity.BOTTOM)
            setPropagationSpeed(1f)
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup,
                                startValues: TransitionValues?,
                                endValues: TransitionValues?): Animator? {
        // A null result means no animation. It is returned when neither side has a view or the
        // fade produces no animator.
        val view = startValues?.view ?: endValues?.view
        if (view != null) {
            val animator = super.createAnimator(sceneRoot, startValues, endValues)
            if (animator != null) {
                return AnimatorSet().apply {
                    playTogether(animator,
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.height * 0.5f, 0f))
                }
            }
        }
        return null
    }
}

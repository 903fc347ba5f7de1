package com.hikvision.cloud.widget

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.hikvision.cloud.util.custom.FAST_OUT_SLOW_IN

/**
 * Expand/collapse transition: the hidden part fades out, bounds change, the shown part fades in.
 */
fun createTransition(): Transition = TransitionSet().apply {
    ordering = TransitionSet.ORDERING_SEQUENTIAL
    interpolator = FAST_OUT_SLOW_IN
    addTransition(Fade(Fade.OUT))
    addTransition(ChangeBounds())
    addTransition(Fade(Fade.IN))
}

/*
 * Runs a circular reveal or hide on a view. The circle is centred at a point measured back from
 * the right edge by a number of action-button widths, plus an overflow button width if asked. The
 * view is shown before a reveal and hidden after a closing animation ends.
 */
package com.daldetro.birthdays.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewAnimationUtils
import com.daldetro.birthdays.R

object AnimationUtils {
    fun circularReveal(
        context: Context,
        view: View,
        posFromRight: Int,
        containsOverflow: Boolean,
        isShow: Boolean
    ) {
        var width = view.width
        // Subtracts posFromRight button widths less half a button, so the centre lands mid-button;
        // with width 1000, button width 100 and posFromRight 2, width becomes 1000 - (200 - 50) =
        // 850.
        if (posFromRight > 0) width -= posFromRight * context.resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - context.resources.getDimensionPixelSize(
            R.dimen.abc_action_button_min_width_material
        ) / 2
        if (containsOverflow) width -= context.resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
        val cx = width
        val cy = view.height / 2
        val animator: Animator
        // The radius runs between zero and cx, the distance from the centre to the left edge.
        animator = if (isShow) ViewAnimationUtils.createCircularReveal(
            view, cx, cy, 0f, width.toFloat()
        ) else ViewAnimationUtils.createCircularReveal(
            view, cx, cy, width.toFloat(), 0f
        )
        animator.duration = 220
        // hide the view once the closing animation is done
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    super.onAnimationEnd(animation)
                    view.hide()
                }
            }
        })

        // make the view visible and start the animation
        if (isShow) {
            view.show()
        }

        animator.start()
    }
}

/*
 * Declares the callback a fragment uses to report a completed onboarding action.
 */
package com.daldetro.birthdays.ui.onboarding.interfaces

interface OnBoardingNavigationInterface {
    fun onFragmentActionPerformed()
}

/*
 * Supplies the onboarding pager with three pages in a fixed order: notifications, then phonebook,
 * then cards and gifts.
 */
package com.daldetro.birthdays.ui.onboarding.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daldetro.birthdays.ui.onboarding.fragment.CardsAndGiftsFragment
import com.daldetro.birthdays.ui.onboarding.fragment.NotificationFragment
import com.daldetro.birthdays.ui.onboarding.fragment.PhonebookFragment

class OnBoardingAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        // This count must match the branches in createFragment, because OnBoardingActivity treats
        // position count - 1 as the last page.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> NotificationFragment()
            1 -> PhonebookFragment()
            2 -> CardsAndGiftsFragment()
            else -> throw IllegalStateException("Invalid position")
        }
    }

}

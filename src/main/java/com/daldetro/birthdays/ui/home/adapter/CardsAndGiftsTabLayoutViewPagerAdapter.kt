/*
 * Feeds a ViewPager2 the cards and gifts tab pages and takes its FragmentManager and Lifecycle
 * from the caller rather than from an activity; the page count comes from a shared constant.
 */
package com.daldetro.birthdays.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.daldetro.birthdays.ui.home.fragment.CardsFragment
import com.daldetro.birthdays.ui.home.fragment.GiftsFragment
import com.daldetro.birthdays.util.Constants.CARDS_AND_GIFTS_TABS_COUNT

/**
 * Implementation of [FragmentStateAdapter] for the cards & gifts tabs
 */
class CardsAndGiftsTabLayoutViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = CARDS_AND_GIFTS_TABS_COUNT

    /**
     * Only position 0 gives a cards page; every other position gives the gifts page, and each
     * request builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> CardsFragment.newInstance()
            else -> GiftsFragment.newInstance()
        }
}

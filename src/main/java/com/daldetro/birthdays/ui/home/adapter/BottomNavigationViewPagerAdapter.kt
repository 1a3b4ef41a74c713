/*
 * Feeds a ViewPager2 the home tab pages, with a page count taken from a shared constant and a new
 * fragment built for each position on request.
 */
package com.daldetro.birthdays.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.daldetro.birthdays.ui.home.fragment.HomeFragment
import com.daldetro.birthdays.ui.home.fragment.ShopFragment
import com.daldetro.birthdays.util.Constants.HOME_TABS_COUNT

/**
 * Implementation of [FragmentStateAdapter] for [ViewPager2]
 */
class BottomNavigationViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = HOME_TABS_COUNT

    /**
     * Only position 0 gives the home page; every other position gives the shop page.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> HomeFragment.newInstance()
            else -> ShopFragment.newInstance()
        }
}

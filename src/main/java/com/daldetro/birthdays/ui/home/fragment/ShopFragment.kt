/*
 * Hosts a two-page tabbed pager with cards and gifts. When the view is created, a fresh pager
 * adapter is installed and a TabLayoutMediator links the TabLayout to the pager. The mediator
 * builds the tabs and labels them by position.
 */
package com.daldetro.birthdays.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldetro.birthdays.R
import com.daldetro.birthdays.databinding.FragmentShopBinding
import com.daldetro.birthdays.ui.home.adapter.CardsAndGiftsTabLayoutViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopFragment : Hilt_ShopFragment() {
    private lateinit var binding: FragmentShopBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        // A new adapter is built each time the view is created; its pages are this fragment's
        // children and follow this view's lifecycle.
        binding.viewPager.adapter = CardsAndGiftsTabLayoutViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Position 0 is labelled with the cards string and every other position with the gifts
        // string, so any extra page would also read as gifts. attach() is what actually creates
        // the tabs and keeps them in sync with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0)
                tab.text = getString(R.string.cards)
            else
                tab.text = getString(R.string.gifts)
        }.attach()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance() = ShopFragment()
    }
}

/*
 * Backs a ViewPager2 with a fixed list of fragments supplied by the caller: the page count is the
 * list size, and each position returns the fragment at that index.
 */
package com.hikvision.cloud.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments: List<Fragment> = fragmentList

    /**
     * Positions outside the list throw, so the pager must not ask for more pages than getItemCount
     * reports.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

}

/*
 * Feeds fragments to a view pager from two parallel lists that are filled by addFragment. Each
 * call adds one fragment and one title, so index n in both lists belongs to the same page.
 */
package com.app.aji.hcid.Adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.app.aji.hcid.Utils.BaseFragment

class PagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
    private val mFragmentList = ArrayList<BaseFragment>()
    private val mFragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList.get(position)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: BaseFragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * Looks up the title by page index, and an index past the end throws.
     */
    fun getTitle(position: Int): String {
        return mFragmentTitleList[position]
    }

}

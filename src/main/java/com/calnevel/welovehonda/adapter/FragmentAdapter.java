/*
 * Feeds a ViewPager from a list of BaseFragmentInterface objects. Each element serves both as the
 * page's Fragment and as the source of its tab title, so every element must also be a Fragment
 * subclass.
 */
package com.calnevel.welovehonda.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnevel.welovehonda.fragment.BaseFragmentInterface;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    List<BaseFragmentInterface> lsFragment;

    public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragmentInterface> lsFragment) {
        super(fm);
        this.lsFragment = lsFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // An element that is not a Fragment throws ClassCastException here.
        return (Fragment) lsFragment.get(position);
    }

    @Override
    public int getCount() {
        return lsFragment.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title comes from the same list element that provides the page.
        return lsFragment.get(position).getTitle();
    }
}

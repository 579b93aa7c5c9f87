package com.calnevel.welovehonda.fragment;

/**
 * Custom Fragment Interface
 */

public interface BaseFragmentInterface {
    /**
     * DealerFragment returns the title passed to Instantiate, or "" if none was set.
     */
    String getTitle();
}

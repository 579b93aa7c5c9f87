/*
 * A ViewPager with touch disabled: enabled is a private val fixed at false, so both overrides
 * return false, swipes never change pages, and only code such as setCurrentItem can move it.
 */
package com.app.aji.hcid.Utils

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class NoSwipeVPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private val enabled: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {


        return if (this.enabled) {
            super.onTouchEvent(event)

        } else false

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {


        return if (this.enabled) {
            super.onInterceptTouchEvent(event)

        } else false
    }
}

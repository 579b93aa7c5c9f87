/*
 * Click listener that first records a button event tagged with halaman and action through
 * Helper.logEventButton, then runs the supplied callback.
 */
package com.app.aji.hcid.Utils

import android.content.Context
import android.view.View

class BaseClick(halaman: String, action: String, baseClickInterface: BaseClickInterface, ctx: Context?) : View.OnClickListener {
    var baseClickInterface = baseClickInterface
    internal var halaman = halaman
    internal var action = action
    internal var ctx: Context? = null

    init {
        this.ctx = ctx
    }

    override fun onClick(v: View) {
        // With a null ctx, logging is skipped but the callback still runs.
        ctx?.let { Helper.logEventButton(it, halaman, action) }
        baseClickInterface.click(v)

    }
    interface BaseClickInterface{
        fun click(v: View)
    }
}

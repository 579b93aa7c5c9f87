/*
 * TextWatcher adapter that passes only the final edited text to a WatchEditInterface; the before
 * and during callbacks do nothing.
 */
package com.app.aji.hcid.Utils

import android.text.Editable
import android.text.TextWatcher

class BaseClassWatchEdit(editInterface: WatchEditInterface) : TextWatcher {
    private val editInterface = editInterface
    override fun afterTextChanged(s: Editable) {
        // Fires after each change and receives the whole current text.
        editInterface.afterInput(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }


    interface WatchEditInterface{
        public fun afterInput(s: Editable)
    }
}

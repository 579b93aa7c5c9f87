/*
 * Implements a click handler that dismisses the dialog it was built with.
 */
package com.app.aji.hcid.Menu

import android.app.Dialog
import android.view.View

import com.app.aji.hcid.Utils.BaseClick

class DialogDateDismissClick(val dialog: Dialog): BaseClick.BaseClickInterface {
    override fun click(v: View) {
        dialog.dismiss()
    }

}

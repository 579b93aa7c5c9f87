/*
 * Describes a menu entry, pairing its name and icon with an optional support Fragment or Activity
 * and a mutable selection flag.
 */
package com.app.aji.hcid.Model

import android.app.Activity
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment

class MMenu(
        var id: String?,
        var name: String?,
        var menuFrag: Fragment?,
        var isSelected: Boolean,
        var menuImage: Drawable?,
        var menuActivity: Activity?
)

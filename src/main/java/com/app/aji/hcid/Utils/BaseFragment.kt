package com.app.aji.hcid.Utils

import android.support.v4.app.Fragment
import android.view.View

/**
 * Open so screens can extend it. Adds requireView(), which support Fragment 28.0.0 lacks.
 */
open class BaseFragment : Fragment(){
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}

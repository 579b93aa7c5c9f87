package com.app.aji.hcid.Utils

import android.support.v4.app.Fragment

/**
 * Adds nothing to Fragment; open so screens can extend it.
 */
open class BaseFragment : Fragment(){
}

package com.app.aji.hcid.Menu

import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.Helper

/**
 * Runs once the second community list has loaded: selects the saved second community.
 */
internal class Komunitas2LoadCallback(val profile: HCIDEditProfile, val res: ResponseDataObject<*>): Helper.InterfaceCustom {
    override fun onSuc() = Komunitas2SelectCallback(this).onSuc()

    override fun onFail() = Unit
}

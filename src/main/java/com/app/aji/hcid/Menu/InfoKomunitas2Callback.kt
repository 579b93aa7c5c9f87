/*
 * Restores the second community selection on the profile edit screen after a profile response
 * arrives. onSuc selects the kotaSpin2 entry whose kab_nama equals the profile's club_city2 and
 * leaves the spinner unchanged when none matches. It then calls listProvKom2 and loadKomunitas2
 * with the second province, city and motor type, chaining a MotorTypeLoadCallback; onFail does
 * nothing.
 */
package com.app.aji.hcid.Menu

import android.widget.Spinner

import com.app.aji.hcid.Adapter.KotaAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Profile
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.Helper

class InfoKomunitas2Callback(val editProfile: HCIDEditProfile, val res: ResponseDataObject<*>) : Helper.InterfaceCustom {
    override fun onSuc() {
        val adapter = editProfile.findViewById<Spinner>(R.id.kotaSpin2).adapter as KotaAdapter
        val selectedIndex = adapter.list.indexOfFirst { (res.data as Profile?)?.club_city2 == it.kab_nama  }
        if (selectedIndex != -1)
        {
            editProfile.findViewById<Spinner>(R.id.kotaSpin2).setSelection(selectedIndex)
        }

        editProfile.listProvKom2()
        editProfile.loadKomunitas2((res.data as Profile?)?.club_province2, (res.data as Profile?)?.club_city2, (res.data as Profile?)?.club_motor_type2, MotorTypeLoadCallback(this))
    }

    override fun onFail() = Unit
}

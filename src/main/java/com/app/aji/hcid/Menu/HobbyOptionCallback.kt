/*
 * Adds a picked hobby to the profile's hobbyAdapter by its id. Picking "Lainnya" opens a text
 * dialog instead, and the id that dialog returns is added.
 */
package com.app.aji.hcid.Menu

import com.app.aji.hcid.Utils.Helper

internal class HobbyOptionCallback (val profile: HCIDEditProfile): Helper.InterfaceOption {
    override fun valueOption(value: String, id: String) {
        if (id != "Lainnya") {
            profile.hobbyAdapter?.addData(id)
        }else {
            // "Lainnya" asks the user for a free-text entry
            Helper.showDialogEdittext(profile, "Hobby Lainnya", "Silahkan Input Lainnya", object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    // An empty entry is dropped, so no blank item reaches the adapter.
                    if (id != "") {profile.hobbyAdapter?.addData(id) }
                }
            })
        }
    }
}

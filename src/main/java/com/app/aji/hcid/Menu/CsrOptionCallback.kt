/*
 * Adds a picked CSR interest to the profile's csrAdapter by its id. Picking "Lainnya" opens a text
 * dialog instead, and the id that dialog returns is added.
 */
package com.app.aji.hcid.Menu

import com.app.aji.hcid.Utils.Helper

internal class CsrOptionCallback (val profile: HCIDEditProfile): Helper.InterfaceOption {
    override fun valueOption(value: String, id: String) {
        if (id != "Lainnya") {
            profile.csrAdapter?.addData(id)
        }else {
            // "Lainnya" asks the user for a free-text entry
            Helper.showDialogEdittext(profile, "Ketertarikan CSR Lainnya", "Silahkan Input Lainnya", object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    // An empty entry is dropped, so no blank item reaches the adapter.
                    if (id != "") {profile.csrAdapter?.addData(id) }
                }
            })
        }
    }
}

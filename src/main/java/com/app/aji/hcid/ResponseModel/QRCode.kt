/*
 * Carries a single url string that Gson reads from the JSON key url.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class QRCode (
        @SerializedName("url") var url: String? = ""
)

/*
 * Carries the single id string that Gson reads from a JSON response.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class SaveRedeem(
    @SerializedName("id")
    var id: String? = ""
)

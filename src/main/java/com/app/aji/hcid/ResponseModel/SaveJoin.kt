/*
 * Maps a JSON object with last_update, hcid, status and member_id keys onto nullable strings that
 * default to empty.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class SaveJoin(
    @SerializedName("last_update")
    var last_update: String? = "",

    @SerializedName("hcid")
    var hcid: String? = "",

    @SerializedName("status")
    var status: String? = "",

    @SerializedName("member_id")
    var member_id: String? = ""
)

/*
 * Gson fills this data class from JSON through @SerializedName, with missing keys keeping the
 * empty-string defaults.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, including ag_id, the time_add and time_update stamps and is_trash, so
 * no numeric, date or boolean conversion happens here.
 */
data class Agama(
    @SerializedName("ag_id")
    var ag_id: String? = "",
    @SerializedName("ag_name")
    var ag_name: String? = "",
    @SerializedName("ag_status")
    var ag_status: String? = "",
    @SerializedName("time_add")
    var time_add: String? = "",
    @SerializedName("user_add")
    var user_add: String? = "",
    @SerializedName("time_update")
    var time_update: String? = "",
    @SerializedName("user_update")
    var user_update: String? = "",
    @SerializedName("is_trash")
    var is_trash: String? = ""
)

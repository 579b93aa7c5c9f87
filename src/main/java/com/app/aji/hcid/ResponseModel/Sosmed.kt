/*
 * Mirrors one JSON record of eight string fields (md_id, md_name, md_status, the add and update
 * times and users, and is_trash), which Gson fills by key.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class Sosmed(
        @SerializedName("md_id")
        var md_id: String? = "",
        @SerializedName("md_name")
        var md_name: String? = "",

        @SerializedName("md_status")
        var md_status: String? = "",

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

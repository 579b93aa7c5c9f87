/*
 * Holds one record parsed by Gson, each property named after its JSON key.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * All fields, even pk_status and is_trash, stay nullable Strings defaulting to empty; no number or
 * flag parsing happens here.
 */
data class Pekerjaan(
    @SerializedName("pk_id")
    var pk_id: String? = "",

    @SerializedName("pk_name")
    var pk_name: String? = "",

    @SerializedName("pk_status")
    var pk_status: String? = "",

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

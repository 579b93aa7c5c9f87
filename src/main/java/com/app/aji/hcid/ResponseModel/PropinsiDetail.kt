/*
 * Holds one record parsed by Gson, each property filled from the JSON key named in its
 * SerializedName annotation.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so a missing key
 * leaves an empty string while an explicit JSON null sets null.
 */
data class PropinsiDetail(
        @SerializedName("propinsi_id") var propinsi_id : String? = "",
        @SerializedName("propinsi_nama") var propinsi_nama : String? = "",
        @SerializedName("propinsi_status") var propinsi_status : String? = "",
        @SerializedName("time_add") var time_add : String? = "",
        @SerializedName("user_add") var user_add : String? = "",
        @SerializedName("time_update") var time_update : String? = "",
        @SerializedName("user_update") var user_update : String? = "",
        @SerializedName("is_trash") var is_trash : String? = ""
)

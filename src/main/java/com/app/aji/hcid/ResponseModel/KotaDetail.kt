/*
 * Gson model for one entry of the "province" list in Kota. Each snake_case JSON key maps to a
 * nullable String field of the same name.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin emits a no-argument constructor. As a
 * result, a key missing from the JSON stays empty, while an explicit JSON null becomes null.
 */
data class KotaDetail (
        @SerializedName("kab_id")
        var kab_id : String? = "",
        @SerializedName("kab_nama")
        var kab_nama : String? = "",
        @SerializedName("kab_propinsi_id")
        var kab_propinsi_id : String? = "",
        @SerializedName("kab_status")
        var kab_status : String? = "",
        @SerializedName("time_add")
        var time_add : String? = "",
        @SerializedName("user_add")
        var user_add : String? = "",
        @SerializedName("time_update")
        var time_update : String? = "",
        @SerializedName("user_update")
        var user_update : String? = "",
        @SerializedName("is_trash")
        var is_trash : String? = "")

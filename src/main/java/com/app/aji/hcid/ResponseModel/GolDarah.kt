/*
 * Maps one JSON object with gd_ keys and add, update and trash keys onto nullable string fields
 * through Gson.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Each field is a nullable string defaulting to empty, so a missing key gives an empty string
 * while an explicit JSON null gives null.
 */
data class GolDarah (
        @SerializedName("gd_id")
        var gd_id :String?="",
        @SerializedName("gd_name")
        var gd_name :String?="",
        @SerializedName("gd_status")
        var gd_status :String?="",
        @SerializedName("time_add")
        var time_add :String?="",
        @SerializedName("user_add")
        var user_add :String?="",
        @SerializedName("time_update")
        var time_update :String?="",
        @SerializedName("user_update")
        var user_update :String?="",
        @SerializedName("is_trash")
        var is_trash :String?=""
)

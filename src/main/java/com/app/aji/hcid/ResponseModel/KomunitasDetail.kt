/*
 * Describes one community record from JSON, covering its names, contact person, status and add,
 * update and trash fields, all kept as strings.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use; keys
 * missing from the JSON then stay empty, but an explicit JSON null still gives null.
 */
data class KomunitasDetail (
        @SerializedName("comm_id")
        var comm_id: String?="",

        @SerializedName("comm_name")
        var comm_name: String?="",

        @SerializedName("comm_short_name")
        var comm_short_name: String?="",

        @SerializedName("comm_pic_name")
        var comm_pic_name: String?="",

        @SerializedName("comm_pic_phone")
        var comm_pic_phone: String?="",

        @SerializedName("comm_pic_email")
        var comm_pic_email: String?="",

        @SerializedName("comm_status")
        var comm_status: String?="",

        @SerializedName("time_add")
        var time_add: String?="",

        @SerializedName("user_add")
        var user_add: String?="",

        @SerializedName("time_update")
        var time_update: String?="",

        @SerializedName("user_update")
        var user_update: String?="",

        @SerializedName("is_trash")
        var is_trash: String?=""

)

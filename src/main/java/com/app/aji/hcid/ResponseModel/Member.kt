/*
 * Gson model of the "member" object in a Login response, holding its id, hcid, token, name, email,
 * foto and qrcode values as Strings.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, so a missing JSON key reads as empty rather than null.
 */
data class Member (
        @SerializedName("id")
        var id : String? = "",
        @SerializedName("hcid")
        var hcid : String? = "",
        @SerializedName("token")
        var token : String? = "",
        @SerializedName("name")
        var name : String? = "",
        @SerializedName("email")
        var email : String? = "",
        @SerializedName("foto")
        var foto : String? = "",
        @SerializedName("qrcode")
        var qrcode : String? = "")

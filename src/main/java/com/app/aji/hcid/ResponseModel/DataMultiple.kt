/*
 * Pairs an id with a name, both nullable strings read from matching JSON keys.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DataMultiple(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("name")
    var name: String? = ""
)  : Serializable

/*
 * Describes an event by id, name and start and end strings, plus the list of Product entries
 * decoded from the product key.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Event(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("start")
    var start: String? = "",
    @SerializedName("end")
    var end: String? = "",
    @SerializedName("product")
    var product: ArrayList<Product>
)

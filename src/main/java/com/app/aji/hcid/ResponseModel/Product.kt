/*
 * Holds one product entry read from JSON by Gson, carrying a name, becon_id, radius and poin.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * radius and poin are non-null Ints that default to 0, so an absent key leaves 0 rather than null.
 */
data class Product(
        @SerializedName("pid")
        var pid : String?="",
        @SerializedName("name")
        var name : String?="",
        @SerializedName("becon_id")
        var becon_id : String?="",
        @SerializedName("radius")
        var radius : Int=0,
        @SerializedName("poin")
        var poin : Int=0
)

/*
 * Wraps the province JSON array as a nullable list of PropinsiDetail.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Propinsi(
        @SerializedName("province")
        var province : ArrayList<PropinsiDetail>?

)

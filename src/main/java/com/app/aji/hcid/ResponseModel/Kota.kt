/*
 * Gson model that wraps the list of KotaDetail entries found under the JSON key "province".
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Kota (
        @SerializedName("province")
        var province : ArrayList<KotaDetail>?)

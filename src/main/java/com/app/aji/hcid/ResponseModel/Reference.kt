/*
 * Groups four lists parsed by Gson; with no defaults there is no no-argument constructor, so any
 * absent key leaves its list null.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName

data class Reference(
        @SerializedName("job")  var job  : ArrayList<Pekerjaan>?,
        @SerializedName("religion") var religion : ArrayList<Agama>?,
        @SerializedName("blood_type") var blood_type : ArrayList<GolDarah>?,
        @SerializedName("socmed") var socmed : ArrayList<Sosmed>?
)

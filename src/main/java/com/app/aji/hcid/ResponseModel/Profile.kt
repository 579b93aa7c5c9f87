/*
 * Holds one user profile as parsed from JSON by Gson, with each property bound to its snake_case
 * key through @SerializedName. Every property is a mutable nullable var with a non-null default:
 * empty strings, zero for poin, empty lists for hobby and interest_csr, and a ProfileSosmed built
 * from three DataSosmed() values for socialmedia. Because every constructor parameter has a
 * default, Kotlin also emits a no-argument constructor, so a key missing from the JSON keeps its
 * default. A key sent as explicit null still sets the property to null, so readers must handle
 * null.
 */
package com.app.aji.hcid.ResponseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable lets a Profile go through Java serialization as one object graph. That works only
 * if ProfileSosmed, DataSosmed and DataMultiple are serializable too; otherwise writing the object
 * throws NotSerializableException.
 */
data class Profile(
    @SerializedName("id") var id: String? = "",
    @SerializedName("hcid") var hcid: String? = "",
    @SerializedName("is_verified") var is_verified: String? = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("email") var email: String? = "",
    @SerializedName("birth_date") var birth_date: String? = "",
    @SerializedName("address") var address: String? = "",
    @SerializedName("address_domisili") var address_domisili: String? = "",
    @SerializedName("province") var province: String? = "",
    @SerializedName("city") var city: String? = "",
    @SerializedName("phone") var phone: String? = "",
    @SerializedName("birth_place") var birth_place: String? = "",
    @SerializedName("religion") var religion: String? = "",
    @SerializedName("blood_type") var blood_type: String? = "",
    @SerializedName("driving_id") var driving_id: String? = "",
    @SerializedName("bike_brand") var bike_brand: String? = "",
    @SerializedName("bike_type") var bike_type: String? = "",
    @SerializedName("bike_frame_id") var bike_frame_id: String? = "",
    @SerializedName("registered_at") var registered_at: String? = "",
    @SerializedName("club") var club: String? = "",
    @SerializedName("club_city") var club_city: String? = "",
    @SerializedName("club_province") var club_province: String? = "",
    @SerializedName("product_interest") var product_interest: String? = "",
    @SerializedName("fav_social_media") var fav_social_media: String? = "",
    @SerializedName("job") var job: String? = "",
    @SerializedName("club_bike_type") var club_bike_type: String? = "",
    @SerializedName("date") var date: String? = "",
    @SerializedName("foto") var foto: String? = "",
    @SerializedName("status") var status: String? = "",
    @SerializedName("gender") var gender: String? ="",
    @SerializedName("poin") var poin: Int? =0,
    @SerializedName("socialmedia") var socialmedia: ProfileSosmed?= ProfileSosmed(DataSosmed(),DataSosmed(),DataSosmed()),
    @SerializedName("is_join") var is_join: String?= "",
    @SerializedName("club_others") var club_others: String?= "",
    @SerializedName("hobby") var hobby: ArrayList<DataMultiple>?= ArrayList(),
    @SerializedName("interest_csr") var interest_csr: ArrayList<DataMultiple>?= ArrayList(),
    @SerializedName("vehicle_type2") var vehicle_type2: String?= "",
    @SerializedName("club_province2") var club_province2: String?= "",
    @SerializedName("club_city2") var club_city2: String?= "",
    @SerializedName("club_name2") var club_name2: String?= "",
    @SerializedName("club_motor_type2") var club_motor_type2: String ?= ""
):Serializable

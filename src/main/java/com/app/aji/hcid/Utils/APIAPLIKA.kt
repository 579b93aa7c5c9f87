/*
 * Declares the member service as a Retrofit interface covering login, registration, profile edits,
 * reference lists, events, games, points, notifications and redeeming. Write calls are
 * form-encoded POSTs, so each argument becomes one URL-encoded body field, and most reads are GETs
 * with query parameters. Each method returns an unexecuted Call that runs once, through execute or
 * enqueue. Some Kotlin default arguments let callers skip the key or limit, but the required
 * parameters that follow them must then be passed by name.
 */
package com.app.aji.hcid.Utils

import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.ResponseModel.Banner
import com.app.aji.hcid.ResponseModel.Bike
import com.app.aji.hcid.ResponseModel.ChecklistEvent
import com.app.aji.hcid.ResponseModel.Content
import com.app.aji.hcid.ResponseModel.Games
import com.app.aji.hcid.ResponseModel.HistoryRedeem
import com.app.aji.hcid.ResponseModel.Komunitas
import com.app.aji.hcid.ResponseModel.Kota
import com.app.aji.hcid.ResponseModel.Login
import com.app.aji.hcid.ResponseModel.Notif
import com.app.aji.hcid.ResponseModel.Points
import com.app.aji.hcid.ResponseModel.ProductRedeem
import com.app.aji.hcid.ResponseModel.Profile
import com.app.aji.hcid.ResponseModel.Propinsi
import com.app.aji.hcid.ResponseModel.QRCode
import com.app.aji.hcid.ResponseModel.Reference
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.ResponseSimple
import com.app.aji.hcid.ResponseModel.SaveJoin
import com.app.aji.hcid.ResponseModel.SaveRedeem
import com.app.aji.hcid.ResponseModel.Survey

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Member service at https://apps.service.example/ (APIService.genServiceAplika).
 */
interface APIAPLIKA {
    /**
     * The fcm_token field is sent with the login request, so the device token is stored at login;
     * the social logins below return the same wrapped Login type.
     */
    @FormUrlEncoded @POST(Constant.URLLOGIN)
    fun login(@Field("username") username: String, @Field("password") password: String, @Field("fcm_token") fcm_token: String): Call<ResponseDataObject<Login>>

    /**
     * The Twitter login sends both token and token_secret along with an expiry value, while the
     * Facebook and Google variants send fewer credentials.
     */
    @FormUrlEncoded @POST(Constant.URLLOGINTWITTER)
    fun reqLoginTW(@Field("tw_id") tw_id: String, @Field("fcm_token") fcm_token: String, @Field("token") token: String, @Field("token_secret") token_secret: String, @Field("expired") expired: String): Call<ResponseDataObject<Login>>

    @FormUrlEncoded @POST(Constant.URLLOGINFB)
    fun reqLoginFB(@Field("fb_id") fb_id: String, @Field("fcm_token") fcm_token: String, @Field("token") token: String, @Field("fb_photo") fb_photo: String): Call<ResponseDataObject<Login>>

    /**
     * The Google login sends an email field next to the id, which the Twitter and Facebook logins
     * do not.
     */
    @FormUrlEncoded @POST(Constant.URLLOGINGOOGLE)
    fun reqLoginGoogle(@Field("google_id") google_id: String, @Field("email") email: String, @Field("fcm_token") fcm_token: String): Call<ResponseDataObject<Login>>

    /**
     * All 48 arguments are non-null Strings, so a Kotlin caller must supply a value for every
     * field, including the ids of social providers it does not use. The result is a plain
     * ResponseSimple, not wrapped like the login results.
     */
    @FormUrlEncoded @POST(Constant.URLREGISTER)
    fun register(
        @Field("key") key: String, @Field("email") email: String, @Field("name") name: String, @Field("birth_date") birth_date: String,
        @Field("city") city: String, @Field("birth_place") birth_place: String, @Field("religion") religion: String, @Field("blood_type") blood_type: String,
        @Field("driving_id") driving_id: String, @Field("bike_type") bike_type: String, @Field("bike_frame_id") bike_frame_id: String, @Field("club") club: String,
        @Field("club_city") club_city: String, @Field("province") province: String, @Field("product_interest") product_interest: String, @Field("fav_social_media") fav_social_media: String,
        @Field("job") job: String, @Field("club_province") club_province: String, @Field("club_bike_type") club_bike_type: String, @Field("password") password: String,
        @Field("agree") agree: String, @Field("fb_id") fb_id: String, @Field("tw_id") tw_id: String, @Field("token") token: String,
        @Field("token_secret") token_secret: String, @Field("expired") expired: String, @Field("friends") friends: String, @Field("is_join") is_join: String,
        @Field("fb_name") fb_name: String, @Field("fb_photo") fb_photo: String, @Field("gender") gender: String, @Field("address") address: String,
        @Field("phone") phone: String, @Field("tw_name") tw_name: String, @Field("tw_photo") tw_photo: String, @Field("club_others") club_others: String,
        @Field("google_id") google_id: String, @Field("google_name") google_name: String, @Field("google_email") google_email: String, @Field("google_photo") google_photo: String,
        @Field("address_domisili") address_domisili: String, @Field("hobby") hobby: String, @Field("vehicle_type2") vehicle_type2: String, @Field("interest_csr") interest_csr: String,
        @Field("club_province2") club_province2: String, @Field("club_city2") club_city2: String, @Field("club_name2") club_name2: String, @Field("club_motor_type2") club_motor_type2: String
    ): Call<ResponseSimple>

    /**
     * Despite the get prefix this is a form POST, with user_id and token in the body rather than
     * in the URL.
     */
    @FormUrlEncoded @POST(Constant.URLSURVEY)
    fun getSurvey(@Field("user_id") user_id: String, @Field("token") token: String): Call<ResponseData<Survey>>

    /**
     * Takes no arguments; the province list comes back inside a single ResponseDataObject, not a
     * ResponseData list.
     */
    @GET(Constant.URLPROPINSI)
    fun getPropinsi(): Call<ResponseDataObject<Propinsi>>

    /**
     * Because key comes first with a default, a Kotlin call must name id, e.g. getKota(id = "31"),
     * which sends the default key and province_id=31; getKota("31") does not compile, since id
     * would still be missing.
     */
    @GET(Constant.URLKOTA)
    fun getKota(@Query("key") key: String = "YOUR_API_KEY", @Query("province_id") id: String): Call<ResponseDataObject<Kota>>

    @GET(Constant.URLREF)
    fun getRef(): Call<ResponseDataObject<Reference>>

    /**
     * Hobby and CSR options come back as plain string lists wrapped in ResponseDataObject, with no
     * model type.
     */
    @GET(Constant.URLLISTHOBBY)
    fun getListHobby(): Call<ResponseDataObject<ArrayList<String>>>

    @GET(Constant.URLLISTCSR)
    fun getListCSR(): Call<ResponseDataObject<ArrayList<String>>>

    @GET(Constant.URLBIKE)
    fun getBike(): Call<ResponseDataObject<Bike>>

    /**
     * Retrofit leaves out query parameters whose value is null. For example, getCommunity(idProv =
     * "12", idCity = null, idBike = null) sends only key and province_id=12.
     */
    @GET(Constant.URLCOMMUNITY)
    fun getCommunity(@Query("key") key: String = "YOUR_API_KEY", @Query("province_id") idProv: String?, @Query("city_id") idCity: String?, @Query("bike_type_id") idBike: String?): Call<ResponseDataObject<Komunitas>>

    @GET(Constant.URLSTATICONTENT)
    fun getStaticContent(@Query("type") type: String): Call<ResponseDataObject<Content>>

    /**
     * A null start_id is left out of the form body. For example, getAcara(start_id = null,
     * img_width = "720", img_height = "400") sends limit, img_width and img_height.
     */
    @FormUrlEncoded @POST(Constant.URLACARA)
    fun getAcara(@Field("limit") limit: String = Constant.LIMIT, @Field("start_id") start_id: String?, @Field("img_width") img_width: String, @Field("img_height") img_height: String): Call<ResponseData<Acara>>

    /**
     * The detail request also carries user_id, so the answer can depend on the member asking.
     */
    @FormUrlEncoded @POST(Constant.URLACARADETIL)
    fun getAcaraDetil(@Field("event_id") event_id: String, @Field("img_width") img_width: String, @Field("img_height") img_height: String, @Field("user_id") user_id: String): Call<ResponseDataObject<Acara>>

    /**
     * Status and note are sent as given, and the result is a SaveJoin wrapped in
     * ResponseDataObject.
     */
    @FormUrlEncoded @POST(Constant.URLJOINEVENT)
    fun setJoin(@Field("user_id") user_id: String, @Field("event_id") event_id: String, @Field("status") status: String, @Field("note") note: String): Call<ResponseDataObject<SaveJoin>>

    @GET(Constant.URLBANNER)
    fun getBanner(@QueryMap query: Map<String, String>): Call<ResponseData<Banner>>

    /**
     * The profile is fetched by POST, with user_id as a form field.
     */
    @FormUrlEncoded @POST(Constant.URLPROFILE)
    fun getProfile(@Field("user_id") user_id: String): Call<ResponseDataObject<Profile>>

    /**
     * This links Twitter credentials to an existing user_id. Like updateFB and updateGoogle, it
     * wraps ResponseSimple inside ResponseDataObject, unlike register and updatePorfile.
     */
    @FormUrlEncoded @POST(Constant.UPDATETW)
    fun updateTW(@Field("user_id") user_id: String, @Field("tw_id") tw_id: String, @Field("token") token: String, @Field("token_secret") token_secret: String, @Field("tw_name") tw_name: String, @Field("tw_photo") tw_photo: String): Call<ResponseDataObject<ResponseSimple>>

    @FormUrlEncoded @POST(Constant.UPDATEFB)
    fun updateFB(@Field("user_id") user_id: String, @Field("fb_id") fb_id: String, @Field("expired") expired: String, @Field("token") token: String, @Field("fb_name") fb_name: String, @Field("fb_photo") fb_photo: String): Call<ResponseDataObject<ResponseSimple>>

    @FormUrlEncoded @POST(Constant.UPDATEGOOGLE)
    fun updateGoogle(@Field("user_id") user_id: String, @Field("google_id") google_id: String, @Field("google_name") google_name: String, @Field("token") token: String, @Field("google_email") google_email: String): Call<ResponseDataObject<ResponseSimple>>

    /**
     * Takes 31 fields keyed by user_id. Unlike register, it has no password, social ids or
     * vehicle_type2, but it does send the second-club fields.
     */
    @FormUrlEncoded @POST(Constant.URLUPDATEPROFILE)
    fun updatePorfile(
        @Field("user_id") user_id: String, @Field("email") email: String, @Field("name") name: String, @Field("birth_date") birth_date: String,
        @Field("city") city: String, @Field("birth_place") birth_place: String, @Field("religion") religion: String, @Field("blood_type") blood_type: String,
        @Field("driving_id") driving_id: String, @Field("bike_type") bike_type: String, @Field("bike_frame_id") bike_frame_id: String, @Field("club") club: String,
        @Field("club_city") club_city: String, @Field("province") province: String, @Field("product_interest") product_interest: String, @Field("fav_social_media") fav_social_media: String,
        @Field("job") job: String, @Field("club_province") club_province: String, @Field("club_bike_type") club_bike_type: String, @Field("is_join") is_join: String,
        @Field("gender") gender: String, @Field("address") address: String, @Field("phone") phone: String, @Field("club_others") club_others: String,
        @Field("hobby") hobby: String, @Field("interest_csr") interest_csr: String, @Field("club_province2") club_province2: String, @Field("club_city2") club_city2: String,
        @Field("club_name2") club_name2: String, @Field("club_motor_type2") club_motor_type2: String, @Field("address_domisili") address_domisili: String
    ): Call<ResponseSimple>

    /**
     * Pages are sized by a limit passed as a string; getHistoryPoint and getHistoryRedeem use the
     * same user_id and limit shape.
     */
    @FormUrlEncoded @POST(Constant.URLCHECKLIST)
    fun getCheckList(@Field("user_id") user_id: String, @Field("limit") limit: String): Call<ResponseData<ChecklistEvent>>

    /**
     * The first parameter has a default, so Kotlin callers must name last_id, id and token to rely
     * on Constant.LIMIT. All four are sent as query parameters.
     */
    @GET(Constant.URLLISTGAMES)
    fun getListGames(@Query("limit") limit: String = Constant.LIMIT, @Query("last_id") last_id: String, @Query("user_id") id: String, @Query("token") token: String): Call<ResponseData<Games>>

    @FormUrlEncoded @POST(Constant.URLHISTORYPOIN)
    fun getHistoryPoint(@Field("user_id") user_id: String, @Field("limit") limit: String): Call<ResponseData<Points>>

    /**
     * Notifications are paged with both limit and start_id, and, unlike getAcara, start_id here
     * cannot be null.
     */
    @FormUrlEncoded @POST(Constant.GETNOTIF)
    fun getNotif(@Field("limit") limit: String, @Field("start_id") start_id: String, @Field("user_id") user_id: String): Call<ResponseData<Notif>>

    /**
     * The code is looked up by the hcid query value.
     */
    @GET(Constant.URLQR)
    fun getQR(@Query("hcid") hcid: String): Call<ResponseDataObject<QRCode>>

    @GET(Constant.URLPRODUCT)
    fun getProductRedeem(@Query("width") width: String, @Query("height") height: String): Call<ResponseData<ProductRedeem>>

    /**
     * All nine fields are sent form-encoded; city_id and province_id go as separate fields next to
     * the free-text address.
     */
    @FormUrlEncoded @POST(Constant.URLREDEEMSUBMIT)
    fun submitRedeem(@Field("user_id") user_id: String, @Field("product_id") product_id: String, @Field("name") name: String, @Field("phone") phone: String, @Field("city_id") city_id: String, @Field("province_id") province_id: String, @Field("address") address: String, @Field("postcode") postcode: String, @Field("note") note: String): Call<ResponseDataObject<SaveRedeem>>

    @FormUrlEncoded @POST(Constant.URLHISTORYREDEEM)
    fun getHistoryRedeem(@Field("user_id") user_id: String, @Field("limit") limit: String): Call<ResponseData<HistoryRedeem>>

    /**
     * Returns a single HistoryRedeem chosen by redeem_id, where getHistoryRedeem returns a list.
     */
    @FormUrlEncoded @POST(Constant.URLHISTORYREDEEMDETAIL)
    fun getHistoryRedeemDetail(@Field("user_id") user_id: String, @Field("redeem_id") redeem_id: String): Call<ResponseDataObject<HistoryRedeem>>
}

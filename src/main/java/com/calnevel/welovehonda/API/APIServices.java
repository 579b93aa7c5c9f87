/*
 * Declares the app's main backend as a Retrofit 1 interface, together with a factory.
 * generateService builds an adapter whose interceptor attaches a token header to every request.
 * Each other method queues one asynchronous request, and Retrofit 1 reports the Gson-parsed result
 * or a RetrofitError to its Callback on the Android main thread. Query, field and form values that
 * are null are left out of the request, so callers can pass null to skip an optional filter. The
 * response type comes from the Callback's generic parameter, so the wrapper written there (data,
 * listdata, datalist or a bare model) must match the JSON shape.
 */
package com.calnevel.welovehonda.API;

import android.content.Context;

import com.calnevel.welovehonda.data.authentication;
import com.calnevel.welovehonda.util.function;
import com.calnevel.welovehonda.data.checkin;
import com.calnevel.welovehonda.data.checkin_trip;
import com.calnevel.welovehonda.data.ads;
import com.calnevel.welovehonda.data.data;
import com.calnevel.welovehonda.data.datalist;
import com.calnevel.welovehonda.data.dealer;
import com.calnevel.welovehonda.data.dealer_type;
import com.calnevel.welovehonda.data.detailpost;
import com.calnevel.welovehonda.data.detailschedule;
import com.calnevel.welovehonda.data.fasilitasposko;
import com.calnevel.welovehonda.data.infohonda;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.listposko;
import com.calnevel.welovehonda.data.notification;
import com.calnevel.welovehonda.data.nv;
import com.calnevel.welovehonda.data.oil;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.data.post_facilities_image;
import com.calnevel.welovehonda.data.pray;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_accessories;
import com.calnevel.welovehonda.data.product_apparel;
import com.calnevel.welovehonda.data.product_apparel_category;
import com.calnevel.welovehonda.data.product_main_feature;
import com.calnevel.welovehonda.data.product_spesification;
import com.calnevel.welovehonda.data.racing;
import com.calnevel.welovehonda.data.rating;
import com.calnevel.welovehonda.data.register_point;
import com.calnevel.welovehonda.data.reminderdata;
import com.calnevel.welovehonda.data.riding_contact;
import com.calnevel.welovehonda.data.riding_info;
import com.calnevel.welovehonda.data.riding_location;
import com.calnevel.welovehonda.data.schedule_sholat_city;
import com.calnevel.welovehonda.data.shake;
import com.calnevel.welovehonda.data.sim;
import com.calnevel.welovehonda.data.slider;
import com.calnevel.welovehonda.data.slider_mbh;
import com.calnevel.welovehonda.data.stnk;
import com.calnevel.welovehonda.data.survey;
import com.calnevel.welovehonda.data.tips;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.data.user;
import com.calnevel.welovehonda.data.user_checkin;
import com.calnevel.welovehonda.data.user_journey;
import com.calnevel.welovehonda.data.version;
import com.google.gson.Gson;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * The app's backend.
 */
public interface APIServices {

    /**
     * Builds a new adapter on each call, so callers that want one shared instance must keep the
     * result themselves.
     */
    static APIServices generateService(Context ctx) {
        // The interceptor captures ctx and reads the "token" preference again for every request,
        // so a token saved after the service was built is still sent; the captured ctx stays
        // reachable for as long as the service is held.
        return new RestAdapter.Builder()
                .setEndpoint("https://api.calnevel.example/")
                .setConverter(new GsonConverter(new Gson()))
                .setRequestInterceptor(request -> request.addHeader("token", function.getPreverence(ctx, "token")))
                .build()
                .create(APIServices.class);
    }

    // start and home

    @GET("/api/getversion")
    void getversion(@Query("id") String id, Callback<data<version>> callback);

    /**
     * Returns detailschedule directly rather than inside a data or listdata wrapper.
     */
    @GET("/api/schedule_menu")
    void schedule_menu(@Query("menu_id") String menuId, @Query("status") String status, Callback<detailschedule> callback);

    @GET("/api/get_slider")
    void getSlider(@Query("status") String status, Callback<listdata<slider>> callback);

    @GET("/api/getads")
    void getads(@Query("status") String status, Callback<data<List<ads>>> callback);

    /**
     * The survey is fetched by status alone; its id is later sent back through submitsurvey or
     * submitRating.
     */
    @GET("/api/get_survey")
    void getSurvey(@Query("status") String status, Callback<data<survey>> callback);

    /**
     * Retrofit 1 sends each non-null list element as its own question_id or answer pair, in list
     * order, so the two lists have to be built in matching order for the pairs to line up.
     */
    @FormUrlEncoded
    @POST("/api/submitsurvey")
    void submitsurvey(@Field("survey_id") String surveyId, @Field("question_id") List<String> questionIds,
                      @Field("answer") List<String> answers, Callback<nv> callback);

    /**
     * Each rating is one question with two values plus user_id, and the result is parsed as a
     * rating.
     */
    @FormUrlEncoded
    @POST("/api/submit_rating")
    void submitRating(@Field("survey_id") String surveyId, @Field("question_id") String questionId,
                      @Field("value1") String value1, @Field("value2") String value2,
                      @Field("user_id") String userId, Callback<rating> callback);

    // notifications

    @GET("/api/get_notefication")
    void getNotefication(@Query("status") String status, @Query("token") String token,
                         Callback<listdata<notification>> callback);

    /**
     * is_read travels as a string, and the updated notification is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("/api/update_notification_status")
    void updateNotificationStatus(@Field("notification_id") String notificationId, @Field("is_read") String isRead,
                                  Callback<notification> callback);

    @FormUrlEncoded
    @POST("/api/delete_notification")
    void deleteNotification(@Field("notification_id") String notificationId, Callback<String> callback);

    /**
     * Sends no fields at all, so the only thing identifying the caller is the token header from
     * the interceptor.
     */
    @POST("/api/delete_all_notification")
    void deleteAllNotification(Callback<String> callback);

    /**
     * The token goes in the form body from the caller's argument, separate from the
     * preference-based header.
     */
    @FormUrlEncoded
    @POST("/api/shake")
    void shake(@Field("token") String token, Callback<shake> callback);

    // products

    @GET("/api/get_product")
    void getProduct(@Query("status") String status, @Query("category_id") String categoryId,
                    Callback<listdata<product>> callback);

    /**
     * Unlike getProduct, it has no category_id and returns the same product list type.
     */
    @GET("/api/get_product_profile")
    void getProductProfile(@Query("status") String status, Callback<listdata<product>> callback);

    @GET("/api/get_product_accessories")
    void getProductAccessories(@Query("status") String status, @Query("category_id") String categoryId,
                               Callback<listdata<product_accessories>> callback);

    /**
     * Apparel categories come from here; their ids feed the category_id of getProductApparel.
     */
    @GET("/api/get_product_apparel_category")
    void getProductApparelCategory(@Query("status") String status,
                                   Callback<listdata<product_apparel_category>> callback);

    @GET("/api/get_product_apparel")
    void getProductApparel(@Query("category_id") String categoryId, @Query("status") String status,
                           Callback<listdata<product_apparel>> callback);

    @GET("/api/get_product_spesification")
    void getProductSpesification(@Query("status") String status, @Query("category_id") String categoryId,
                                 Callback<listdata<product_spesification>> callback);

    @GET("/api/get_product_main_feature")
    void getProductMainFeature(@Query("status") String status, @Query("category_id") String categoryId,
                               Callback<listdata<product_main_feature>> callback);

    /**
     * The Callback type is the raw Response, so Retrofit 1 skips Gson, and the caller must read
     * and parse the body stream itself.
     */
    @GET("/api/search_product")
    void searchProduct(@Query("status") String status, @Query("keyword") String keyword, Callback<Response> callback);

    @GET("/api/get_oil")
    void getOil(@Query("status") String status, Callback<listdata<oil>> callback);

    /**
     * Takes seven user-entered values plus user_id as form fields, and the reply is parsed as a
     * listdata of strings.
     */
    @FormUrlEncoded
    @POST("/api/submit_credit")
    void submitCredit(@Field("name") String name, @Field("phone") String phone, @Field("email") String email,
                      @Field("city") String city, @Field("product") String product, @Field("down_payment") String downPayment,
                      @Field("tenor") String tenor, @Field("user_id") String userId, Callback<listdata<String>> callback);

    // dealers

    @GET("/api/get_dealer")
    void getDealer(@Query("status") String status, @Query("bigwing") String bigwing, Callback<listdata<dealer>> callback);

    /**
     * This overload shares the /api/get_dealer path with the bigwing variant, and Java picks
     * between them by argument count. For example, getDealer("1", null, "12", null, null, cb)
     * sends only status and province_id.
     */
    @GET("/api/get_dealer")
    void getDealer(@Query("status") String status, @Query("type_id") String typeId, @Query("province_id") String provinceId,
                   @Query("city_id") String cityId, @Query("pref") String pref, Callback<listdata<dealer>> callback);

    @GET("/api/get_dealer_type")
    void getDealerType(@Query("status") String status, Callback<listdata<dealer_type>> callback);

    /**
     * Province, city and dealer-service lists all share the nv element type.
     */
    @GET("/api/get_province")
    void getProvince(@Query("status") String status, Callback<listdata<nv>> callback);

    /**
     * A null province_id is dropped from the query rather than sent empty.
     */
    @GET("/api/get_city")
    void getCity(@Query("status") String status, @Query("province_id") String provinceId, Callback<listdata<nv>> callback);

    @GET("/api/get_dealer_service")
    void getDealerService(@Query("status") String status, Callback<listdata<nv>> callback);

    // racing, safety riding

    @GET("/api/get_racing")
    void getRacing(@Query("status") String status, Callback<listdata<racing>> callback);

    @GET("/api/get_riding_info")
    void getRidingInfo(@Query("status") String status, Callback<listdata<riding_info>> callback);

    @GET("/api/get_riding_location")
    void getRidingLocation(@Query("status") String status, Callback<listdata<riding_location>> callback);

    @GET("/api/get_riding_contact")
    void getRidingContact(@Query("status") String status, Callback<listdata<riding_contact>> callback);

    // account

    @FormUrlEncoded
    @POST("/api/login")
    void login(@Field("email") String email, @Field("password") String password, @Field("fcm_token") String fcmToken,
               Callback<authentication> callback);

    /**
     * Logs in with email and hcid instead of a password, and yields the same authentication type
     * as login.
     */
    @FormUrlEncoded
    @POST("/api/login_comunity")
    void loginComunity(@Field("email") String email, @Field("hcid") String hcid, @Field("fcm_token") String fcmToken,
                       Callback<authentication> callback);

    /**
     * The reply is a listdata of strings, the same shape as register and submitCredit.
     */
    @FormUrlEncoded
    @POST("/api/forgot_password")
    void forgotPassword(@Field("email") String email, Callback<listdata<String>> callback);

    @FormUrlEncoded
    @POST("/api/register")
    void register(@Field("first_name") String firstName, @Field("last_name") String lastName, @Field("email") String email,
                  @Field("password") String password, @Field("hcid") String hcid, Callback<listdata<String>> callback);

    /**
     * Returns the user inside a data wrapper, picked by user_id.
     */
    @GET("/api/get_user_profile")
    void getUserProfile(@Query("status") String status, @Query("user_id") String userId, Callback<data<user>> callback);

    // reminders (SIM and STNK)

    @GET("/api/get_reminder")
    void getReminder(@Query("status") String status, Callback<reminderdata> callback);

    /**
     * registerSTNK and registerSIM send the same fields, except that the SIM form adds
     * license_number; both replies are parsed as stnk.
     */
    @FormUrlEncoded
    @POST("/api/register_stnk")
    void registerSTNK(@Field("vehicle_type_id") String vehicleTypeId, @Field("year") String year, @Field("email") String email,
                      @Field("name") String name, @Field("date") String date, Callback<stnk> callback);

    @FormUrlEncoded
    @POST("/api/register_sim")
    void registerSIM(@Field("vehicle_type_id") String vehicleTypeId, @Field("year") String year, @Field("email") String email,
                     @Field("name") String name, @Field("license_number") String licenseNumber, @Field("date") String date,
                     Callback<stnk> callback);

    /**
     * updateSIM adds an id field to the registerSIM fields and its reply is parsed as sim, while
     * updateSTNK below still yields stnk.
     */
    @FormUrlEncoded
    @POST("/api/update_sim")
    void updateSIM(@Field("id") String id, @Field("vehicle_type_id") String vehicleTypeId, @Field("year") String year,
                   @Field("email") String email, @Field("name") String name, @Field("license_number") String licenseNumber,
                   @Field("date") String date, Callback<sim> callback);

    @FormUrlEncoded
    @POST("/api/update_stnk")
    void updateSTNK(@Field("id") String id, @Field("vehicle_type_id") String vehicleTypeId, @Field("year") String year,
                    @Field("email") String email, @Field("name") String name, @Field("date") String date,
                    Callback<stnk> callback);

    // tour plan: places

    @GET("/api/get_hotel")
    void getHotel(@Query("status") String status, @Query("latitude") String latitude, @Query("longitude") String longitude,
                  Callback<listdata<place>> callback);

    /**
     * Takes the same coordinates and returns the same place type as getHotel, differing only in
     * path.
     */
    @GET("/api/get_resto")
    void getResto(@Query("status") String status, @Query("latitude") String latitude, @Query("longitude") String longitude,
                  Callback<listdata<place>> callback);

    /**
     * The String parts go as text parts, and the TypedFile is read only when the body is written,
     * so the file must still exist at that moment.
     */
    @Multipart
    @POST("/api/add_hotel")
    void addHotel(@Part("title") String title, @Part("body") String body, @Part("price") String price,
                  @Part("longitude") String longitude, @Part("latitude") String latitude, @Part("image") TypedFile image,
                  Callback<place> callback);

    /**
     * Same multipart layout as addHotel, posted to the resto path.
     */
    @Multipart
    @POST("/api/add_resto")
    void addResto(@Part("title") String title, @Part("body") String body, @Part("price") String price,
                  @Part("longitude") String longitude, @Part("latitude") String latitude, @Part("image") TypedFile image,
                  Callback<place> callback);

    // tour plan: trips

    @FormUrlEncoded
    @POST("/api/start_trip")
    void startTrip(@Field("longitude_start") String longitudeStart, @Field("latitude_start") String latitudeStart,
                   @Field("longitude_end") String longitudeEnd, @Field("latitude_end") String latitudeEnd,
                   @Field("distance") String distance, @Field("start_address") String startAddress,
                   @Field("end_address") String endAddress, @Field("user_id") String userId,
                   @Field("device_id") String deviceId, Callback<trip> callback);

    /**
     * Needs the trip_id of an existing trip, so startTrip has to come first; user_id and device_id
     * are sent as on startTrip.
     */
    @FormUrlEncoded
    @POST("/api/end_trip")
    void endTrip(@Field("trip_id") String tripId, @Field("distance") String distance, @Field("user_id") String userId,
                 @Field("device_id") String deviceId, Callback<trip> callback);

    /**
     * Attaches one image to a trip per request, using the same read-at-send rule for the TypedFile
     * as addHotel.
     */
    @Multipart
    @POST("/api/add_image_trip")
    void addImageTrip(@Part("trip_id") String tripId, @Part("image") TypedFile image, @Part("user_id") String userId,
                      @Part("device_id") String deviceId, Callback<trip> callback);

    /**
     * The list is filtered by type together with user_id and device_id.
     */
    @GET("/api/get_trip_list")
    void getTripList(@Query("status") String status, @Query("type") String type, @Query("user_id") String userId,
                     @Query("device_id") String deviceId, Callback<listdata<trip>> callback);

    /**
     * xs and trip_id are both sent as query values.
     */
    @GET("/api/get_check_in")
    void getCheckIn(@Query("xs") String xs, @Query("trip_id") String tripId, Callback<listdata<checkin>> callback);

    /**
     * Reports one check-in at the given coordinates for trip_id, with type sent as a separate
     * field.
     */
    @FormUrlEncoded
    @POST("/api/check_in_trip")
    void checkInTrip(@Field("type") String type, @Field("trip_id") String tripId, @Field("latitude") String latitude,
                     @Field("longitude") String longitude, Callback<checkin_trip> callback);

    /**
     * Coordinates are matched by query name, not position, so their order in the signature does
     * not matter.
     */
    @GET("/api/get_user_checkin_trip")
    void getUserCheckinTrip(@Query("status") String status, @Query("longitude") String longitude,
                            @Query("latitude") String latitude, Callback<listdata<checkin_trip>> callback);

    @GET("/api/get_top_user_journey")
    void getTopUserJourney(@Query("status") String status, Callback<listdata<user_journey>> callback);

    @GET("/api/get_top_user_check_in")
    void getTopUserCheckIn(@Query("status") String status, Callback<listdata<user_checkin>> callback);

    // homecoming (MBH) and rest-stop (BSH) programs

    @GET("/api/mbh_slider")
    void MBHSlider(@Query("status") String status, @Query("program_id") String programId,
                   Callback<listdata<slider_mbh>> callback);

    /**
     * Registration points are read with GET for one program_id.
     */
    @GET("/api/registerpoint")
    void registerpoint(@Query("status") String status, @Query("program_id") String programId,
                       Callback<listdata<register_point>> callback);

    /**
     * Takes the caller's coordinates along with program_id; null coordinates are dropped from the
     * query.
     */
    @GET("/api/listposko")
    void listposko(@Query("status") String status, @Query("program_id") String programId, @Query("latitude") String latitude,
                   @Query("longitude") String longitude, Callback<listdata<listposko>> callback);

    /**
     * Returns detailpost directly, with no list wrapper.
     */
    @GET("/api/detail_posko")
    void detail_posko(@Query("posko_id") String poskoId, @Query("status") String status, Callback<detailpost> callback);

    /**
     * Because the Callback carries the nested generic type, Gson parses the images inside each
     * fasilitasposko as post_facilities_image.
     */
    @GET("/api/fasilities_posko")
    void fasilities_posko(@Query("status") String status, @Query("program_id") String programId,
                          @Query("posko_id") String poskoId, @Query("type") String type,
                          Callback<listdata<fasilitasposko<post_facilities_image>>> callback);

    @GET("/api/informasihonda")
    void informasihonda(@Query("status") String status, @Query("program_id") String programId,
                        Callback<listdata<infohonda>> callback);

    @GET("/api/tips_berkendara")
    void tipsBerkendara(@Query("status") String status, @Query("program_id") String programId,
                        Callback<listdata<tips>> callback);

    /**
     * Like most program calls, it filters by program_id, and here also by type.
     */
    @GET("/api/pray")
    void pray(@Query("status") String status, @Query("program_id") String programId, @Query("type") String type,
              Callback<listdata<pray>> callback);

    @GET("/api/schedule_sholatcity")
    void scheduleSholatcity(@Query("status") String status, @Query("program_id") String programId,
                            Callback<listdata<schedule_sholat_city>> callback);

    /**
     * Needs city_id and date, and returns the non-generic datalist type.
     */
    @GET("/api/list_schedule_sholat")
    void listScheduleSholat(@Query("status") String status, @Query("program_id") String programId,
                            @Query("city_id") String cityId, @Query("date") String date, Callback<datalist> callback);
}

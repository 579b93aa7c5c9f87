/*
 * Holds the app's shared compile-time constants: two base URLs, the relative API paths joined to
 * them, key names for the saved session, request and content identifiers, and the SQL that creates
 * the local cache tables. Being const val, each value is copied into the code that uses it, so
 * changing one means rebuilding every user of it. The API paths have no leading slash, while both
 * base URLs end in one.
 */
package com.app.aji.hcid.Utils

object Constant {
    const val BASEURL = "https://portal.example/"
    const val BASEURL_APLIKA="https://api.portal.example/"
    const val KEYHONCO="xxx"
    const val KEYAPLIKA="YOUR_APP_KEY"
    /**
     * Written as a Long literal (120L) rather than an Int; its unit is set by the code that reads
     * it.
     */
    const val TIMEOUT = 120L


    const val URLQR = "qrcode"

    //////////////////////////////////KODE API//////////////////////////////////////////////
    const val URLLOGIN = "api/auth/login"
    const val URLLOGINFB = "api/auth/login_fb"
    const val URLLOGINGOOGLE = "api/auth/login_google"
    const val URLLOGINTWITTER = "api/auth/login_tw"
    const val URLREGISTER = "api/auth/register"
    const val GETNOTIF = "api/me/get_notifikasi"
    const val UPDATEFB = "api/me/update_login_facebook"
    const val UPDATEGOOGLE = "api/me/update_login_google"
    const val UPDATETW = "api/me/update_login_twitter"

    const val URLPROFILE = "api/me/get_profile"
    const val URLUPDATEPROFILE = "api/me/update_profile"

    const val URLAGENDA = "api/agenda"
    const val URLACARA = "api/me/get_event"
    const val URLACARADETIL = "api/me/get_event_detail"
    const val URLJOINEVENT = "api/me/set_event_member_attend"
    const val URLCHECKLIST = "api/me/get_checklist"
    const val URLTOPNEWS = "api/top_news"
    const val URLCOMMUNITY = "api/reference/get_community2"
    const val URLKOTA = "api/reference/get_city"
    const val URLPRODUCT = "api/reference/get_list_produk"
    const val URLPRODUCTDETIL = "api/reference/get_list_produk"
    const val URLBIKE = "api/reference/get_bike_type"
    const val URLPHOTO = "api/photo"
    const val URLPHOTODETAIL = "api/detail_photo"
    const val URLVIDEO = "api/video"
    const val URLHISTORYREDEEM = "api/me/get_history_redeem"
    const val URLHISTORYREDEEMDETAIL = "api/me/get_redeem_detail"
    const val URLHISTORYPOIN = "api/me/get_history_poin"
    const val URLPROPINSI = "api/reference/get_province"
    const val URLLISTHOBBY = "api/reference/get_hobby"
    const val URLLISTCSR = "api/reference/get_csr"
    const val URLLISTGAMES = "api/me/get_apps"
    const val URLBANNER = "api/reference/get_banner"
    const val URLREF = "api/reference/get_ref_member"
    const val URLREDEEMSUBMIT = "api/me/request_redeem"
    const val URLSURVEY = "api/me/get_survey"
    const val URLBERITA = "api/content"
    const val URLSTATICONTENT = "api/reference/get_static_content"

    //////////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////SESSION//////////////////////////////////////////////
    const val MYPREFERENCES = "HCID_SESSION"
    /**
     * Each key names one stored session value. The strings must stay distinct, because two tags
     * with the same text would read and overwrite the same entry.
     */
    const val TAGID = "S_ID"
    const val TAGNAME = "S_NAME"
    const val TAGPHOTO = "S_PHOTO"
    const val TAGEMAIL = "S_EMAIL"
    const val TAGQRCODE = "S_QRCODE"
    const val TAGMEMBER = "S_MEMBER"
    const val TAGEVENT = "S_EVENT"
    const val TAGTOKEN = "S_TOKEN"
    const val TAGFTOKEN = "S_FTOKEN"
    //////////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////DATA LAINNYA//////////////////////////////////////////////
    const val TAGHCID = "S_HCID"
    /**
     * LIMIT is held as the String "20", not a number, so code that needs it as an integer must
     * parse it first.
     */
    const val LIMIT = "20"
    const val FAQ_ADMIN="faq_admin"
    const val FAQ_MEMBER="faq_member"
    const val AGREEMENT_MEMBER="aggreement_member"
    const val BANNER_MAIN="main"
    const val BANNER_REDEEM="product"



    //////////////////////////////////LOCAL DATA//////////////////////////////////////////////
    const val ID_DATA_BANNER_NEWS="banner_news"
    const val ID_DATA_FAQ="faq"
    const val ID_DATA_EVENT="event"
    const val ID_DATA_NEWS="news"
    const val ID_DATA_TOPINFO="top_info"
    const val ID_DATA_QRCODE="qrcode"
    const val ID_DATA_EVENTCHECKLIST="event_checklist"

    /////////////////TABLE///////////////////////
    const val TBL_DATA="local_data"
    /**
     * Every column here is text and there is no primary key, so the schema itself does not reject
     * two rows with the same id.
     */
    const val C_TBL_DATA="create table local_data (id text,data text)"
    const val TBL_BANNER_HOME="banner_home"
    const val C_TBL_BANNER_HOME="create table banner_home (id text,poin text,name text,sku text,image text)"
    const val TBL_EVENT_HOME="event_home"
    /**
     * Only total_join and total_not_join are integer columns; all other event fields, dates
     * included, are stored as text.
     */
    const val C_TBL_EVENT_HOME="create table event_home (id text, dealer_id text,name text,desc text,date text,startdate text,enddate text,location text,dealer text,image text,total_join integer,info_event text,info_date text,total_not_join integer,status_join text,url_map_location text)"
    const val TBL_NEWS_HOME="news_home"
    const val C_TBL_NEWS_HOME="create table news_home (id text, date text,title text,summary text,domain text,image_thumb text,image_medium text,detail_url text,detail_url_web text,content text)"
}

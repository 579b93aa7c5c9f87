/*
 * Declares the content service's read calls as a Retrofit interface. List calls take a query map
 * whose entries become query parameters, and detail calls take an id as a path segment or as a
 * query value. Each method only builds a Call, so no request is sent until the caller runs execute
 * or enqueue, and a Call can run only once.
 */
package com.app.aji.hcid.Utils

import com.app.aji.hcid.ResponseModel.Berita
import com.app.aji.hcid.ResponseModel.Photo
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.TopInfo
import com.app.aji.hcid.ResponseModel.Video

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Content service at https://service.example/ (APIService.genService).
 */
interface API {
    @GET(Constant.URLBERITA)
    fun getBerita(@QueryMap query: Map<String, String>): Call<ResponseData<Berita>>

    /**
     * The path has no leading slash, so it is appended to the base URL's path; a null id makes
     * Retrofit throw while the request is being built, because a path value cannot be null.
     */
    @GET("api/content/{id}")
    fun getBeritaDetail(@Path("id") id: String?, @QueryMap query: Map<String, String>): Call<ResponseDataObject<Berita>>

    @GET(Constant.URLTOPNEWS)
    fun getTop(@QueryMap query: Map<String, String>): Call<ResponseDataObject<TopInfo>>

    @GET(Constant.URLPHOTO)
    fun getPhoto(@QueryMap query: Map<String, String>): Call<ResponseData<Photo>>

    @GET(Constant.URLPHOTODETAIL)
    fun getPhotoDetail(@Query("id") id: String): Call<ResponseData<Photo>>

    @GET(Constant.URLVIDEO)
    fun getVideo(@QueryMap query: Map<String, String>): Call<ResponseData<Video>>

    @GET("api/video/{id}")
    fun getVideoDetail(@Path("id") id: String, @QueryMap query: Map<String, String>): Call<ResponseDataObject<Video>>
}

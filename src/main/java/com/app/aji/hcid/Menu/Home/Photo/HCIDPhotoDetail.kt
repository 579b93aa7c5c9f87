/*
 * Shows one item's photos as a swipeable pager with a row of position dots. The item id comes from
 * the launching intent. fetchData requests that item's photos on start and on pull-to-refresh. A
 * successful response goes to onSuccessPhoto, which builds a new ImageSlideAdapter, resets the
 * pager to the first page and redraws the dots. A failed request, or a status that is not true,
 * ends in a toast instead.
 */
package com.app.aji.hcid.Menu.Home.Photo

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.aji.hcid.Adapter.ImageSlideAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Photo
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Helper
import kotlinx.android.synthetic.main.activity_hcidphoto_detail.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDPhotoDetail: BaseActivity() {

    private var id: String? = "0"
    private var imageSlideAdapter : ImageSlideAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidphoto_detail
    }

    private fun initConfig() {
        Helper.logEventPage(this, "photo_detail")
        // intent.extras is asserted non-null, so opening this screen with no extras at all throws;
        // with extras but no "id" key, id keeps its default "0".
        if(intent.extras!!.getString("id") != null) {
            id = intent.extras!!.getString("id")?: "0"
        }
        swiperefresh.setOnRefreshListener {
            fetchData(true)
        }
        fetchData(false)
    }

    /**
     * Rebuilds the indicator from scratch on every call. It clears the layout, adds size dots of
     * 30 by 30 pixels with 10-pixel margins, then gives the dot at current the other drawable. For
     * size 3 and current 1, three dots are added and the middle one is highlighted. A null layout
     * or an out-of-range current is caught and only printed.
     */
    private fun addBottomDots(layout_dots: LinearLayout?, size: Int, current: Int) {
        val dots = arrayOfNulls<ImageView>(size)

        try {
            layout_dots!!.removeAllViews()
            for (i in dots.indices) {
                dots[i] = ImageView(this)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(30, 30))
                params.setMargins(10, 10, 10, 10)
                dots[i]?.layoutParams = params
                dots[i]?.setImageResource(R.drawable.bg_oval_black)
                layout_dots.addView(dots[i])
            }
            if (dots.size > 0)
                dots[current]?.setImageResource(R.drawable.bg_oval_merah)
        } catch (e : Exception){
            e.printStackTrace()
        }

    }

    private fun fetchData(loading: Boolean) {
        if (loading) swiperefresh?.isRefreshing = true

        APIService.genService(this).getPhotoDetail(id!!).enqueue(object: Callback<ResponseData<Photo>>{
            override fun onFailure(call: Call<ResponseData<Photo>>?, t: Throwable?) {
                swiperefresh?.isRefreshing = false
                Helper.showToast(this@HCIDPhotoDetail, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(call: Call<ResponseData<Photo>>?, response: Response<ResponseData<Photo>>?) {
                swiperefresh?.isRefreshing = false
                // The cast lets the shared checkResponse take this typed response; the body is
                // read only after that check passes.
                if(Helper.checkResponse(this@HCIDPhotoDetail, response as Response<Any>)) {
                    onSuccessPhoto(response.body()!!)
                }
            }
        })
    }

    private fun onSuccessPhoto(res: ResponseData<Photo>){
        if (res.status == true) {
            imageSlideAdapter = ImageSlideAdapter(this, res.data?: ArrayList())
            pagerImage?.adapter = imageSlideAdapter

            pagerImage?.currentItem = 0
            addBottomDots(layout_dots, imageSlideAdapter?.count?: 0, 0)

            // On every page change the dots are rebuilt with the newly selected position
            // highlighted.
            pagerImage?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    addBottomDots(layout_dots, imageSlideAdapter?.count?: 0, position)
                }
                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
                override fun onPageScrollStateChanged(arg0: Int) {}
            })

        }else{
            val errMsg = if (res.message != null) res.message else "Gagal Load Data"
            Helper.showToast(this, errMsg!!)
        }
    }
}

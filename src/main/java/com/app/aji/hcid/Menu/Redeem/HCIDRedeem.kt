/*
 * Shows a redeem screen with the member's points, a grid of redeemable products and an
 * auto-advancing banner slider, loading both lists from the server. The load flow issues the
 * banner and product requests together, and the shared pair countLoopLoad and statusValidLoad
 * decides when the refresh spinner stops and whether the placeholder view is hidden. The nested
 * pager adapter turns each banner into a page, and a Handler loop advances it every 30 seconds
 * until the activity is destroyed.
 */
package com.app.aji.hcid.Menu.Redeem

import android.app.Activity
import android.content.Context
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.app.aji.hcid.Adapter.RedeemAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Banner
import com.app.aji.hcid.ResponseModel.ProductRedeem
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidredeem.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDRedeem : BaseActivity() {

    override fun getLayoutResourceId(): Int = R.layout.activity_hcidredeem

    /**
     * Set from the "points" extra before the adapter is built, because RedeemAdapter receives it
     * only at construction.
     */
    var pointMember : Int = 0

    /**
     * Counts calls to checkLoading during one load cycle; loadData resets it to 0.
     */
    var countLoopLoad : Int = 0
    /**
     * Stays true only if neither request fails and neither response has a false status.
     */
    var statusValidLoad : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadConfig()
    }

    fun loadConfig() {
        val act = this
        Helper.logEventPage(act,"redeem")
        redeemList.setHasFixedSize(true)
        redeemList.layoutManager = GridLayoutManager(this, 2)

        // Only a non-empty extra is used; for example "1500" shows as "1500" and sets pointMember
        // to 1500, and a missing extra leaves both at their defaults.
        if (intent.getStringExtra("points").orEmpty().isNotEmpty()) {
            pointRedeem.text = intent.getStringExtra("points") ?: "0"
            pointMember =  (intent.getStringExtra("points") ?: "0").toInt()
        }

        redeemAdapter = RedeemAdapter(act, R.layout.item_redeem, pointMember)
        redeemList.adapter = redeemAdapter
        swiperefresh!!.setOnRefreshListener { loadData() }

        titleToolbar.text = "Redeem"
        back.setOnClickListener { finish() }

        loadData()
    }

    /**
     * Resets the counter and flag before starting the requests, so a pull-to-refresh starts
     * counting from zero again.
     */
    fun loadData() {
        countLoopLoad = 0
        statusValidLoad = true
        swiperefresh?.isRefreshing = true
        loadBanner()
        loadRedeem()
    }

    fun loadRedeem() {
        // First of three checkLoading calls per cycle, made before the request so the two
        // callbacks bring the count to 2 and 3.
        checkLoading()
        // Requests product images sized to 170dp converted to pixels, sent as strings.
        val width : String = Helper.dpTopx(170f,this).toString()
        val height : String = Helper.dpTopx(170f,this).toString()
        APIService.genServiceAplika(this).getProductRedeem(width = width, height = height).enqueue(object : Callback<ResponseData<ProductRedeem>> {
            override fun onResponse(call: Call<ResponseData<ProductRedeem>>?, response: Response<ResponseData<ProductRedeem>>?) {
                // Counted after the response is handled, so a rejected response still advances
                // the loading count.
                if (Helper.checkResponse(this@HCIDRedeem, response as Response<Any>)) {
                    onSuccessRedeem(response.body()!!)
                }
                checkLoading()
            }

            override fun onFailure(call: Call<ResponseData<ProductRedeem>>?, t: Throwable?) {
                statusValidLoad = false
                checkLoading()
                Helper.showToast(this@HCIDRedeem, "Maaf koneksi terputus..", t)
                System.out.print(t?.message)
            }

        })
    }

    fun onSuccessRedeem(res: ResponseData<ProductRedeem>) {
        if (res.status == true) {
            // A null data list becomes an empty list, which clears the grid.
            redeemAdapter?.setmDataset(res.data ?: arrayListOf<Any>())
        } else {
            statusValidLoad = false
            Helper.showToast(this, res.message ?: "Gagal Load Data")
        }
    }

    private fun loadBanner() {
        // Asks for up to five product banners, as wide as the screen and 200dp tall in pixels.
        val queryMap = LinkedHashMap<String, String>()
        queryMap["cat"] = "product"
        queryMap["limit"] = "5"
        queryMap["width"] = Helper.getDimesionHp(this@HCIDRedeem).x.toString()
        queryMap["height"] = Helper.dpTopx(200f, this@HCIDRedeem).toString()
        APIService.genServiceAplika(this).getBanner(queryMap).enqueue(object : Callback<ResponseData<Banner>> {
            override fun onResponse(call: Call<ResponseData<Banner>>?, response: Response<ResponseData<Banner>>?) {
                if (Helper.checkResponse(this@HCIDRedeem, response as Response<Any>)) {
                    onSuccessBanner(response.body()!!)
                }
                checkLoading()
            }

            override fun onFailure(call: Call<ResponseData<Banner>>?, t: Throwable?) {
                statusValidLoad = false
                checkLoading()
                Helper.showToast(this@HCIDRedeem, "Maaf koneksi terputus..", t)
                System.out.print(t?.message)
            }

        })
    }

    fun onSuccessBanner(res: ResponseData<Banner>) {
        if (res.status == true) {
            succBanner(res.data ?: arrayListOf())
        } else {
            statusValidLoad = false
            Helper.showToast(this, res.message ?: "Gagal Load Data")
        }
    }

    private fun succBanner(images: ArrayList<Banner>) {
        // A new adapter is made on every successful load, so the pager is reset to the first page
        // and the dots are redrawn for the new count.
        adapterImageSliderNew = AdapterImageSliderNew(this@HCIDRedeem, images)
        pager.adapter = adapterImageSliderNew
        pager.currentItem = 0
        addBottomDots(layout_dots, adapterImageSliderNew!!.count, 0)
        // Old listeners are cleared first so repeated refreshes do not stack page-change
        // listeners.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(pos: Int) {
                addBottomDots(layout_dots, adapterImageSliderNew!!.count, pos)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        startAutoSlider(adapterImageSliderNew!!.count)
    }

    private var redeemAdapter: RedeemAdapter? = null

    private var adapterImageSliderNew: AdapterImageSliderNew? = null

    private fun startAutoSlider(count: Int) {
        try {
            // Drops any pending slide so only one timer loop runs after a reload.
            handler.removeCallbacksAndMessages(null)
            runnable = Runnable {
                // Advances one page and wraps at count; with 3 banners it cycles 0, 1, 2, 0.
                var pos = (pager?.currentItem ?: 0) + 1
                if (pos >= count) pos = 0
                pager?.setCurrentItem(pos)
                // Reposts itself, so the slide repeats every 30000 ms until callbacks are removed.
                handler.postDelayed(runnable, 30000)
            }
            handler.postDelayed(runnable, 30000)
        } catch (e: Exception) {
        }
    }

    private var runnable: Runnable? = null
    private val handler = Handler()

    override fun onDestroy() {
        // Stops the slider loop so the runnable no longer touches the pager after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun addBottomDots(layoutDots: LinearLayout?, size: Int, current: Int) {
        // Rebuilds all dots from scratch on each call: every dot is 30 by 30 pixels with 10-pixel
        // margins and black, and only the current index is red; with size 0 nothing is drawn or
        // highlighted. Any exception in this block is caught and ignored.
        val dots = arrayOfNulls<ImageView>(size)

        try {
            layoutDots!!.removeAllViews()
            for (i in dots.indices) {
                dots[i] = ImageView(this)
                val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams(30, 30))
                params.setMargins(10, 10, 10, 10)
                dots[i]!!.layoutParams = params
                dots[i]!!.setImageResource(R.drawable.bg_oval_black)
                layoutDots.addView(dots[i])
            }
            if (dots.isNotEmpty()) dots[current]!!.setImageResource(R.drawable.bg_oval_merah)
        } catch (e: Exception) {
        }
    }

    // Ends the loading state once the second load step has reported back
    fun checkLoading() : Boolean {
        // Loading ends on the third call in a cycle. That call finishes the spinner even if a
        // request failed, but the placeholder is hidden only when statusValidLoad is still true.
        countLoopLoad++
        if (countLoopLoad == 3) {
            if (statusValidLoad) {
                hideData?.visibility = View.GONE
            }
            swiperefresh?.isRefreshing = false
            return true
        }

        return false
    }

    /**
     * Pager adapter that shows one inflated slider page per banner and uses the page view itself
     * as the key object.
     */
    class AdapterImageSliderNew(
            private val act: Activity,
            private var items: ArrayList<Banner>?
    ) : PagerAdapter() {

        private var onItemClickListener: OnItemClickListener? = null

        interface OnItemClickListener {
            fun onItemClick(view: View, obj: Image)
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Relies on the page root being a RelativeLayout, since the object returned by
            // instantiateItem is that view.
            return view === `object` as RelativeLayout
        }

        override fun getCount(): Int {
            return items!!.size
        }

        fun getItem(pos: Int): Banner {
            return items!![pos]
        }

        fun setItems(items: ArrayList<Banner>) {
            // Replaces the list and notifies the pager so it recounts the pages.
            this.items = items
            notifyDataSetChanged()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val o = items!![position]
            val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = inflater.inflate(R.layout.item_slider_image, container, false)
            val image = v.findViewById<View>(R.id.image) as ImageView
            // Loads the banner's image string into the page's ImageView through Helper.
            Helper.showImageOrginalBanner(act, image, o.image as String)

            (container as ViewPager).addView(v)
            // The page is added to the container here and removed again in destroyItem.
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as RelativeLayout)
        }
    }

}

/*
 * A home-screen fragment that first fills a banner pager, an event list and a news list from a
 * local database, then refreshes all three from the network. initConfig sets up the RecyclerViews,
 * adapters and pull-to-refresh, then calls initData. initData zips the three cached lists and,
 * when it completes, calls loadData. loadData starts a numbered round of three requests; every
 * callback ignores itself if a newer round has started, otherwise it updates an adapter, rewrites
 * the matching local table and calls checkLoading, which stops the spinner after the third
 * completion. The banner pager gets indicator dots and a 30-second auto-advance timer, which
 * onDestroyView cancels.
 */
package com.app.aji.hcid.Menu.Home

import android.app.Activity
import android.content.Context
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.app.aji.hcid.Adapter.EventAdapter
import com.app.aji.hcid.Adapter.NewsAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.ResponseModel.Banner
import com.app.aji.hcid.ResponseModel.Berita
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_home.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDHome : BaseFragment(){
    private var v: View? = null
    private var eventLinear: LinearLayoutManager? = null
    private var newsLinear: LinearLayoutManager? = null
    private var adapterImageSliderNew: AdapterImageSliderNew? = null
    /**
     * Handler() binds to the Looper of the thread that builds the fragment, so slide runnables run
     * on that thread.
     */
    private val handler: Handler = Handler()
    private var runnable: Runnable? = null

    private var newsAdapter: NewsAdapter? = null
    private var eventAdapter: EventAdapter? = null


    /**
     * Counts finished requests in the current round; loadData resets it to 0 and checkLoading
     * compares it with 3.
     */
    var countLoopLoad = 0
    /**
     * Each callback captures this value when its request is sent and returns early if it has
     * changed, so late replies from an older round touch neither the adapters nor countLoopLoad.
     */
    private var loadRound = 0
    /**
     * Set true at the start of a round and false on any network failure or response with a status
     * other than true; checkLoading reads it to decide whether hideData is hidden.
     */
    var statusValidLoad = true
    var dbLocal: DBLocal? = null
    var listBerita: ArrayList<Berita> = ArrayList()
    var listBanner: ArrayList<Banner> = ArrayList()
    var listEvent: ArrayList<Acara> = ArrayList()
    /**
     * Becomes true only when the cached news and banner lists are both non-empty.
     */
    var checkLocal = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_home, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    override fun onDestroyView() {
        // Drops the pending slide step so it cannot run after the view is gone.
        runnable?.let { handler.removeCallbacks(it) }
        super.onDestroyView()
    }

    private fun initConfig() {
        Helper.logEventPage(activity,"home")
        dbLocal = DBLocal(context!!)
        eventLinear = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        newsLinear = LinearLayoutManager(activity)
        eventHome.setHasFixedSize(true)
        eventHome.layoutManager=eventLinear
        newsHome.setHasFixedSize(true)
        newsHome.layoutManager=newsLinear

        // Pull-to-refresh passes true so the spinner appears at once, before any reply arrives.
        swiperefresh.setOnRefreshListener { loadData(true) }

        eventAdapter = EventAdapter(context as Context,R.layout.item_event_home)
        eventHome.adapter=eventAdapter

        newsAdapter = NewsAdapter(context as Context,R.layout.item_news,"home")
        newsHome.adapter=newsAdapter

       // initData runs last because it pushes cached lists into the adapters set just above.
       initData()
    }

    /**
     * On a hide/show transaction the data is reloaded quietly, without forcing the spinner on.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadData(false)
            Helper.logEventPage(activity,"home")
        }
    }

    /**
     * Example: round 1 is still pending when the user pulls to refresh; loadRound becomes 2 and
     * the count returns to 0, so stale round-1 replies return early and only round-2 callbacks can
     * bring the count to 3.
     */
    fun loadData(loading: Boolean) {
        statusValidLoad = true
        if (loading) {
            swiperefresh.isRefreshing = true
        }

        countLoopLoad = 0
        loadRound++
        loadBanner()
        loadEvent()
        loadNews()
    }

    private fun loadNews() {
        val p = LinkedHashMap<String, String>()
        p["key"] = "xxx"

        // Thumbnail width and height are both 80dp converted to pixels for this screen.
        p["img_width"] = Helper.dpTopx(80f,context!!).toString()
        p["img_height"] = Helper.dpTopx(80f,context!!).toString()

        val round = loadRound
        APIService.genService(context!!).getBerita(p).enqueue(object : Callback<ResponseData<Berita>> {
            override fun onFailure(call: Call<ResponseData<Berita>>?, t: Throwable?) {
                if (round != loadRound) return
                // A failure still counts as a completion, so the spinner stops even if every
                // request fails.
                statusValidLoad = false
                checkLoading()
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
                System.out.print(t?.message)
            }

            override fun onResponse(call: Call<ResponseData<Berita>>?, response: Response<ResponseData<Berita>>?) {
                if (round != loadRound) return
                // checkLoading runs after the body is handled, so a failed response still counts
                // toward the three completions.
                if (Helper.checkResponse(activity, response as Response<Any>)) onSuccessNews(response.body()!!)
                checkLoading()
            }
        })
    }

    private fun loadEvent() {
        val round = loadRound
        // Event images are requested at 140dp converted to pixels for both sides.
        APIService.genServiceAplika(context!!).getAcara("5",null, Helper.dpTopx(140f,context!!).toString(),Helper.dpTopx(140f,context!!).toString() )
                .enqueue(object : Callback<ResponseData<Acara>> {
                    override fun onFailure(call: Call<ResponseData<Acara>>?, t: Throwable?) {
                        if (round != loadRound) return
                        statusValidLoad = false
                        checkLoading()
                        Helper.showToast(activity, "Maaf koneksi terputus..", t)
                        System.out.print(t?.message)
                    }

                    override fun onResponse(call: Call<ResponseData<Acara>>?, response: Response<ResponseData<Acara>>?) {
                        if (round != loadRound) return
                        // The cast lets Helper.checkResponse take any response; body()!! assumes
                        // the body is non-null whenever that check passes.
                        if (Helper.checkResponse(activity, response as Response<Any>)) onSuccesEvent(response.body()!!)
                        checkLoading()
                    }
                })
    }

    /**
     * Only a status equal to true is success, so a null status takes the error branch; null data
     * becomes an empty list, which clears both the adapter and the cached table.
     */
    fun onSuccesEvent(res: ResponseData<Acara>) {
        if (res.status == true) {
            eventAdapter?.setmDataset(res.data ?: java.util.ArrayList<Any>())
            saveToLocalEvent(res.data ?: ArrayList())
        } else {
            statusValidLoad = false
            Helper.showToast(activity!!, res.message ?: "Gagal Load Data")
        }
    }

    fun onSuccessNews(res: ResponseData<Berita>) {
        if (res.status == true) {
            newsAdapter?.setmDataset(res.data ?: java.util.ArrayList<Any>())
            saveToLocalNews(res.data ?: ArrayList())
        } else {
            statusValidLoad = false
            Helper.showToast(activity!!, res.message ?: "Gagal Load Data")
        }
    }

    private fun loadBanner() {
        val p = LinkedHashMap<String, String>()
        p["cat"] = "main"
        p["limit"] = "5"
        // Banner width is the screen width in pixels from Helper.getDimesionHp, and its height is
        // 200dp in pixels.
        p["width"] = Helper.getDimesionHp(activity).x.toString()
        p["height"] = Helper.dpTopx(200f,context!!).toString()

        val round = loadRound
        APIService.genServiceAplika(context!!).getBanner(p).enqueue(object : Callback<ResponseData<Banner>> {
            override fun onFailure(call: Call<ResponseData<Banner>>?, t: Throwable?) {
                if (round != loadRound) return
                statusValidLoad = false
                checkLoading()
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
                System.out.print(t?.message)
            }

            override fun onResponse(call: Call<ResponseData<Banner>>?, response: Response<ResponseData<Banner>>?) {
                if (round != loadRound) return
                if (Helper.checkResponse(activity, response as Response<Any>)) onSuccessBanner(response.body()!!)
                checkLoading()
            }
        })
    }

    fun onSuccessBanner(res: ResponseData<Banner>) {
        if (res.status == true) {
            succBanner(res.data?:ArrayList())
            saveToLocalBanner(res.data?: ArrayList())
        } else {
            statusValidLoad = false
            Helper.showToast(activity!!, res.message ?: "Gagal Load Data")
        }
    }

    /**
     * Called for both cached and fresh banners; each call builds a new adapter, resets the pager
     * to page 0, redraws the dots and restarts the timer.
     */
    private fun succBanner(banners: ArrayList<Banner>) {
        adapterImageSliderNew = AdapterImageSliderNew(activity as BaseActivity, banners)
        pager.adapter = adapterImageSliderNew
        pager.currentItem = 0

        addBottomDots(layout_dots, adapterImageSliderNew!!.count, 0)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(pos: Int) {
                // Reads the count from the field, so it follows the latest adapter rather than the
                // one in place when this listener was added.
                addBottomDots(layout_dots, adapterImageSliderNew!!.count, pos)

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        startAutoSlider(adapterImageSliderNew!!.count)
    }

    /**
     * Rebuilds every dot on each call: with 3 banners and current 1, it adds three 30x30 px black
     * ovals with 10 px margins and turns the second one red. Any exception inside is caught and
     * ignored.
     */
    private fun addBottomDots(layout_dots: LinearLayout?, size: Int, current: Int) {
        val dots = arrayOfNulls<ImageView>(size)

        try {
            layout_dots!!.removeAllViews()
            for (i in dots.indices) {
                dots[i] = ImageView(activity)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams(30, 30))
                params.setMargins(10, 10, 10, 10)
                dots[i]?.layoutParams = params
                dots[i]?.setImageResource(R.drawable.bg_oval_black)
                layout_dots.addView(dots[i])
            }

            // The size check avoids indexing an empty array when there are no banners.
            if (dots.size > 0)
                dots[current]?.setImageResource(R.drawable.bg_oval_merah)
        } catch (e: Exception) {
        }

    }

    /**
     * Every 30000 ms the pager moves one page forward and wraps at count; with count 3 the pages
     * go 0, 1, 2, 0.
     */
    private fun startAutoSlider(count: Int) {
        try {
            // Stop the previous slide loop so each reload keeps a single timer
            runnable?.let { handler.removeCallbacks(it) }
            runnable = object : Runnable {
                override fun run() {
                    // The safe call on pager copes with the view being gone when the step runs.
                    var pos = pager?.currentItem?:0
                    pos += 1
                    if (pos >= count) pos = 0
                    pager?.setCurrentItem(pos)
                    // Reposts the runnable held in the field, which is this same object unless a
                    // later startAutoSlider has replaced it.
                    handler.postDelayed(runnable, 30000)
                }
            }
            handler.postDelayed(runnable, 30000)
        } catch (e: java.lang.Exception) {

        }

    }


    // Called once per finished request; banner, event and news make three
    fun checkLoading(): Boolean {
        countLoopLoad++
        if (countLoopLoad == 3) {
            // The spinner always stops on the third completion, but the placeholder is hidden only
            // if the whole round succeeded; because the test is ==, further calls in the same
            // round do nothing.
            if (statusValidLoad) hideData?.visibility = View.GONE
            swiperefresh?.isRefreshing = false
            return true
        }
        return false
    }


    /**
     * Because doOnSubscribe sits below subscribeOn, the table delete runs on the thread that calls
     * this method, and observeOn sends the save to the main thread, so the old rows are cleared
     * before the new ones are written.
     */
    fun saveToLocalNews(data: ArrayList<Berita>) {
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    dbLocal?.deleteDataTable("news_home")
                }
                .subscribe({
                    dbLocal?.saveNewsHome(it)
                }, {
                    System.out.print(it)
                })
    }

    /**
     * Uses the same delete-then-save order as saveToLocalNews, on the banner_home table.
     */
    fun saveToLocalBanner(data: ArrayList<Banner>) {
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    dbLocal?.deleteDataTable("banner_home")
                }
                .subscribe({
                    dbLocal?.saveBannerHome(it)
                }, {
                    System.out.print(it)
                })
    }

    /**
     * Uses the same delete-then-save order as saveToLocalNews, on the event_home table.
     */
    fun saveToLocalEvent(data: ArrayList<Acara>) {
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    dbLocal?.deleteDataTable("event_home")
                }
                .subscribe({
                    dbLocal?.saveEventHome(it)
                }, {
                    System.out.print(it)
                })
    }

    /**
     * zip emits once, after all three cached sources have emitted; the zipper only stores the
     * lists in fields and returns Unit. onErrorReturn logs the error and emits Unit, so the stream
     * still completes and the network load still starts. The subscribe block gets each item before
     * doOnComplete runs, so checkLocal is already set when it is read.
     */
    fun initData() {
        Observable.zip(dbLocal?.showNewsHome(),
                dbLocal?.showBannerHome(),
                dbLocal?.showEventHome(),
                Function3<ArrayList<Berita>, ArrayList<Banner>, ArrayList<Acara>, Unit> { t1, t2, t3 ->
                    listBerita = t1
                    listBanner = t2
                    listEvent = t3
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    checkLocal = false
                }
                .onErrorReturn {
                    System.out.print(it)
                }
                .doOnComplete {
                    // If the cache filled the screen, the placeholder is hidden and the spinner
                    // stays off; otherwise the spinner shows while loadData fetches.
                    if (checkLocal) hideData?.visibility = View.GONE
                    else swiperefresh?.isRefreshing = true
                    loadData(false)
                }
                .subscribe {
                    // News and banners must both be cached to use the cache; events may be empty.
                    if (listBerita.size > 0 && listBanner.size > 0) {
                        checkLocal = true
                        newsAdapter?.setmDataset(listBerita)
                        succBanner(listBanner)
                        eventAdapter?.setmDataset(listEvent)
                    }
                }
    }

    /**
     * Each page is one banner inflated from item_slider_image. isViewFromObject casts to
     * RelativeLayout, so that layout's root must be a RelativeLayout or paging throws
     * ClassCastException.
     */
    class AdapterImageSliderNew(private val act: Activity, private var items: ArrayList<Banner>?) : PagerAdapter() {

        private var onItemClickListener: OnItemClickListener? = null

        interface OnItemClickListener {
            fun onItemClick(view: View, obj: Image)
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getCount(): Int {
            // items!! throws if the list is null; callers in this fragment always pass a list.
            return items!!.size
        }

        fun getItem(pos: Int): Banner {
            return items!![pos]
        }

        /**
         * Replaces the list and tells the pager to rebuild its pages.
         */
        fun setItems(items: ArrayList<Banner>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object` as RelativeLayout
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val banner = items!![position]
            val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = inflater.inflate(R.layout.item_slider_image, container, false)
            val image = v.findViewById(R.id.image) as ImageView
            // banner.image is cast to String, so a null image throws here.
            Helper.showImageOrginalBanner(act,image, banner.image as String)
            (container as ViewPager).addView(v)

            // The inflated view is also the page key that isViewFromObject and destroyItem
            // receive.
            return v
        }

        /**
         * Removes the page's view from the pager when the pager drops that position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as RelativeLayout)
        }

    }

}

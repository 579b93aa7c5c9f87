/*
 * Drives a news screen with a paged news list, a banner showing one news item, and top-news and
 * top-community lists. Cached copies from DBLocal are shown first, then fresh data is loaded from
 * the server. A first load sends two requests at once: the news page and the top info. Each
 * request reports its outcome once through checkLoading, and the second report ends the refresh.
 * Later news pages load when the scroll view reaches its bottom, and each fresh result is written
 * back to DBLocal.
 */
package com.app.aji.hcid.Menu.Home.News

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.Adapter.NewsAdapter
import com.app.aji.hcid.Adapter.TopCommunityAdapter
import com.app.aji.hcid.Adapter.TopNewsAdapter
import com.app.aji.hcid.ResponseModel.Berita
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.TopInfo
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import java.util.Random

import retrofit2.Call
import retrofit2.Response

/**
 * Every callback below reads v, so none of them may run before onCreateView has inflated and
 * stored the layout.
 */
class HCIDNews : BaseFragment() {
    /**
     * True while a news page request is in flight, so the scroll listener does not start a second
     * page request on top of it.
     */
    var onLoading = false
    var querySearch: String? = ""
    /**
     * Set to false by any failed report to checkLoading; the placeholder is hidden only if it is
     * still true after both reports.
     */
    var statusValidLoad = true
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var newsAdapter: NewsAdapter
    lateinit var v: View
    /**
     * Id of the item shown in the banner, set from the cache or from onSuccessBanner; an empty
     * value makes banner clicks do nothing.
     */
    var idDetail = ""
    /**
     * Set when a page comes back with no items, which stops scroll paging until a later page
     * returns items again.
     */
    var isReachMaxSizeOnServer = false
    /**
     * Counts checkLoading reports since the last loadData; the top request and the first news page
     * each add one.
     */
    var countLoopLoad = 0
    var dbLocal: DBLocal? = null
    var listBeritaLocal: ArrayList<Berita> = ArrayList()
    var beritaBannerLocal: Berita? = null
    var topInfoLocal: TopInfo? = null
    /**
     * Set in the subscriber of initData when all three cached parts exist; doOnComplete reads it
     * afterwards.
     */
    var checkLocal = false
    var topCommunityAdapter: TopCommunityAdapter? = null
    var topNewsAdapter: TopNewsAdapter? = null
    var linearMgrTopNews: LinearLayoutManager? = null
    var linearMgrTopCom: LinearLayoutManager? = null
    /**
     * Kept so the listener added earlier can be removed before a new one is added, and listeners
     * do not pile up.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_news, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    private fun initConfig() {
        Helper.logEventPage(activity, "news")
        // dbLocal and the adapters must exist before initData runs, because its cache callbacks
        // fill these adapters.
        dbLocal = DBLocal(context!!)

        linearLayoutManager = LinearLayoutManager(context)
        newsAdapter = NewsAdapter(context!!, R.layout.item_news, "news")
        v.findViewById<RecyclerView>(R.id.newsList).apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            adapter = newsAdapter
        }
        linearMgrTopNews = LinearLayoutManager(context)
        linearMgrTopCom = LinearLayoutManager(context)
        topCommunityAdapter = TopCommunityAdapter(context!!, R.layout.item_top_community)
        topNewsAdapter = TopNewsAdapter(context!!, R.layout.item_top_news, "news")
        v.findViewById<RecyclerView>(R.id.list_top_news).apply {
            layoutManager = linearMgrTopNews
            setHasFixedSize(true)
            adapter = topNewsAdapter
        }
        v.findViewById<RecyclerView>(R.id.list_top_community).apply {
            layoutManager = linearMgrTopCom
            setHasFixedSize(true)
            adapter = topCommunityAdapter
        }
        // A pull to refresh reloads the top info and the first news page and shows the spinner
        // right away.
        v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.setOnRefreshListener {
            loadData(true)
        }
        v.findViewById<ConstraintLayout>(R.id.newsBanner).setOnClickListener {
            clickNewsBanner()
        }
        // initData is called last, after all three lists have adapters, and it calls loadData when
        // the cache read ends.
        initData()
    }

    private fun loadData(loading: Boolean = false) {
        // Resetting both fields starts a new two-report round for checkLoading, so results from an
        // earlier round do not count.
        countLoopLoad = 0
        statusValidLoad = true
        if (loading) {
            v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = true
        }
        loadTop()
        loadDataNews(loading)
    }

    /**
     * Requests one page of news. An empty lastId asks for the first page; statusAdd true appends
     * the result for scroll paging. A false or null statusAdd replaces the list and then loads a
     * banner item.
     */
    private fun loadDataNews(loading: Boolean = false, lastId: String? = "", statusAdd: Boolean? = false) {
        onLoading = true
        val map = mutableMapOf<String, String>()
        map["key"] = "xxx"
        // Thumbnail size is asked as 80dp in pixels, so the server can size its images to this
        // screen density.
        map["img_width"] = Helper.dpTopx(80f, context!!).toString()
        map["img_height"] = Helper.dpTopx(80f, context!!).toString()
        map["last_id"] = lastId ?: ""
        map["limit"] = Constant.LIMIT
        val call = APIService.genService(context!!).getBerita(map)
        call.enqueue(object : retrofit2.Callback<ResponseData<Berita>> {
            override fun onResponse(call: Call<ResponseData<Berita>>?, response: retrofit2.Response<ResponseData<Berita>>?) {
                onLoading = false
                if (v != null) {
                    v.findViewById<ProgressBar>(R.id.bottomProgress)?.visibility = View.GONE
                }
                if (Helper.checkResponse(activity, response as Response<Any>)) {
                    onSuccessNews(response.body()!!, statusAdd)

                    // The elvis operator binds tighter than ==, so this reads (statusAdd ?: false)
                    // == false, and a null statusAdd counts as a first-page load.
                    if (statusAdd ?: false == false) {
                        loadDetail(response.body()!!.data ?: ArrayList())
                    }
                } else {
                    // Only a first-page load reports to checkLoading, so a failed scroll page does
                    // not change the count for the current round.
                    if (statusAdd!! == false) {
                        checkLoading(false)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseData<Berita>>?, t: Throwable?) {
                if (statusAdd!! == false) {
                    checkLoading(false)
                }
                print(t?.message)
                if (v != null) {
                    v.findViewById<ProgressBar>(R.id.bottomProgress)?.visibility = View.GONE
                }
                onLoading = false
                Helper.showToast(activity, "Maaf koneksi terputus..", t)

                // The spinner is stopped here as well as in checkLoading, because a failed news
                // request never reaches loadDetail, which would otherwise stop it.
                v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
            }

        })
    }

    /**
     * Runs beside the first news page; each outcome (failure, bad response, or body status)
     * reports exactly once to checkLoading.
     */
    private fun loadTop() {
        val map = mutableMapOf<String, String>()
        map["img_width"] = Helper.dpTopx(80f, context!!).toString()
        map["img_height"] = Helper.dpTopx(80f, context!!).toString()
        APIService.genService(context!!).getTop(map).enqueue(object : retrofit2.Callback<ResponseDataObject<TopInfo>> {
            override fun onFailure(call: Call<ResponseDataObject<TopInfo>>?, t: Throwable?) {
                checkLoading(false)
            }

            override fun onResponse(
                call: Call<ResponseDataObject<TopInfo>>?,
                response: retrofit2.Response<ResponseDataObject<TopInfo>>?
            ) {
                if (Helper.checkResponse(activity, response as Response<Any>)) {
                    onSuccessTop(response.body()!!)
                } else {
                    checkLoading(false)
                }
            }
        })

    }

    /**
     * Picks a random banner item from the first ten items of the page and asks for its full
     * detail. With 4 items the index is one of 0 to 3; with 25 items it is one of 0 to 9. Nothing
     * is requested for an empty page or a detached fragment.
     */
    fun loadDetail(data: ArrayList<Berita>) {
        if (data.isEmpty()) return
        // banner shows a random item from the first ten news
        val index = Random().nextInt(minOf(10, data.size))
        val act = activity ?: return
        val imgWidth = Helper.getDimesionHp(act).x
        var map = mutableMapOf<String, String>()
        map["key"] = "xxx"
        map["img_width"] = imgWidth.toString()
        // The banner image is asked at 80 percent of the width taken from getDimesionHp; a width
        // of 1080 gives a height of 864.
        map["img_height"] = ((imgWidth.toDouble() * 0.8).toInt()).toString()
        APIService.genService(act).getBeritaDetail(data[index].id, map)
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Berita>> {
                override fun onResponse(
                    call: Call<ResponseDataObject<Berita>>?,
                    response: retrofit2.Response<ResponseDataObject<Berita>>?
                ) {
                    // This is where a successful first-page load stops the spinner, whether or not
                    // a banner is shown.
                    v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false

                    if (Helper.checkResponse(activity, response as Response<Any>)) {
                        // The banner is updated only when the body reports success and carries
                        // data; otherwise the previous banner stays in place.
                        if (response.body()!!.status ?: false && response.body()!!.data != null) {
                            onSuccessBanner(response.body()!!.data!!)
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseDataObject<Berita>>?, t: Throwable?) {
                    v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false

                    print(t?.message)
                }

            })
    }

    /**
     * Updates the banner views, stores the id for clickNewsBanner, and caches the item so the next
     * initData can show it before the network answers.
     */
    fun onSuccessBanner(data: Berita) {
        idDetail = data?.id ?: ""
        v.findViewById<TextView>(R.id.newsBy).text = data?.domain
        v.findViewById<TextView>(R.id.newsDate).text = data?.date
        v.findViewById<TextView>(R.id.newsTitle).text = data?.title
        Helper.showImageOrginal(
            act = activity as BaseActivity,
            imageView = v.findViewById<ImageView>(R.id.newsImage),
            url = data.image_medium as String
        )
        saveLocalBannerNews(data)
    }

    /**
     * Each time the fragment is shown again, the page event is logged and a reload starts without
     * the refresh spinner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            Helper.logEventPage(activity, "news")
            loadData()
        }
    }

    /**
     * On success, a scroll page is appended; a first page replaces the list, reports success to
     * checkLoading, and is cached. The placeholder is hidden directly here, so a good news list
     * shows even if the top request fails. On failure, only a first page reports to checkLoading,
     * and a toast shows the server message or a fallback text.
     */
    fun onSuccessNews(res: ResponseData<Berita>, statusAdd: Boolean? = false) {
        val status = res?.status ?: false
        if (status == true) {
            if (statusAdd ?: false == true) {
                newsAdapter?.addmDataset(res.data ?: ArrayList())
            } else {
                checkLoading(true)
                newsAdapter?.setmDataset(res.data ?: ArrayList<Any>())
                saveLocalNews(res?.data ?: ArrayList())
            }
            // A non-empty page installs the scroll listener; an empty page marks the end of the
            // server data.
            if ((res.data?.size ?: 0) > 0) {
                setListenerRecycleView()
                isReachMaxSizeOnServer = false
            } else {
                isReachMaxSizeOnServer = true
            }
            v?.findViewById<View>(R.id.hideData)?.visibility = View.GONE

        } else {
            if (statusAdd == null) throw NullPointerException()
            if (statusAdd == false) {
                checkLoading(false)
            }
            activity?.let { Helper.showToast(it, res?.message ?: "Gagal Load Data") }
        }
    }

    /**
     * On success, fills both top lists and their labels and caches the TopInfo; on failure,
     * reports to checkLoading and shows a toast.
     */
    fun onSuccessTop(res: ResponseDataObject<TopInfo>) {
        val status = res?.status ?: false
        if (status == true) {
            checkLoading(true)
            v.findViewById<TextView>(R.id.labeltopnews).text = res?.data?.news?.title ?: ""
            v.findViewById<TextView>(R.id.labeltopcommunity).text = res?.data?.community?.title ?: ""
            topNewsAdapter?.setmDataset(res?.data?.news?.data ?: ArrayList<Any>())
            topCommunityAdapter?.setmDataset(res?.data?.community?.data ?: ArrayList<Any>())
            res?.data?.let { saveLocalTopInfo(it) }

        } else {
            checkLoading(false)
            Helper.showToast(activity!!, res?.message ?: "Gagal Load Data")
        }
    }

    /**
     * Loads the next page when the scroll view reaches the bottom of its content.
     */
    private fun setListenerRecycleView() {
        val observer = v.findViewById<NestedScrollView>(R.id.nestedScroll)?.viewTreeObserver
        // The old listener is removed first, because this method runs after every non-empty page.
        scrollListener?.let { observer?.removeOnScrollChangedListener(it) }
        val listener = ViewTreeObserver.OnScrollChangedListener {
            // load the next page once the scroll reaches the bottom of the content
            val view = v.findViewById<NestedScrollView>(R.id.nestedScroll)
            // diff is the content bottom minus the bottom edge of the visible area. For a content
            // bottom of 3000, a height of 1800 and scrollY of 1200, diff is 0, and the next page
            // is requested.
            val diff = (view?.getChildAt(0)?.bottom ?: -1) - ((view?.height ?: 0) + (view?.scrollY ?: 0))
            if (diff <= 0) {
                Log.i("info", "bottom")
                if (!onLoading && !isReachMaxSizeOnServer) {
                    v.findViewById<ProgressBar>(R.id.bottomProgress)?.visibility = View.VISIBLE
                    // The last item's id is passed as last_id, and statusAdd true makes the result
                    // append to the list instead of replacing it.
                    loadDataNews(false, (newsAdapter?.getLastData() as? Berita)?.id, true)
                }
            }
        }
        scrollListener = listener
        observer?.addOnScrollChangedListener(listener)
    }

    /**
     * Opens HCIDNewsDetail with the banner id as its "id" extra, but only once a banner from the
     * cache or the server has set idDetail.
     */
    fun clickNewsBanner() {
        if (idDetail.length != 0) {
            val i = Intent(context, HCIDNewsDetail::class.java)
            i.putExtra("id", idDetail)
            startActivity(i)
        }
    }

    /**
     * Returns true only on the second report since loadData. For example, a call with true and
     * then one with false gives count 2 and statusValidLoad false, so the spinner stops but the
     * placeholder stays. Reports after the second do nothing and return false.
     */
    fun checkLoading(succeeded: Boolean): Boolean {
        countLoopLoad += 1
        if (succeeded == false) {
            statusValidLoad = succeeded
        }
        if (countLoopLoad == 2) {
            if (statusValidLoad) {
                v?.findViewById<View>(R.id.hideData)?.visibility = View.GONE
            }
            v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
            return true
        }
        return false
    }

    /**
     * subscribeOn only moves the emission of just; observeOn delivers the item to the consumer on
     * the main thread, so the write runs there. Errors are only printed.
     */
    fun saveLocalNews(data: ArrayList<Berita>) {
        Observable.just(data).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ArrayList<Berita>> { item -> dbLocal?.saveNews(item) }, Consumer<Throwable> { item -> print(item) })
    }


    fun saveLocalTopInfo(data: TopInfo) {
        Observable.just(data).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<TopInfo> { item -> dbLocal?.saveTopInfo(item) }, Consumer<Throwable> { item -> print(item) })
    }

    fun saveLocalBannerNews(data: Berita) {
        Observable.just(data).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Berita> { item -> dbLocal?.saveBannerNews(item) }, Consumer<Throwable> { item -> print(item) })
    }
    /**
     * Zips the cached news list, banner and top info into one Unit item. If any source ends empty,
     * zip emits nothing and only completes. onErrorReturn turns a read error into one Unit item
     * followed by completion, so loadData runs in every case.
     */
    fun initData(){
        Observable.zip(dbLocal?.showNews(), dbLocal?.showBannerNews(), dbLocal?.showTopInfo(),Function3 { t1: ArrayList<Berita>, t2: Berita, t3: TopInfo ->
            listBeritaLocal = t1
            beritaBannerLocal = t2
            topInfoLocal = t3
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { checkLocal = false }
            .onErrorReturn { e: Throwable ->  print(e) }
            .doOnComplete {
                // checkLocal was already set by the subscriber, because onNext reaches it before
                // the completion event fires this block.
                if (checkLocal) {
                    v?.findViewById<View>(R.id.hideData)?.visibility = View.GONE
                } else {
                    v.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = true
                }
                // Fresh server data is always requested after the cache read, whether or not
                // cached data was shown.
                loadData()
            }.subscribe(Consumer<Unit> { item ->
                if (beritaBannerLocal != null && topInfoLocal != null && listBeritaLocal.size > 0) {
                    // Cached data is shown only when the list, the banner and the top info are all
                    // present; otherwise the placeholder stays until the server answers.
                    checkLocal = true
                    newsAdapter.setmDataset(listBeritaLocal)
                    idDetail = beritaBannerLocal?.id ?: ""
                    v.findViewById<TextView>(R.id.newsBy).text = beritaBannerLocal?.domain
                    v.findViewById<TextView>(R.id.newsDate).text = beritaBannerLocal?.date
                    v.findViewById<TextView>(R.id.newsTitle).text = beritaBannerLocal?.title
                    // Mirrors onSuccessBanner and onSuccessTop, but does not save again, because
                    // this data came from DBLocal.
                    Helper.showImageOrginal(
                            act = activity as BaseActivity,
                            imageView = v.findViewById<ImageView>(R.id.newsImage),
                            url = beritaBannerLocal?.image_medium as String
                    )
                    v.findViewById<TextView>(R.id.labeltopnews).text = topInfoLocal?.news?.title ?: ""
                    v.findViewById<TextView>(R.id.labeltopcommunity).text = topInfoLocal?.community?.title ?: ""
                    topNewsAdapter?.setmDataset(topInfoLocal?.news?.data ?: ArrayList<Any>())
                    topCommunityAdapter?.setmDataset(topInfoLocal?.community?.data ?: ArrayList<Any>())
                }
            }
            )
    }
}

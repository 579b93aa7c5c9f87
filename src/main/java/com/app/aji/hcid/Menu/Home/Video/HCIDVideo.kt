/*
 * Lists videos in a RecyclerView inside a scroll container and loads them from the server page by
 * page. loadData sends the screen size, the page limit and the last loaded id. onSuccessVideo then
 * either replaces the adapter's list or appends to it, depending on statusAdd. After each
 * non-empty page, a scroll listener is installed that requests the next page when the container
 * reaches its bottom. Refresh, first display and becoming visible again all reload without a
 * cursor and replace the list.
 */
package com.app.aji.hcid.Menu.Home.Video

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.app.aji.hcid.Adapter.VideoAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.ResponseModel.Video
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper
import kotlinx.android.synthetic.main.fragment_hcidvideo.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDVideo: BaseFragment() {

    private var videoAdapter: VideoAdapter? = null
    private var v: View? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Set when loadData starts a request and cleared in both callbacks; the scroll listener checks
     * it so a scroll cannot start a second page request while one is running.
     */
    var onLoading = false
    /**
     * Becomes true when a response carries no items and false after a non-empty one; while true,
     * scrolling to the bottom loads nothing more.
     */
    var isReachMaxSizeOnServer = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_hcidvideo, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    private fun initConfig(){
        Helper.logEventPage(activity, "video")
        listVideo.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(context)
        listVideo?.layoutManager = linearLayoutManager
        videoAdapter = VideoAdapter(context!!, R.layout.item_video)
        listVideo?.adapter = videoAdapter
        swiperefresh?.setOnRefreshListener {
            loadData(true)
        }

        loadData(true)
    }

    private fun loadData(loading: Boolean, last_id: String? = "", statusAdd: Boolean? = false) {
        if(loading) swiperefresh.isRefreshing = true
        onLoading = true
        val xy = Helper.getDimesionHp(activity!!)
        val param_json_map= LinkedHashMap<String, String>()
        param_json_map["key"]= "xxx"
        param_json_map["img_width"]= xy.x.toString()
        // Height is 70% of the width, truncated to an int: a 1080-pixel-wide screen sends
        // img_width 1080 and img_height 756.
        param_json_map["img_height"]= (xy.x.toDouble() * 0.7).toInt().toString()
        param_json_map["limit"]= Constant.LIMIT
        param_json_map["last_id"]= last_id?:""

        APIService.genService(context!!).getVideo(param_json_map).enqueue(object : Callback<ResponseData<Video>> {

            override fun onFailure(call: Call<ResponseData<Video>>?, t: Throwable?) {
                print(t?.message)
                bottomProgress?.visibility = View.GONE
                onLoading = false
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
                swiperefresh?.isRefreshing = false
            }

            override fun onResponse(call: Call<ResponseData<Video>>?, response: Response<ResponseData<Video>>?) {
                onLoading = false
                swiperefresh?.isRefreshing = false
                bottomProgress?.visibility = View.GONE
                if(Helper.checkResponse(activity, response as Response<Any>)) {
                    onSuccessVideo(response.body()!!, statusAdd)
                }

            }
        })
    }

    /**
     * Reloads whenever the fragment is shown again, replacing the list without showing the refresh
     * spinner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden){
            Helper.logEventPage(activity, "video")
            loadData(false)
        }
    }

    fun onSuccessVideo(res: ResponseData<Video>, statusAdd: Boolean? = false){
        if (res.status == true) {
            if(statusAdd == true){
                videoAdapter?.addmDataset(res.data?: ArrayList())
            }else{
                videoAdapter?.setmDataset(res.data?: ArrayList<Any>())
            }

            if((res.data?.size?: 0) > 0){
                setListenerRecycleView()
                isReachMaxSizeOnServer = false
            }else{
                isReachMaxSizeOnServer = true
            }

        }else{
            val errMsg = if (res.message != null) res.message else "Gagal Load Data"
            Helper.showToast(activity!!, errMsg!!)
        }
    }

    private fun setListenerRecycleView(){
        // Load the next page once the list is scrolled to its bottom
        scrollListener?.let { nestedScroll?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        val listener = ViewTreeObserver.OnScrollChangedListener {
            val view: View? = nestedScroll?.getChildAt(0)
            // diff is how far the child's bottom lies below the visible bottom of nestedScroll.
            // With a child bottom of 2000, height 800 and scrollY 1200, it is 0, which counts as
            // reached. With no child, the bottom is taken as -1, so diff is negative and also
            // counts as the bottom.
            val diff : Int = (view?.bottom?: -1) - ((nestedScroll?.height?: 0) + (nestedScroll?.scrollY?: 0))
            if ( diff <= 0){
                Log.i("info","bottom")
                if(!onLoading && !isReachMaxSizeOnServer){
                    bottomProgress?.visibility = View.VISIBLE
                    // Uses the id of the adapter's last item as the cursor and asks for the result
                    // to be appended; if the adapter returns no last item, a default Video
                    // supplies the id.
                    loadData(false, ((videoAdapter?.getLastData()?: Video()) as Video).id, true)
                }
            }

        }
        scrollListener = listener
        nestedScroll?.viewTreeObserver?.addOnScrollChangedListener(listener)
    }
}

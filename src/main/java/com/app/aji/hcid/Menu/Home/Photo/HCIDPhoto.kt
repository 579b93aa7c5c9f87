/*
 * Shows a paged photo list in a RecyclerView backed by PhotoAdapter. loadData requests one page
 * using a size limit and the last_id cursor. onSuccessPhoto either replaces or appends the adapter
 * data. While pages keep coming back non-empty, it attaches a scroll listener on the
 * NestedScrollView that asks for the next page when the bottom is reached. The shared flags
 * onLoading and isReachMaxSizeOnServer stop overlapping page requests and stop paging after an
 * empty page. When the fragment is shown again, the first page is reloaded.
 */
package com.app.aji.hcid.Menu.Home.Photo

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar

import com.app.aji.hcid.Adapter.PhotoAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Photo
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDPhoto : BaseFragment() {

    /**
     * Inflated root view, returned from onCreateView.
     */
    private var v: View? = null

    private var photoAdapter: PhotoAdapter? = null

    /**
     * Kept so that setListenerRecycleView can remove the previous listener before adding a new
     * one, so successful pages do not stack listeners.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * True while a request is in flight; the scroll listener checks it so that no second page
     * request starts.
     */
    var onLoading: Boolean = false
    /**
     * Set when a page comes back empty, which stops scroll-triggered loads until a later page has
     * data.
     */
    var isReachMaxSizeOnServer: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_hcidphoto, container, false)


        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()

    }

    private fun initConfig() {
        Helper.logEventPage(activity,"photo")

        requireView().findViewById<RecyclerView>(R.id.listFoto)?.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.listFoto)?.layoutManager = LinearLayoutManager(context)
        photoAdapter = PhotoAdapter(context as Context, R.layout.item_photo_v2)
        requireView().findViewById<RecyclerView>(R.id.listFoto)?.adapter = photoAdapter

        (requireView().findViewById(R.id.swiperefresh) as SwipeRefreshLayout?)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(true)
            }

        })

        loadData(true)

    }

    /**
     * loading turns on the pull spinner; an empty last_id asks for the first page; statusAdd true
     * appends the result instead of replacing the list.
     */
    private fun loadData(loading: Boolean, last_id: String? = "", statusAdd: Boolean? = false) {
        if(loading){
            (requireView().findViewById(R.id.swiperefresh) as SwipeRefreshLayout?)?.isRefreshing = true
        }

        onLoading=true

        val point=Helper.getDimesionHp(activity!!)
        val wdth=point.x
        val requestHashMap = LinkedHashMap<String, String>()
        requestHashMap.put("key", "xxx")
        requestHashMap.put("img_width", wdth.toString())
        requestHashMap.put("img_height", (wdth*0.7).toInt().toString())
        requestHashMap.put("limit", Constant.LIMIT)
        // The page size comes from Constant.LIMIT, and the cursor is the id of the last item
        // already shown.
        requestHashMap.put("last_id", last_id?:"")

        val apiService = APIService.genService(this.context!!)
        val request = apiService.getPhoto(requestHashMap)
        request.enqueue(object : Callback<ResponseData<Photo>> {
            override fun onResponse(call: Call<ResponseData<Photo>>?, response: Response<ResponseData<Photo>>?) {
                onLoading=false
                // onLoading is reset before the view check, so a response that arrives after the
                // view is destroyed does not block later loads.
                if (view == null) return
                (requireView().findViewById(R.id.swiperefresh) as SwipeRefreshLayout?)?.isRefreshing = false
                requireView().findViewById<ProgressBar>(R.id.bottomProgress)?.visibility=View.GONE
                if(Helper.checkResponse(activity,response as Response<Any>)){
                    onSuccessPhoto(response.body()!!,statusAdd)
                }
            }

            override fun onFailure(call: Call<ResponseData<Photo>>?, t: Throwable?) {
                System.out.print(t?.message)
                // As in onResponse, the flag is cleared even when there is no view to update.
                if (view == null) { onLoading=false; return }
                requireView().findViewById<ProgressBar>(R.id.bottomProgress)?.visibility=View.GONE
                onLoading=false
                Helper.showToast(activity,"Maaf koneksi terputus..",t)
                (requireView().findViewById(R.id.swiperefresh) as SwipeRefreshLayout?)?.isRefreshing = false


            }


        })
    }

    /**
     * Becoming visible reloads the first page without the pull spinner and replaces the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden){
            loadData(false)

        }
    }

    fun onSuccessPhoto(res: ResponseData<Photo>, statusAdd: Boolean? = false){
        if(res.status?:false){
            // Paging loads append; first loads and refreshes replace the list.
            if(statusAdd?:false){
                photoAdapter?.addmDataset(res.data?: ArrayList())
            }else{
                photoAdapter?.setmDataset(res.data?: ArrayList<Any>())
            }

            // A non-empty page re-registers the scroll listener and re-enables paging; an empty
            // page marks the end of the list.
            if((res.data?.size?:0)>0) {
                setListenerRecycleView()
                isReachMaxSizeOnServer=false
            }else{
                isReachMaxSizeOnServer=true

            }
        }else{
            Helper.showToast(activity!!,res.message?:"Gagal Load Data")
        }
    }

    /**
     * Registers the bottom-of-scroll listener, removing the previous one first.
     */
    private fun setListenerRecycleView() {
        val view = requireView().findViewById(R.id.nestedScroll) as NestedScrollView?
        scrollListener?.let { view?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        view?.viewTreeObserver?.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val view = requireView().findViewById(R.id.nestedScroll) as NestedScrollView?
                val diff = view?.getChildAt(0)?.bottom?:-1
                    // Load the next page once the scroll reaches the bottom of the content
                    if (diff <= ((requireView().findViewById(R.id.nestedScroll) as NestedScrollView?)?.height
                            ?: 0) + ((requireView().findViewById(R.id.nestedScroll) as NestedScrollView?)?.scrollY
                            ?: 0)){
                        // Example: content bottom 2000, view height 1200 and scrollY 800 give 2000
                        // <= 2000, so the bottom is reached.
                        Log.i("info", "bottom")
                        if(!onLoading && !isReachMaxSizeOnServer){
                            requireView().findViewById<ProgressBar>(R.id.bottomProgress)?.visibility=View.VISIBLE
                            // The next page uses the id of the adapter's last item as its cursor,
                            // with an empty Photo as the fallback when the adapter has no last
                            // item; the result is appended.
                            loadData(false,((photoAdapter?.getLastData()?: Photo()) as Photo).id,true)
                        }
                    }
            }

        }.also { scrollListener = it })


    }






}

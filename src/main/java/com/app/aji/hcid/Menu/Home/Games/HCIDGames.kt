/*
 * Shows a paged list of games fetched through the API service, inside a swipe-refresh layout and a
 * scroll container. initConfig sets up the list and adapter, then loads the first page. Each
 * response goes to onSuccessGames, which replaces or appends the adapter data. After a full page
 * of 20 it installs a scroll listener that asks for the next page, starting from the last item's
 * id. onLoading and isReachMaxSizeOnServer are shared by the network callbacks and that listener,
 * so one request runs at a time and paging stops after a short page.
 */
package com.app.aji.hcid.Menu.Home.Games

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.app.aji.hcid.Adapter.GamesAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Games
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.fragment_hcidgames.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDGames : BaseFragment() {
    /**
     * Set in loadData and cleared in both callbacks; the scroll listener checks it so a second
     * page request is not started while one is pending.
     */
    var onLoading: Boolean = false
    /**
     * Becomes true when a page returns fewer than 20 items, empty included, and blocks further
     * paging until a full page arrives again.
     */
    var isReachMaxSizeOnServer: Boolean = false
    private var v: View? = null
    private var gamesAdapter: GamesAdapter? = null
    /**
     * Kept so setListenerRecycleView can remove the earlier listener first; otherwise every full
     * page would add another one.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_hcidgames, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.initConfig()

    }

    private fun initConfig() {
        Helper.logEventPage(activity, "games")
        this.listGames?.setHasFixedSize(true)
        this.listGames?.layoutManager = LinearLayoutManager(context)
        gamesAdapter = GamesAdapter(context as Context, R.layout.item_games)
        this.listGames?.adapter = gamesAdapter

        this.swiperefresh?.setOnRefreshListener {
            loadData(true)
        }

        // The first load uses the defaults lastId "0" and statusAdd false, so the adapter data is
        // replaced, not appended.
        this.loadData(true)
    }

    /**
     * loading only controls the swipe spinner; lastId picks the page, with null sent as an empty
     * string, and statusAdd tells onSuccessGames whether to append or replace.
     */
    private fun loadData(loading: Boolean, lastId: String? = "0", statusAdd: Boolean? = false) {
        if (loading) this.swiperefresh?.isRefreshing = true
        onLoading = true
        val api = APIService.genServiceAplika(context!!)

        // the remaining query parameters keep their defaults
        api.getListGames(last_id = lastId
                ?: "", id = Helper.getPreferences("S_ID", context!!), token = Helper.getPreferences("S_TOKEN", context!!))
                .enqueue(object : Callback<ResponseData<Games>> {
                    override fun onResponse(call: Call<ResponseData<Games>>?, response: Response<ResponseData<Games>>?) {
                        onLoading = false
                        swiperefresh?.isRefreshing = false
                        this@HCIDGames.bottomProgress?.visibility = View.GONE
                        // The body is used only after the helper accepts the response, and the !!
                        // relies on it being non-null at that point.
                        if (Helper.checkResponse(activity, response as Response<Any>)) {
                            onSuccessGames(response.body()!!, statusAdd)
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<Games>>?, t: Throwable?) {
                        val msg = t?.message

                        print(msg)
                        this@HCIDGames.bottomProgress?.visibility = View.GONE
                        onLoading = false

                        Helper.showToast(activity, "Maaf koneksi terputus..", t)
                        swiperefresh?.isRefreshing = false

                    }
                })
    }

    /**
     * Each time the fragment is shown again, the first page is reloaded without the spinner,
     * replacing the current items.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            Helper.logEventPage(activity, "games")
            loadData(false)

        }
    }

    fun onSuccessGames(res: ResponseData<Games>, statusAdd: Boolean? = false) {
        val status = res.status

        if (status == true) {
            if (statusAdd == true) {
                gamesAdapter?.addmDataset(res.data ?: arrayListOf())
            } else {
                gamesAdapter?.setmDataset(res.data ?: arrayListOf<Any>())
            }
            val max = 20
            // Example: 20 items installs the listener and keeps paging on, while 7 items stops
            // paging; the size > 0 test is already implied by >= 20.
            if ((res.data?.size ?: 0) > 0 && (res.data?.size ?: 0) >= max) {
                this.setListenerRecycleView()
                isReachMaxSizeOnServer = false
            } else {
                isReachMaxSizeOnServer = true
            }

        } else {
            Helper.showToast(activity!!, res.message ?: "Gagal Load Data")
        }
    }

    private fun setListenerRecycleView() {
        scrollListener?.let { this.nestedScroll?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val view: View? = nestedScroll?.getChildAt(0)

                // This is how far the content's bottom lies below the visible bottom: a child
                // bottom of 2000, height 800 and scrollY 1200 give 0, which counts as the end.
                // With no child, -1 makes it negative.
                val diff: Int = (view?.bottom ?: -1) - ((nestedScroll?.height
                        ?: 0) + (nestedScroll?.scrollY ?: 0))

                if (diff <= 0 && !onLoading && !isReachMaxSizeOnServer) {
                    bottomProgress?.visibility = View.VISIBLE
                    // The next page is keyed by the id of the adapter's last item, or an empty
                    // string if that item is not a Games.
                    loadData(false, (gamesAdapter?.getLastData() as? Games)?.id ?: "", true)
                }

            }
        }
        this.nestedScroll?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
    }

}

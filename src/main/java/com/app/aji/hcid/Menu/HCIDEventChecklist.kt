/*
 * Shows an event checklist, first from the local database and then from the server. Once the view
 * exists, initConfig sets up the RecyclerView, adapter and pull-to-refresh, then initData fills
 * the adapter from cache. When that read completes, it calls loadData. loadData fetches the list
 * for the stored S_ID, and onSuccessEvent replaces the adapter rows and writes them back through
 * saveLocalChecklist. The checkLocal flag from the cache read decides whether the refresh spinner
 * shows for that first network call.
 */
package com.app.aji.hcid.Menu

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

import com.app.aji.hcid.Adapter.ChecklistAdapter
import com.app.aji.hcid.Model.MChecklist
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.ChecklistEvent
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDEventChecklist : BaseFragment() {
    lateinit var v : View
    lateinit var linearLayoutManager: LinearLayoutManager
    var isReachMaxSizeOnServer = false
    var querySearch: String? = ""
    /**
     * True while a checklist request is in flight; both Retrofit callbacks reset it.
     */
    var onLoading = false
    /**
     * Set when the cached read emits a non-empty list, so the following server load runs without
     * the spinner.
     */
    var checkLocal = false
    lateinit var checklistAdapter: ChecklistAdapter
    var dbLocal: DBLocal? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_event_checklist, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    /**
     * dbLocal and checklistAdapter must be assigned before initData runs, because initData reads
     * from dbLocal and fills the adapter; with a null dbLocal neither the cache read nor its
     * follow-up server load would happen.
     */
    private fun initConfig() {
    Helper.logEventPage(activity,"eventchecklist")
    dbLocal = DBLocal(context!!)
    linearLayoutManager = LinearLayoutManager(context)
    checklistAdapter = ChecklistAdapter(context as Context, R.layout.item_poin)

    requireView().findViewById<RecyclerView>(R.id.listCheck).setHasFixedSize(true)

    requireView().findViewById<RecyclerView>(R.id.listCheck).layoutManager = linearLayoutManager
    requireView().findViewById<RecyclerView>(R.id.listCheck).adapter = checklistAdapter
    // A pull-to-refresh always reloads with the spinner shown.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener { this.loadData(true) }

        initData()

}

  private fun loadChecklist()  {
      var ls = ArrayList<MChecklist>()
    ls.add(MChecklist("1", "", true,200))
    ls.add(MChecklist("1", "", true,200))
    ls.add(MChecklist("1", "", true,200))
    ls.add(MChecklist("1", "", true,200))

    checklistAdapter.setmDataset(ls)
  }

    /**
     * Only loading affects the UI here; the request always asks for Constant.LIMIT items for the
     * S_ID preference.
     */
    fun loadData(loading: Boolean, start_id: String? = "", statusAdd: Boolean? = false) {
        if (loading) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = true
        }

        onLoading = true
        APIService.genServiceAplika(context!!)
                .getCheckList(Helper.getPreferences("S_ID", context!!), Constant.LIMIT)
                .enqueue(object : Callback<ResponseData<ChecklistEvent>> {
                    override fun onResponse(call: Call<ResponseData<ChecklistEvent>>?, response: Response<ResponseData<ChecklistEvent>>?) {
                        onLoading = false
                        // The safe call on view covers a response that arrives after the fragment
                        // view is gone, where requireView would throw.
                        view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false

                        // Only responses accepted by Helper.checkResponse reach onSuccessEvent.
                        if (Helper.checkResponse(activity, response as Response<Any>)) {
                            onSuccessEvent(response.body()!!, statusAdd)
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<ChecklistEvent>>?, t: Throwable?) {
                        print(t?.message)
                        onLoading = false
                        Helper.showToast(activity, "Maaf koneksi terputus..", t)
                        view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                    }
                })
    }

    /**
     * A true status replaces the shown rows and persists them, treating null data as an empty
     * list; any other status shows a toast with the server message or a fallback text.
     */
    fun onSuccessEvent(res: ResponseData<ChecklistEvent>, statusAdd: Boolean? = false) {
        if (res.status == true) {
            if (checklistAdapter != null) {
                checklistAdapter.setmDataset(res.data ?: ArrayList<Any>())
            }

            saveLocalChecklist(res.data ?: ArrayList())
        } else {
            Helper.showToast(
                    activity ?: throw NullPointerException(),
                    res.message ?: "Gagal Load Data"
            )
        }
    }

    private fun setListenerRecycleView() {
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.viewTreeObserver?.addOnScrollChangedListener {
            var view = requireView().findViewById<NestedScrollView>(R.id.nestedScroll)
            val view2 = view?.getChildAt(0)
            val diff = if(view != null && view2 != null) (view2.bottom) else -1
            if (diff <= (requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.height
                            ?: 0) + (requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.scrollY
                            ?: 0)) {
                Log.i("info", "bottom")
                if (!onLoading) {
                    if (!isReachMaxSizeOnServer) {
                        loadData(false, ((checklistAdapter.getLastData() ?: ChecklistEvent()) as? ChecklistEvent)?.id ?: ""
                    , true)
                    }
                }
            }
        }
    }

    /**
     * Reloads without the spinner each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadData(false)
        }
    }

    /**
     * Subscription starts on the io scheduler, but because of observeOn the list reaches
     * dbLocal.saveEventChecklist on the main thread; errors go to SaveLocalErrorPrinter.
     */
    fun saveLocalChecklist(data: ArrayList<ChecklistEvent>){
    Observable.just(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            ls -> dbLocal?.saveEventChecklist(ls)
        }, { SaveLocalErrorPrinter.accept(it) })
    }

    fun initData(){
    // doOnSubscribe clears checkLocal before the read, and doOnComplete then calls
    // loadData(!checkLocal). So an empty table gives loadData(true) with the spinner, and cached
    // rows give a quiet reload. If the read errors, doOnComplete does not fire and no server load
    // starts here.
    dbLocal?.showEventChecklist()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe { checkLocal = false }?.doOnComplete {
        loadData(!checkLocal)
    }?.subscribe({ ls ->
        if(ls.size > 0){
            checkLocal = true
            checklistAdapter.setmDataset(ls)
        }
    }, { InitDataErrorPrinter.accept(it) })
    }
}

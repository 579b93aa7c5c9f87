/*
 * Shows one news article fetched by its id: the id comes from the launching intent, the back,
 * pull-to-refresh and share controls are wired, and then the first request is sent. loadData sends
 * the id and an image size based on screen width. onSuccess fills the source, date, title and
 * image, and renders the HTML content in a WebView. It also stores the article's web link, which
 * shareIt later sends. The refresh spinner is turned on before each request and off in both
 * callbacks.
 */
package com.app.aji.hcid.Menu.Home.News

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Berita
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.Helper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDNewsDetail : BaseActivity(), BaseClick.BaseClickInterface {

    /**
     * Article id taken from the "id" intent extra and passed to getBeritaDetail; it stays empty
     * when the extra is absent.
     */
    var id: String = ""
    /**
     * Web link of the loaded article, shared by shareIt; it stays empty until a successful load,
     * or when the response has no link.
     */
    var news_url_web: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initConfig()

    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidnews_detail
    }


    private fun initConfig() {
        if (intent.getStringExtra("id")!=null) {
            id = intent.getStringExtra("id")
        }

        (this.findViewById(R.id.back) as ImageView)!!.setOnClickListener(BaseClick("news_detail","back",this,this))

        (findViewById(R.id.swiperefresh) as SwipeRefreshLayout)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }

        })
        (findViewById(R.id.btnShare) as ImageView)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                shareIt()
            }

        })

        // The first fetch runs right after the listeners are attached, and pull-to-refresh reuses
        // the same path.
        loadData()
    }

    private fun loadData() {
        (findViewById(R.id.swiperefresh) as SwipeRefreshLayout)?.isRefreshing = true

        val point=Helper.getDimesionHp(this)
        val wdth=point.x
        val requestHashMap = LinkedHashMap<String, String>()
        requestHashMap.put("key", "xxx")
        requestHashMap.put("img_width", wdth.toString())
        // The image height is 70% of the screen width, truncated; for example, width 1080 sends
        // "1080" and "756".
        requestHashMap.put("img_height", (wdth*0.7).toInt().toString())

        val apiService = APIService.genService(this)
        val request = apiService.getBeritaDetail(id,requestHashMap)
        request.enqueue(object : Callback<ResponseDataObject<Berita>> {
            override fun onResponse(call: Call<ResponseDataObject<Berita>>?, response: Response<ResponseDataObject<Berita>>?) {
                (findViewById(R.id.swiperefresh) as SwipeRefreshLayout)?.isRefreshing = false
                // checkResponse decides whether the response is usable; only then is the body
                // handed to onSuccess.
                if(Helper.checkResponse(this@HCIDNewsDetail,response as Response<Any>)){
                    onSuccess(response.body()!!)
                }
            }

            override fun onFailure(call: Call<ResponseDataObject<Berita>>?, t: Throwable?) {
                Helper.showToast(this@HCIDNewsDetail,"Maaf koneksi terputus..",t)
                // The null check keeps the spinner update from running when the layout has no
                // swiperefresh view.
                if(findViewById<View>(R.id.swiperefresh)!=null){
                    (findViewById(R.id.swiperefresh) as SwipeRefreshLayout)?.isRefreshing = false
                }
            }


        })
    }

    fun onSuccess(res: ResponseDataObject<Berita>){
        // A null status counts as failure and falls through to the toast branch.
        if(res.status?:false){
            (findViewById(R.id.newsBy) as TextView).text=res.data?.domain
            (findViewById(R.id.newsDate) as TextView).text=res.data?.date
            (findViewById(R.id.newsTitle) as TextView).text=res.data?.title
            res.data?.image_medium?.let { Helper.showImageOrginal(this,findViewById(R.id.newsImage) as ImageView,it) }

            // The content is wrapped in a page whose style sizes every image to 300 by 200 px and
            // sets 20px white text on black; the asset base URL makes relative references resolve
            // inside the app's assets.
            val summary = "<html><head><style type=\"text/css\">img{display: inline;width: 300px !important;height: 200px !important;}body {color: white !important;background:black !important;font-size:20px !important;}</style></head><body>" + res.data?.content + "</body></html>"
            (this.findViewById(R.id.wv) as WebView).loadDataWithBaseURL("file:///android_asset/", summary, "text/html", "UTF-8", null)

            news_url_web=res.data?.detail_url_web?:""

            // The hideData view is removed from the layout only after a successful load.
            if(findViewById<View>(R.id.hideData)!=null){
                (findViewById(R.id.hideData) as View).visibility= View.GONE
            }
        }else{
            // A fixed message is used when the server sends none.
            Helper.showToast(this,res.message?:"Gagal Load Data")
        }
    }

    /**
     * Click callback routed through BaseClick; only the back button is handled.
     */
    override fun click(v: View) {


        if(v==this.findViewById(R.id.back)){
            finish()
        }
    }
    /**
     * Opens a chooser with a plain-text intent carrying news_url_web; the returned intent is not
     * used by the caller.
     */
    private fun shareIt(): Intent {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        val shareBody = news_url_web
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        val mIntent = Intent.createChooser(sharingIntent, "Bagikan Berita Kepada Teman")
        startActivity(mIntent)
        return sharingIntent
    }
}

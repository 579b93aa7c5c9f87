/*
 * Runs a landing screen with a bottom bar of image tabs and a horizontal top tab strip, and swaps
 * fragments in the framehonda container by hiding the current one and then adding or showing the
 * target. onCreate calls initConfig, which builds the bottom tab list, fills the top strip
 * adapter, adds the home fragment, handles notification extras from the launching intent and
 * requests a survey. The fragAktif field holds the tag of the visible fragment. replaceFragment
 * reads it to know what to hide and rewrites it afterwards, and it is saved across recreation.
 * Clicks from both bars end in replaceFragment, while the inner MenuAdapter tracks which top tab
 * is highlighted.
 */
package com.app.aji.hcid

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.aji.hcid.Menu.HCIDAkun
import com.app.aji.hcid.Menu.HCIDEventChecklist
import com.app.aji.hcid.Menu.HCIDQrcode
import com.app.aji.hcid.Menu.Home.Event.HCIDEvent
import com.app.aji.hcid.Menu.Home.Games.HCIDGames
import com.app.aji.hcid.Menu.Home.Games.HCIDGamesDetail
import com.app.aji.hcid.Menu.Home.HCIDHome
import com.app.aji.hcid.Menu.Home.News.HCIDNews
import com.app.aji.hcid.Menu.Home.Photo.HCIDPhoto
import com.app.aji.hcid.Menu.Home.Video.HCIDVideo
import com.app.aji.hcid.Model.MMenu
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.ResponseModel.Survey
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidlanding.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click handler for the five bottom views, and BaseClick forwards each tap
 * to click with a page and event name.
 */
class HCIDLanding : BaseActivity(), BaseClick.BaseClickInterface {
    private var linearLayoutManager : LinearLayoutManager? = null
    private var menuAdapter : MenuAdapter? = null
    private val halaman="landing_page"
    private var maFragment: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Tag (fragment class name) of the fragment currently shown in framehonda; empty means
     * replaceFragment has nothing to hide.
     */
    private var fragAktif : String = ""
    private var menus : ArrayList<MMenu> = ArrayList()
    /**
     * Holds only four bottom images; menuQr is not in it, so choosing QR leaves every listed image
     * gray.
     */
    private var tabConfig : ArrayList<ImageView>? = null
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidlanding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
        // Runs after initConfig, which first resets fragAktif. On recreation setupFragment finds
        // the restored home fragment and returns without setting fragAktif, so this restores the
        // saved tag and lets the next replaceFragment hide the fragment that is really visible.
        savedInstanceState?.getString("fragAktif")?.let { fragAktif = it }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putString("fragAktif", fragAktif)
    }

    fun initConfig(){
        fragAktif=""
        tabConfig()
        setupTabAtas()
        menuHome.setOnClickListener(BaseClick(halaman,"menu_home",this,this))
        menuChecklist.setOnClickListener(BaseClick(halaman,"menu_checklist",this,this))
        menuGame.setOnClickListener(BaseClick(halaman,"menu_game",this,this))
        menuAkun.setOnClickListener(BaseClick(halaman,"menu_akun",this,this))
        menuQr.setOnClickListener(BaseClick(halaman,"menu_qr",this,this))

        setupFragment()
        cekNotifAction()
        cekSurvey()
    }

    fun tabConfig(){
        tabConfig = ArrayList()
        tabConfig!!.add(menuHome)
        tabConfig!!.add(menuAkun)
        tabConfig!!.add(menuChecklist)
        tabConfig!!.add(menuGame)
    }

    /**
     * Tints the matching image with colorPrimary and the others gray; a fresh ImageView, as passed
     * for QR, matches none, so all four turn gray.
     */
    fun changeTabColor(img : ImageView){
        tabConfig?.let {
            for(view in it){
                if(view == img){
                    view.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP)
                }else{
                    view.setColorFilter(ContextCompat.getColor(this, R.color.abu), android.graphics.PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /**
     * Home must stay at index 0, because the menuHome click selects menus[0]. Each entry keeps a
     * fragment instance built here, but replaceFragment shows the manager's existing instance of
     * the same class when one is already added.
     */
    private fun setupTabAtas(){
        menus=ArrayList()
        menus.add(MMenu("home","HOME",HCIDHome(),true,null,null))
        menus.add(MMenu("news","NEWS",HCIDNews(),false,null,null))
        menus.add(MMenu("photo","PHOTO",HCIDPhoto(),false,null,null))
        menus.add(MMenu("video","VIDEO",HCIDVideo(),false,null,null))
        menus.add(MMenu("event","EVENT",HCIDEvent(),false,null,null))

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tab_layout.setHasFixedSize(true)
        tab_layout.layoutManager = linearLayoutManager
        menuAdapter = MenuAdapter(this, R.layout.item_menu_atas)
        tab_layout.adapter = menuAdapter
        menuAdapter!!.setmDataset(menus)
    }

    /**
     * If a fragment tagged with HCIDHome's class name already exists, as after recreation, it only
     * tints the home tab. Otherwise it adds home without a back stack entry and records it as
     * active.
     */
    private fun setupFragment(){
        val home= HCIDHome()
        maFragment = supportFragmentManager
        if (maFragment!!.findFragmentByTag(home.javaClass.name) != null) {
            changeTabColor(menuHome)
            return
        }
        fragmentTransaction = maFragment!!.beginTransaction()
        fragmentTransaction!!.add(R.id.framehonda, home,home.javaClass.name)
        fragAktif=home.javaClass.name
        fragmentTransaction!!.commit()
        changeTabColor(menuHome)
    }

    /**
     * Home is the only bottom tab that keeps the top strip visible, and it re-highlights the first
     * top tab rather than the one chosen earlier. The other tabs clear the top highlight and hide
     * the strip.
     */
    override fun click(v: View) {
        if(v==menuHome){
            replaceFragment(HCIDHome(),null,true,true)
            menuAdapter?.setSelected(menus[0])
            statusVisibleMenu(true)
            changeTabColor(menuHome)
        }else if(v==menuChecklist){
            replaceFragment(HCIDEventChecklist(),null,true,true)
            menuAdapter?.setMenuNoActive()
            statusVisibleMenu(false)
            changeTabColor(menuChecklist)
        }else if(v==menuGame){
            replaceFragment(HCIDGames(),null,true,true)
            menuAdapter?.setMenuNoActive()
            statusVisibleMenu(false)
            changeTabColor(menuGame)
        }else if(v==menuAkun){
            replaceFragment(HCIDAkun(),null,true,true)
            menuAdapter?.setMenuNoActive()
            statusVisibleMenu(false)
            changeTabColor(menuAkun)
        }else if(v==menuQr){
            replaceFragment(HCIDQrcode(),null,true,true)
            menuAdapter?.setMenuNoActive()
            statusVisibleMenu(false)
            changeTabColor(ImageView(this))
        }
    }

    private fun statusVisibleMenu(status : Boolean){
        if(status)tab_layout.visibility=View.VISIBLE
        else tab_layout.visibility=View.GONE
    }

    /**
     * Tags each fragment by its class name, so this method tracks one instance per class. With
     * findInStack, an already added fragment of that class is shown and the passed instance is
     * dropped. Example: home active, first Games tap hides HCIDHome and adds HCIDGames; a later
     * Home tap finds HCIDHome, hides HCIDGames and shows HCIDHome.
     */
    fun replaceFragment(fragment: Fragment?, bundle: Bundle?, popBackStack: Boolean, findInStack: Boolean) {
        var fragment = fragment
        fragmentTransaction = maFragment!!.beginTransaction()
        var fTag: String? = ""
        val backStateName = fragment!!.javaClass.name
        var isAdd = true
        fTag = backStateName
        if (findInStack) {
            // reuse the fragment of the same class if it is already added
            if (maFragment!!.findFragmentByTag(fTag) != null) {
                fragment = maFragment?.findFragmentByTag(fTag) ?: Fragment()
                isAdd = false
            } else {
                isAdd = true
            }
        }
        // Overwrites the arguments of either the new or the reused fragment; every call in this
        // class passes null.
        fragment!!.arguments = bundle
        // true clears the whole back stack; false records this transaction on the back stack under
        // the fragment's class name.
        if (popBackStack) {
            maFragment!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fragmentTransaction!!.addToBackStack("" + fragment.javaClass.name)
        }
        var mFragment:Fragment?=null
        // Hides the previously active fragment found by fragAktif. When the tag finds nothing, a
        // blank Fragment is substituted so hide gets a non-null argument.
        if (fragAktif.isNotEmpty()) {
            mFragment = maFragment?.findFragmentByTag(fragAktif)
            if (mFragment == null) {
                mFragment = Fragment()
            }
            fragmentTransaction!!.hide(mFragment)
        }
        if (isAdd) {
            fragmentTransaction!!.add(R.id.framehonda, fragment, fragment.javaClass.name)
        } else {
            fragmentTransaction!!.show(fragment)
        }
        // Recorded before commit so the next call hides this fragment.
        fragAktif = fragment.javaClass.name
        fragmentTransaction!!.commit()
    }

    /**
     * Repeats the QR tab's steps so other code can open the QR screen with the same tab state.
     */
    fun gotoMyVC(){
        replaceFragment(HCIDQrcode(),null,true,true)
        menuAdapter?.setMenuNoActive()
        statusVisibleMenu(false)
        changeTabColor(ImageView(this))
    }

    /**
     * Forwards results to the account fragment unless it is hidden. If it was never added,
     * isHidden is null, which passes the check, and the safe call then does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fm = supportFragmentManager
        if(fm.findFragmentByTag(HCIDAkun().javaClass.name)?.isHidden != true){
            fm.findFragmentByTag(HCIDAkun().javaClass.name)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * menuActive records whether any top tab is highlighted, so setMenuNoActive can skip clearing
     * and rebinding when nothing is selected.
     */
    inner class MenuAdapter(act: Activity, i: Int) : BaseRecAdapter(act, i) {
        lateinit var textMenu: TextView
        lateinit var viewMenu: RelativeLayout
        var menuActive=true
        override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
            textMenu = v.itemView.findViewById(R.id.textMenu)
            viewMenu = v.itemView.findViewById(R.id.viewMenu) as RelativeLayout
            val menu = dataModel as MMenu

            // Each bind attaches a new listener that loads this entry's fragment and highlights
            // it; the event name is the menu name plus a suffix, for example HOME_TABPANEL.
            viewMenu.setOnClickListener(BaseClick(halaman,"${menu.name ?: ""}_TABPANEL",object:BaseClick.BaseClickInterface{
                override fun click(v: View) {
                    replaceFragment(menu.menuFrag, null, true, true)
                    setSelected(menu)
                }

            },context))

            // The selected entry gets the checked background with white text, and the others get a
            // transparent background with black text.
            if(menu.isSelected){
                textMenu.setBackgroundResource(R.drawable.bg_cheked_menu)
                textMenu.setTextColor(Color.WHITE)
            }else {
                textMenu.setBackgroundColor(Color.TRANSPARENT)
                textMenu.setTextColor(Color.BLACK)
            }
            textMenu.text = menu.name
        }

        /**
         * Matches by id, so only the entry with that id ends up selected. If no id matches, all
         * entries are cleared but menuActive keeps its value. It rebinds every row.
         */
        fun setSelected(menu : MMenu){
            for(data in mDataset!!){
                data as MMenu
                if(data.id==menu.id){
                    data.isSelected=true
                    menuActive=true
                }else{
                    data.isSelected=false
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Clears every entry and marks the strip inactive; the early return avoids a rebind when
         * it is already cleared.
         */
        fun setMenuNoActive(){
            if(!menuActive)return
            for(data in mDataset!!){
                (data as MMenu).isSelected=false
            }
            menuActive=false
            notifyDataSetChanged()
        }
    }

    /**
     * Reads the "data" extra as a map only when it is a HashMap, otherwise it uses an empty one,
     * so missing id and url_custom become empty strings. notif_action picks the helper to run, and
     * a missing or unknown action does nothing.
     */
    fun cekNotifAction(){
        if(intent!=null && intent.extras!=null){
            if(intent.extras!=null){
                val data:HashMap<String,Any?>
                if(intent.extras!!["data"] is HashMap<*,*>){
                    data = intent.extras!!["data"] as HashMap<String, Any?>
                }else{
                    data = HashMap()
                }
                val id : String = (data["id"] ?: "") as String
                val url_custom : String = (data["url_custom"] ?: "") as String

                val notif_action : String = intent.extras!!["notif_action"] as? String ?: ""
                when(notif_action){
                    "Notif.Event" ->{
                        Helper.showNotifEvent(this,id)
                    }
                    "Notif.News" ->{
                        Helper.showNotifNews(this,id)
                    }
                    "Notif.Custom" ->{
                        Helper.showNotifCustom(this,url_custom)
                    }
                }
            }
        }
    }

    /**
     * Sends the stored S_ID and S_TOKEN preferences, and the reply arrives later on the callback.
     * A failure shows a connection toast, and a response reaches onSuccessSurvey only when
     * Helper.checkResponse accepts it.
     */
    fun cekSurvey(){
        APIService.genServiceAplika(this).getSurvey(Helper.getPreferences("S_ID",this), Helper.getPreferences("S_TOKEN",this))
                .enqueue(object : Callback<ResponseData<Survey>> {
            override fun onFailure(call: Call<ResponseData<Survey>>?, t: Throwable?) {
                Helper.showToast(this@HCIDLanding, "Maaf koneksi terputus..",t)
                print(t?.message)
            }

            override fun onResponse(call: Call<ResponseData<Survey>>?, response: Response<ResponseData<Survey>>?) {
                if (Helper.checkResponse(this@HCIDLanding, response as Response<Any>)) {
                    onSuccessSurvey(response.body()!!)
                }
            }
        })
    }



    /**
     * Shows a dialog only when status is true and the list is non-empty, and it uses only the
     * first survey. A null status or null data counts as false or empty.
     */
    fun onSuccessSurvey(res: ResponseData<Survey>){
        if(res.status ?: false){
            var data: ArrayList<Survey> = if(res.data!=null)res.data!!
            else ArrayList()
            if(data.size>0){
                try {
                    Helper.logEventPage(this, "SURVEY")
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.item_survey)
                    // Not cancelable, so the dialog closes only through its buttons.
                    dialog.setCancelable(false)
                    var cancel: Button?=null
                    cancel = dialog.findViewById(R.id.cancel) as? Button
                    var submit: Button?=null
                    submit = dialog.findViewById(R.id.submit) as? Button
                    var title_survey: TextView?=null
                    title_survey = dialog.findViewById(R.id.title_survey) as? TextView
                    var image_survey: ImageView?=null
                    image_survey = dialog.findViewById(R.id.image_survey) as? ImageView
                    var greeting_survey: TextView?=null
                    greeting_survey = dialog.findViewById(R.id.greeting_survey) as? TextView

                    // When the survey's required field is "1", cancel is hidden and submit is the
                    // only way out.
                    if(data[0].required == "1"){
                        cancel?.visibility=View.GONE
                    }
                    // Submit dismisses the dialog and opens HCIDGamesDetail with the survey's
                    // urljoin, or an empty string when it is null, and the title "Survey".
                    submit?.setOnClickListener(BaseClick("SURVEY","open_survey",object: BaseClick.BaseClickInterface{
                        override fun click(v: View) {
                            dialog.dismiss()
                            val intent = Intent(this@HCIDLanding, HCIDGamesDetail::class.java)
                            intent.putExtra("urlgame",if(data[0].urljoin != null) data[0].urljoin!! else "")
                            intent.putExtra("titlegame", "Survey")
                            this@HCIDLanding.startActivity(intent)
                        }

                    },this))

                    cancel?.setOnClickListener(BaseClick("SURVEY","cancel_survey",object: BaseClick.BaseClickInterface{
                        override fun click(v: View) {
                            dialog.dismiss()
                        }

                    },this))

                    title_survey?.setText(data[0].title)
                    image_survey?.let {Helper.showImageOrginalBanner(this, it, if(data[0].image != null) data[0].image!! else "") }
                    greeting_survey?.setText(data[0].greeting)

                    // Copies the dialog window's attributes and widens them to full width. They
                    // are assigned after show() so they apply to the displayed window.
                    val lp = WindowManager.LayoutParams()
                    lp.copyFrom(dialog.window!!.attributes)
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                    dialog.show()
                    dialog.window!!.attributes = lp
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Shows the signed-in user's account screen, lets them link Facebook, Twitter and Google accounts,
 * and lists a fixed account menu. initConfig wires the views, sets up the three sign-in SDKs and
 * starts the first profile load. Each link flow ends in a backend update call, and when the server
 * reports success it calls loadProfile(false) to redraw the screen. onActivityResult is the shared
 * entry point for every launched screen: request code 1 (redeem and edit profile) reloads the
 * profile, RC_SIGN_IN goes to Google, Facebook codes go to callbackManager and anything else goes
 * to the Twitter button.
 */
package com.app.aji.hcid.Menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.HCIDLanding
import com.app.aji.hcid.Menu.Redeem.HCIDHistoryRedeem
import com.app.aji.hcid.Menu.Redeem.HCIDRedeem
import com.app.aji.hcid.Model.MMenu
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Profile
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.ResponseSimple
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.User

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_akun.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements BaseClick.BaseClickInterface, and each BaseClick below is given this fragment as that
 * interface, so button taps are handled in click().
 */
class HCIDAkun : BaseFragment(), BaseClick.BaseClickInterface {

    /**
     * Created in configFB; onActivityResult forwards Facebook results to it, and while it is still
     * null that forwarding does nothing.
     */
    private var callbackManager: CallbackManager? = null
    private var menuAkunAdapter : MenuAkunAdapter?= null

    /**
     * Google sign-in request code; it differs from the code 1 used for the redeem and edit
     * screens, so onActivityResult can tell those results apart.
     */
    val RC_SIGN_IN = 100
    var googleSignInClient: GoogleSignInClient?=null
    lateinit var v :View
    lateinit var linearLayoutManager : LinearLayoutManager
    /**
     * Profile from the last successful load, passed to the edit screen; before any load succeeds,
     * click sends an empty Profile() instead.
     */
    var dataProfile : Profile?= null
    /**
     * String form of the last loaded point balance, passed to the redeem screen; it is empty until
     * a load succeeds, and it reads "null" if the response carried no data.
     */
    var points = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_akun, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs here, not in onCreateView, because the synthetic view properties such as
        // listMenu only resolve once the view exists.
        initConfig()
    }

    private fun initConfig(){
        Helper.logEventPage(activity,"AKUN")
        listMenu.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(context)
        menuAkunAdapter = MenuAkunAdapter(activity as BaseActivity, R.layout.item_menu_akun)
        listMenu.layoutManager = linearLayoutManager
        // The adapter is attached while still empty; loadMenu fills it at the end of initConfig.
        listMenu.adapter = menuAkunAdapter
        swiperefresh?.setOnRefreshListener {
            // A pull-to-refresh reloads the profile with the spinner shown.
            loadProfile(true)
        }
        // Each BaseClick gets the "AKUN" screen name and a label for its button.
        btnRedeem.setOnClickListener(BaseClick("AKUN", "REDEEM", this, activity))
        btnEdtProfile.setOnClickListener(BaseClick("AKUN", "EDIT", this, activity))
        btnfb.setOnClickListener(BaseClick("AKUN", "FB", this, activity))
        btntw.setOnClickListener(BaseClick("AKUN", "TW", this, activity))
        btnGoogle?.setOnClickListener(BaseClick("AKUN", "GOOGLE", this, activity))
        // The SDK callbacks are registered here, before any link button can be tapped, because the
        // tap handlers rely on them.
        configFB()
        configTwitter()
        configGoogle()
        loadProfile(true)
        loadMenu()
    }

    /**
     * Shows the refresh spinner only when loading is true; reloads after a link or a return from
     * another screen pass false, so they refresh silently. Both callbacks stop the spinner, and
     * the user id sent comes from the S_ID preference.
     */
    fun loadProfile(loading : Boolean){
        if(loading) swiperefresh?.isRefreshing = true
        val api = APIService.genServiceAplika(activity!!)
        api.getProfile(
            Helper.getPreferences("S_ID", context!!)).enqueue(object : Callback<ResponseDataObject<Profile>> {

            override fun onFailure(call: Call<ResponseDataObject<Profile>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
                swiperefresh?.isRefreshing = false
            }

            override fun onResponse(call: Call<ResponseDataObject<Profile>>?, response: Response<ResponseDataObject<Profile>>?) {
                swiperefresh?.isRefreshing = false
                // The response is cast to Response<Any> for Helper.checkResponse, and the body is
                // read with !! only after that check passes.
                if(Helper.checkResponse(activity, response as Response<Any>)){
                    onSuccessProfile(response.body()!!)
                }
            }

        })
    }

    /**
     * A null status counts as failure; a failed status shows the server message, or "Gagal Load
     * Data" when there is none.
     */
    fun onSuccessProfile(res : ResponseDataObject<Profile>){
        if(res.status ?: false){
            val sname = Helper.getPreferences("S_NAME", activity!!)
            // Builds initials from the first letter of at most two words of the stored name,
            // S_NAME. Example: "Budi  Santoso Putra" splits into [Budi, Santoso, Putra] once the
            // empty piece from the double space is dropped, giving "BS". One word gives one
            // letter, and a blank name gives "". A missing preference throws at !!.
            val words = sname!!.split(" ").filter { it.isNotEmpty() }
            var name =""
            for(i in words.indices){
                if(i<2) if(words[i].length>0)name += words[i].substring(0,1)
            }
            // The full name shown comes from the stored preference, not from the profile response.
            this.name.setText(Helper.getPreferences("S_NAME", activity!!))
            labelName.text = name

            Helper.showImageOrginal(context!!, imgProfile, Helper.getPreferences("S_PHOTO", context!!))
            club.text = res.data?.club
            pointRedeem.text = res.data?.poin.toString()
            points = res.data?.poin.toString()
            dataProfile = res.data
            // The verified tint is applied only when is_verified equals "1"; nothing in this
            // method removes it.
            if(res.data?.is_verified.equals("1")){
                isVerifiedImg?.setColorFilter(ContextCompat.getColor(context!!,R.color.accept), android.graphics.PorterDuff.Mode.SRC_ATOP)
            }
            // A missing Facebook status falls back to "0", which keeps the link button visible.
            // Only "1" swaps the button for the label with the linked username, and the Twitter
            // and Google blocks below follow the same pattern.
            val st_fb = res.data?.socialmedia?.facebook?.status ?: "0"
            if(st_fb.equals("1")){
                btnfb.visibility = View.GONE
                lFB.visibility = View.VISIBLE
                textFB.text = res.data?.socialmedia?.facebook?.username
            }
            val st_twitter = res.data?.socialmedia?.twitter?.status ?: "0"
            if(st_twitter.equals("1")){
                btntw.visibility = View.GONE
                lTwitter.visibility = View.VISIBLE
                textTwitter.text = res.data?.socialmedia?.twitter?.username
            }
            val st_google = res.data?.socialmedia?.google?.status ?: "0"
            if(st_google.equals("1")){
                btnGoogle.visibility = View.GONE
                lGoogle.visibility = View.VISIBLE
                textGoogle.text = res.data?.socialmedia?.google?.username
            }
            // The hideData view is hidden only after a successful load.
            hideData?.visibility = View.GONE
        }else {
            Helper.showToast(activity, res.message ?: "Gagal Load Data")
        }
    }

    /**
     * Each entry's id is the key matched in MenuAkunAdapter's click handler, and its name is both
     * the visible title and the BaseClick label. "redeem_point" opens the redeem screen and
     * "redeem" opens the redeem history.
     */
    private fun loadMenu(){
        var menuItems = ArrayList<MMenu?>()
        menuItems.add(MMenu("redeem_point","REDEEM", null, false, getRes(R.drawable.ic_orientation),null))
        menuItems.add(MMenu("mvc","MY VIRTUAL CARD", null, false, getRes(R.drawable.ic_card),null))
        menuItems.add(MMenu("points","HISTORY POINTS", null, false, getRes(R.drawable.ic_money),null))
        menuItems.add(MMenu("redeem","HISTORY REDEEM", null, false, getRes(R.drawable.ic_orientation),null))
        menuItems.add(MMenu("faq","FAQ", null, false, getRes(R.drawable.ic_info),null))
        menuItems.add(MMenu("keluar","KELUAR", null, false, getRes(R.drawable.ic_logout),null))
        this.menuAkunAdapter?.setmDataset(menuItems)
    }

    private fun getRes(drw : Int): Drawable {
        return activity!!.resources.getDrawable(drw)
    }

    /**
     * Clears every key in the HCID_SESSION preferences and finishes the host activity. apply()
     * writes the change asynchronously.
     */
    internal fun logout() {
        val editor = activity?.getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE)?.edit()
        editor?.clear()
        editor?.apply()
        activity?.finish()
    }

    /**
     * When the fragment is shown again through show/hide, it logs the page view and reloads the
     * profile without the spinner.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden) {
            Helper.logEventPage(activity,"AKUN")
            loadProfile(false)
        }
    }

    override fun click(v: View) {
        when(v){
            btnRedeem -> {
                val intent = Intent(context, HCIDRedeem::class.java)
                intent.putExtra("points", points)
                // Started with request code 1, so onActivityResult reloads the profile when the
                // redeem screen returns.
                startActivityForResult(intent, 1)
            }
            btnEdtProfile -> {
                val intent = Intent(context, HCIDEditProfile::class.java)
                intent.putExtra("dataProfile", dataProfile ?: Profile())
                startActivityForResult(intent, 1)
            }
            btnfb -> {
                // Taps go to the SDK's own login button, so the SDK runs the login and the
                // callback set in configFB receives the outcome.
                loginFB.callOnClick()
            }
            btntw -> {
                // Same pattern for Twitter: the callback set in configTwitter handles the result.
                loginTwitter.callOnClick()
            }
            btnGoogle -> {
                showGoogleLogin()
            }
        }
    }

    /*

    GOOGLE

     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each branch below runs independently of the Google block. RC_SIGN_IN is not excluded
        // from the later chain, so unless Facebook claims that code, it is also passed to the
        // Twitter button.
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Google sign-in intent
        if(requestCode == RC_SIGN_IN){
            // getResult() throws when sign-in failed, and the catch turns that into a toast and a
            // log line. A cancelled sign-in (result not OK) is silently ignored.
            try {
                if(resultCode == Activity.RESULT_OK) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data);

                    val account = task.getResult();

                    val id   = account?.id ?: ""
                    val name = account?.displayName ?: ""
                    val token= account?.idToken ?: ""
                    val email= account?.email ?: ""

                    // SIGN AND UPDATED
                    updateGoogleLogin(id, name, token, email)
                }
            } catch (e: Exception) {
                Helper.showToast(activity!!, "Telah terjadi sesuatu, pada gmail")
                Log.w("GoogleUpdate", "signInResult:failed code=" + e.localizedMessage);
            }
        }

        // Any return from a screen started with code 1 reloads the profile, whatever its
        // resultCode.
        if(requestCode == 1) {
            loadProfile(false)
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        } else {
            loginTwitter.onActivityResult(requestCode, resultCode, data)
        }
    }

    /*

    FACEBOOK

     */

    private fun configFB() {
        // Clears the Facebook button's icon and asks for the public_profile and email permissions.
        callbackManager = CallbackManager.Factory.create()
        loginFB.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        loginFB.setPermissions(arrayListOf("public_profile","email"))
        loginFB.registerCallback(this.callbackManager, object : FacebookCallback<LoginResult> {

            override fun onSuccess(loginResult: LoginResult) {
                // After login, a Graph "me" request fetches the profile fields, and only name and
                // picture.data.url are read from the reply.
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken,
                    object : GraphRequest.GraphJSONObjectCallback {
                        override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                            // A missing JSON key throws JSONException, and a null value fails at
                            // !!; both are caught here and shown as the Facebook toast.
                            try {
                                val fb_name = response?.jsonObject?.getString("name")
                                val fb_photo = response?.jsonObject?.getJSONObject("picture")?.getJSONObject("data")?.getString("url")

                                // The access token supplies the user id and token string, and the
                                // expired parameter keeps its "" default.
                                upadteFB(loginResult.accessToken.userId, loginResult.accessToken.token, fb_name = fb_name!!, fb_photo = fb_photo!!)
                            }catch (e: Exception) {
                                Helper.showToast(activity, "Mohon maaf sedang terjadi sesuatu pada facebook")
                            }
                        }
                    })
                val parameters = Bundle()
                parameters.putString("fields", "name,email,gender,birthday,friends,picture")
                request.parameters = parameters
                request.executeAsync()
            }

            // A cancelled Facebook login is ignored.
            override fun onCancel() {

            }

            override fun onError(e: FacebookException) {
                Helper.showToast(activity, "Mohon maaf sedang terjadi sesuatu pada facebook")
            }

        })
    }

    /*

    TWITTER

     */

    fun configTwitter(){
        // After the session is obtained, verifyCredentials fetches the User to get the display
        // name and profile image. The session itself supplies the id, token and secret.
        loginTwitter.setCallback(object : com.twitter.sdk.android.core.Callback<TwitterSession>() {

            override fun success(result: Result<TwitterSession>) {
                try {
                    val twitterApiClient = TwitterCore.getInstance().getApiClient()
                    val call = twitterApiClient.accountService.verifyCredentials(true, true, false)
                    call.enqueue(object : com.twitter.sdk.android.core.Callback<User>() {
                        override fun success(resultData: Result<User>) {
                            updateTW(result.data.userId.toString(),
                                result.data.authToken.token,
                                result.data.authToken.secret,
                                tw_name = resultData.data.name,
                                tw_photo = resultData.data.profileImageUrl
                            )
                        }

                        override fun failure(exception: TwitterException) {
                            Helper.showToast(activity, "Mohon maaf sedang terjadi sesuatu pada twitter")
                        }

                    })

                }catch (e: Exception) {
                    Helper.showToast(activity, "Mohon maaf sedang terjadi sesuatu pada twitter")
                }
            }

            // A failed Twitter login is ignored.
            override fun failure(exception: TwitterException) {

            }
        })
    }

    /**
     * Shows the host's loading dialog when the host is a BaseActivity and hides it in both
     * callbacks. A true status reloads the profile; otherwise the server message is toasted, or ""
     * if there is none.
     */
    private fun updateTW(userId : String, token : String = "", token_secret : String = "", expired : String = "", tw_name : String, tw_photo : String){
        (activity as? BaseActivity)?.loading?.show()

        val api = APIService.genServiceAplika(activity!!)
        api.updateTW(Helper.getPreferences("S_ID", activity!!), userId, token, token_secret, tw_name = tw_name, tw_photo = tw_photo).enqueue(object : Callback<ResponseDataObject<ResponseSimple>> {
            override fun onFailure(call: Call<ResponseDataObject<ResponseSimple>>?, t: Throwable?) {
                (activity as? BaseActivity)?.loading?.hide()
                Helper.showToast(
                    activity,
                    "Maaf koneksi terputus..",
                    t
                )
            }

            override fun onResponse(call: Call<ResponseDataObject<ResponseSimple>>?, response: Response<ResponseDataObject<ResponseSimple>>?) {
                (activity as? BaseActivity)?.loading?.hide()
                if(Helper.checkResponse(activity, response as Response<Any>)){
                    if(response.body()!!.status ?: false){
                        loadProfile(false)
                    }else {
                        Helper.showToast(
                            activity,
                            response.body()!!.message ?: ""
                        )
                    }
                }
            }
        })
    }

    private fun upadteFB(userId : String, token : String = "", expired : String = "", fb_name : String = "", fb_photo : String = ""){
        (activity as? BaseActivity)?.loading?.show()
        // Logs out of the Facebook SDK session before sending; the token already captured is still
        // sent to the backend.
        LoginManager.getInstance().logOut()
        val api = APIService.genServiceAplika(activity!!)
        // The arguments are named where needed to place fb_name, token and fb_photo correctly; the
        // result is handled the same way as updateTW.
        api.updateFB(Helper.getPreferences("S_ID", activity!!), userId, expired, fb_name = fb_name, token = token, fb_photo = fb_photo).enqueue(object : Callback<ResponseDataObject<ResponseSimple>> {
            override fun onFailure(call: Call<ResponseDataObject<ResponseSimple>>?, t: Throwable?) {
                (activity as? BaseActivity)?.loading?.hide()
                Helper.showToast(
                    activity,
                    "Maaf koneksi terputus..",
                    t
                )
            }

            override fun onResponse(call: Call<ResponseDataObject<ResponseSimple>>?, response: Response<ResponseDataObject<ResponseSimple>>?) {
                (activity as? BaseActivity)?.loading?.hide()
                if(Helper.checkResponse(activity, response as Response<Any>)){
                    if(response.body()!!.status ?: false){
                        loadProfile(false)
                    }else {
                        Helper.showToast(
                            activity,
                            response.body()!!.message ?: ""
                        )
                    }
                }
            }
        })
    }

    /*

    UPDATE GOOGLE

     */

    fun configGoogle(){
        // requestIdToken with the client id string is what makes account.idToken available in
        // onActivityResult, and requestEmail makes email available.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.client_id_google))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity!!, gso)
    }

    fun showGoogleLogin(){
        // Launched with RC_SIGN_IN, so the result arrives in the Google block of onActivityResult.
        var signInIntent = googleSignInClient?.getSignInIntent()
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Sends the Google id, name, id token and email with the S_ID user. The response is handled as
     * in updateTW: reload on success, otherwise toast the message.
     */
    fun updateGoogleLogin(id : String, name : String, token : String, email : String){
        val api = APIService.genServiceAplika(activity!!)
        api.updateGoogle(Helper.getPreferences("S_ID", activity!!), id, name, token, email).enqueue(object : Callback<ResponseDataObject<ResponseSimple>> {
            override fun onFailure(call: Call<ResponseDataObject<ResponseSimple>>?, t: Throwable?) {
                (activity as? BaseActivity)?.loading?.hide()
                Helper.showToast(
                    activity,
                    "Maaf koneksi terputus..",
                    t
                )
            }

            override fun onResponse(call: Call<ResponseDataObject<ResponseSimple>>?, response: Response<ResponseDataObject<ResponseSimple>>?) {
                (activity as? BaseActivity)?.loading?.hide()
                if(Helper.checkResponse(activity, response as Response<Any>)){
                    if(response.body()!!.status ?: false){
                        loadProfile(false)
                    }else {
                        Helper.showToast(
                            activity,
                            response.body()!!.message ?: ""
                        )
                    }
                }
            }
        })
    }

    /**
     * An inner class, so row clicks can use the fragment's points, logout() and startActivity
     * methods. The three view fields are reassigned on every bind, so they hold the views of the
     * last bound row.
     */
    inner class MenuAkunAdapter(act : Activity, layout : Int) : BaseRecAdapter(act, layout) {
        var menuImage: ImageView? = null
        var menuTitle : TextView?= null
        var layoutListAkun : ConstraintLayout?= null


        override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
            // Every item is expected to be an MMenu; any other type throws ClassCastException.
            var menu = dataModel as MMenu

            menuImage = v.itemView.findViewById(R.id.menuImage)
            menuTitle = v.itemView.findViewById(R.id.menuTitle)
            layoutListAkun = v.itemView.findViewById(R.id.layoutListAkun)

            menuImage?.setImageDrawable(menu.menuImage)
            menuTitle?.text = menu.name
            layoutListAkun?.setOnClickListener(
                BaseClick(
                    "AKUN",
                    menu.name ?: "",
                    object : BaseClick.BaseClickInterface {
                        override fun click(v: View) {
                            var intent: Intent? = null
                            // Matches the ids set in loadMenu; an unknown id does nothing.
                            when (menu.id) {
                                "points" -> {
                                    intent = Intent(this@MenuAkunAdapter.context, HCIDMYPoin::class.java)
                                    startActivity(intent)
                                }
                                "redeem" -> {
                                    intent = Intent(this@MenuAkunAdapter.context, HCIDHistoryRedeem::class.java)
                                    startActivity(intent)
                                }
                                "faq" -> {
                                    intent = Intent(this@MenuAkunAdapter.context, HCIDHelpAct::class.java)
                                    startActivity(intent)
                                }
                                "mvc" -> {
                                    (activity as? HCIDLanding)?.gotoMyVC()
                                }
                                "keluar" -> logout()
                                "redeem_point"-> {
                                    // Mirrors btnRedeem: the redeem screen is started from the
                                    // fragment with request code 1, so its result reloads the
                                    // profile.
                                    val intent = Intent(context, HCIDRedeem::class.java)
                                    intent.putExtra("points", points)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        }

                    }, this@MenuAkunAdapter.context
                )
            )
        }
    }

}

/*
 * Runs the sign-in screen, which offers four routes: a username/password form and Twitter,
 * Facebook and Google accounts. Each route ends in a backend login call; a good response stores a
 * session and opens HCIDLanding, and a refused social login offers to open HCIDRegister with the
 * provider identity passed as extras. Taps go through BaseClick into click(). Provider results
 * return through the SDK callbacks wired in initConfig and configFB, and through onActivityResult.
 * Each backend call shows the shared loading indicator and hides it in both callbacks. Each
 * accepted login goes through generateSession and then gotoHome. At startup, checkExistLogin
 * leaves the screen at once when a stored token exists.
 */
package com.app.aji.hcid

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View

import com.app.aji.hcid.Register.HCIDRegister
import com.app.aji.hcid.ResponseModel.Login
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.Helper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.User

import kotlinx.android.synthetic.main.activity_login_hcid.*

import retrofit2.Call
import retrofit2.Response

/**
 * Receives every button tap through BaseClickInterface.click and every provider result through
 * onActivityResult, then turns both into one backend request per route.
 */
class HCIDLogin : BaseActivity(), BaseClick.BaseClickInterface {

    /**
     * Created in configFB and used by onActivityResult to hand Facebook results to the registered
     * callback; while it is null, the ?. call forwards nothing.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built by configGoogle and used by showGoogleLogin; onSuccessGmail signs it out after either
     * backend outcome.
     */
    var googleSignInClient: GoogleSignInClient?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    /**
     * Supplies every synthetic view this class touches, such as btnFB, loginTwitter, loginFB,
     * txtUsername, txtPass and version.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_login_hcid
    }

    /**
     * Request code shared by showGoogleLogin and onActivityResult; that method tests it before
     * FacebookSdk.isFacebookRequestCode, so a Facebook code equal to it would be taken as a Google
     * result.
     */
    val RC_SIGN_IN = 100
    fun initConfig() {


        version.text = "v.0.37.0"

        // Twitter Kit is initialised before the loginTwitter callback is assigned, so the widget's
        // flow and TwitterCore.getInstance are usable by the time a tap arrives.
        Twitter.initialize(this)

        // Each BaseClick gets this activity as its interface, so every tap ends in click(v), which
        // picks the route by view identity.
        btnLoginManual.setOnClickListener(BaseClick("login","login_manual",this, this))

        btnFB.setOnClickListener(
            BaseClick("login","facebook",this, this)
        )

        btnTwitter.setOnClickListener(
            BaseClick("login","twitter",this, this)
        )

        btnRegister.setOnClickListener(
            BaseClick("login","register",this, this)
        )

        // The Gmail button is wired only when the layout provides it; without it, showGoogleLogin
        // can never be reached from a tap.
        if(btnGmail!=null){
            btnGmail.setOnClickListener(
                BaseClick("login","gmail",this, this)
            )
        }

        // The TwitterSession alone does not give the display name or image, so success makes a
        // second call; the id, token and secret come from the outer result, and the name and image
        // come from the inner one.
        loginTwitter.callback = object : Callback<TwitterSession>() {
            override fun success(result: Result<TwitterSession>) {
                try {
                    val twitterApiClient = TwitterCore.getInstance().apiClient
                    // In this call, the third flag (false) leaves the email out, so checkTwitter
                    // gets an empty string in its expired slot instead.
                    twitterApiClient.accountService.verifyCredentials(true, true, false)
                        .enqueue(object : Callback<User>() {
                            override fun success(resultData: Result<User>) {
                                val twitterUserId = result.data.userId.toString()
                                val token = result.data.authToken.token
                                val secret = result.data.authToken.secret
                                var name = resultData.data.name
                                var tw_photo = resultData.data.profileImageUrl
                                checkTwitter(twitterUserId, token, secret, "",name,tw_photo)
                            }

                            override fun failure(exception: TwitterException) {
                                Helper.showToast(
                                    this@HCIDLogin,
                                    "Mohon maaf sedang terjadi sesuatu pada twitter"
                                )
                            }
                        })
                } catch (e: Exception) {
                    // Catches exceptions thrown while getting the API client or enqueuing; a
                    // failed request is reported by the inner failure above.
                    Helper.showToast(
                        this@HCIDLogin,
                        "Mohon maaf sedang terjadi sesuatu pada twitter"
                    )
                }
            }

            override fun failure(exception: TwitterException) {

            }
        }


        // checkExistLogin runs after all wiring; when a token is stored, it opens the landing
        // screen and finishes this activity straight away.
        configGoogle()
        configFB()
        checkExistLogin()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With null data, no branch runs, so neither Facebook nor Twitter receives the result.
        if(data!=null){
            try {
                // Dispatch order: the Google request code first, then any Facebook code, and every
                // other code goes to the Twitter widget.
                if (requestCode == RC_SIGN_IN) {
                    if (resultCode == Activity.RESULT_OK) {

                        try {
                            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                            // Reading result of a failed sign-in task throws, which the catch
                            // below turns into a toast and a log line.
                            val result = task.result

                            // Missing account fields become empty strings, so checkGmail always
                            // gets non-null text; for example, an account with no photo sends "".
                            val id = (result?.id?:"")
                            val email = result?.email?:""
                            val token = result?.idToken?:""
                            val name_ = result?.displayName?:""
                            val _photo = result?.photoUrl?.toString()?:""

                            checkGmail(id,email, token, name_,_photo)

                        } catch (e: Exception) {
                            Helper.showToast(this, "Telah terjadi sesuatu, pada gmail")
                            Log.w("GoogleLogin", "signInResult:failed code=" + e.localizedMessage)
                        }
                    }
                } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                    // Passes the result to the FacebookCallback registered in configFB, which then
                    // runs onSuccess, onCancel or onError.
                    callbackManager?.onActivityResult(requestCode, resultCode, data)
                } else {
                    // any other request comes from the Twitter login button
                    if(resultCode == Activity.RESULT_CANCELED){

                    }else if(resultCode == Activity.RESULT_CANCELED){

                    }else{
                        // Only results other than RESULT_CANCELED reach loginTwitter, whose
                        // callback then runs the success or failure above.
                        loginTwitter.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }catch (e:Exception){
                // Catches anything thrown outside the inner Google try, such as an exception
                // raised while forwarding to Facebook or Twitter.
                Helper.showToast(this, "Telah terjadi sesuatu..")
            }

        }

    }


    /**
     * Twitter and Facebook taps call callOnClick on the SDK login widgets so that the SDKs run
     * their own login flows; the manual form and Google are handled here, and unmatched views are
     * ignored.
     */
    override fun click(v: View) {
        if(v == btnTwitter){
            loginTwitter.callOnClick()
        }else if(v == btnFB){
            loginFB.callOnClick()
        }else if(v == btnLoginManual){
            login()
        }else if(v == btnRegister){
            startActivity(Intent(this, HCIDRegister::class.java))
        }else if(v== btnGmail){
            showGoogleLogin()
        }
    }

    private fun configFB(){
        // Must exist before registerCallback below and before onActivityResult forwards Facebook
        // codes to it.
        callbackManager = CallbackManager.Factory.create()


        loginFB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val array = ArrayList<String>()
        // Requests only public_profile and email; the Graph call below still asks for more fields,
        // but only name and picture are read.
        array.add("public_profile");array.add("email");
        loginFB.setPermissions(array);
        loginFB.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The callback runs when the Graph response arrives; a missing jsonObject, name or
                // picture.data.url throws, and the catch shows the Facebook toast.
                val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                    try {
                        val `object` = response.jsonObject

                        val name = `object`.getString("name")
                        val picture = `object`
                            .getJSONObject("picture").getJSONObject("data").getString("url")

                        val fbUserId = loginResult.accessToken.userId
                        val token = loginResult.accessToken.token


                        // The user id and access token come from the login result, not from the
                        // Graph response; expired keeps its empty default.
                        checkLoginFB(fbUserId,token, fb_name = name, fb_photo = picture)

                    } catch (e: Exception) {
                        Helper.showToast(this@HCIDLogin,"Mohon maaf sedang terjadi sesuatu pada facebook")
                    }
                }

                val parameters = Bundle()
                // Graph API fields for the /me request; the callback above reads only name and
                // picture.
                parameters.putString("fields", "name,email,gender,birthday,friends,picture")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
                Helper.showToast(this@HCIDLogin,"Mohon maaf sedang terjadi sesuatu pada facebook")

            }

        })
    }
    /**
     * Checks the username first, then the password, so only the first empty field gets a toast;
     * returns true only when both hold at least one character, and whitespace counts as input.
     */
    private fun validasiForm(): Boolean {
        if((txtUsername.text?:"").isEmpty()){
            Helper.showToast(this,"Silahkan input username terlebih dahulu")
        }else if((txtPass.text?:"").isEmpty()){
            Helper.showToast(this,"Silahkan input password terlebih dahulu")
        }
        else{
            return true
        }
        return false
    }
    private fun login() {
        // The indicator shows before validation and is hidden on the invalid path, so it is never
        // left visible; the async callbacks below hide it too.
        loading?.show()
        if(!validasiForm()){
            loading?.hide()
            return
        }
        // Sends the credentials with the Firebase instance token, or "" when none has been issued
        // yet.
        APIService.genServiceAplika(this).login(
            txtUsername.text.toString(),
            txtPass.text.toString(),
            (FirebaseInstanceId.getInstance().token?:"")
        )
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Login>> {
                override fun onFailure(call: Call<ResponseDataObject<Login>>?, t: Throwable?) {
                    loading?.hide()
                    Helper.showToast(this@HCIDLogin, "Koneksi Terputus", t)

                }

                override fun onResponse(call: Call<ResponseDataObject<Login>>?, response: Response<ResponseDataObject<Login>>?) {
                    loading?.hide()
                    // onSuccessLogin runs only when Helper.checkResponse accepts the response;
                    // otherwise this callback only hides the indicator.
                    if (Helper.checkResponse(this@HCIDLogin, response as Response<Any>)) {
                        onSuccessLogin(response.body() as ResponseDataObject<Login>)
                    }
                }
            })
    }

    fun onSuccessLogin(res: ResponseDataObject<Login>) {
        // A status that is false or null takes the else branch and shows the server message.
        if (res.status == true) {

            try {
                // The session is stored before the screen changes; an exception from either step
                // is printed and shown as a generic toast instead of crashing the callback.
                generateSession(res)
                gotoHome()
            } catch (e: Exception) {
                System.out.print(e.message)
                Helper.showToast(this, "Telah terjadi sesuatu..")
            }

        } else {
            Helper.showToast(this, res.message as String)
        }
    }

    private fun gotoHome() {
        val intent = Intent(this, HCIDLanding::class.java)
        // Passes any extras this activity was started with on to the landing screen.
        if(getIntent().getExtras()!=null){
            intent.putExtras(getIntent().getExtras()!!)
        }
        startActivityForResult(intent,1)
        // Finishing removes the login screen, so back from landing does not return here.
        finish()
    }

    private fun checkExistLogin() {
        // Reads the same S_TOKEN key that generateSession writes; a non-empty value skips straight
        // to landing, otherwise the login page event is logged.
        val token = Helper.getPreferences("S_TOKEN", this)

        if (token.isNotEmpty()) {
            gotoHome()
        }else{
            Helper.logEventPage(this,"login")
        }

    }

    /**
     * Sends the Twitter id, Firebase token, OAuth token and secret, and an empty final argument;
     * the name, photo and expired value go only to onSuccessLoginTW for the registration offer.
     */
    private fun checkTwitter(tw_id: String, token: String = "", token_secret: String = "", expired: String = "",tw_name:String,tw_photo:String) {
        loading?.show()
        APIService.genServiceAplika(this).reqLoginTW(
            tw_id, (FirebaseInstanceId.getInstance().token?:""), token, token_secret, ""
        )
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Login>> {
                override fun onFailure(call: Call<ResponseDataObject<Login>>?, t: Throwable?) {
                    loading?.hide()
                    Helper.showToast(this@HCIDLogin, "Koneksi Terputus", t)

                }

                override fun onResponse(call: Call<ResponseDataObject<Login>>?, response: Response<ResponseDataObject<Login>>?) {
                    loading?.hide()
                    if (Helper.checkResponse(this@HCIDLogin, response as Response<Any>)) {
                        onSuccessLoginTW(response.body() as ResponseDataObject<Login>, tw_id, token, token_secret, expired,tw_name, tw_photo)
                    }
                }
            })
    }

    /**
     * Sends the Facebook id, Firebase token, access token and photo URL; the name and expired
     * value are kept for the registration offer.
     */
    private fun checkLoginFB(fb_id: String, token: String = "", expired: String = "", fb_name: String = "", fb_photo: String = "") {
        loading?.show()
        APIService.genServiceAplika(this).reqLoginFB(
            fb_id, FirebaseInstanceId.getInstance().token?:"", token, fb_photo
        )
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Login>> {
                override fun onFailure(call: Call<ResponseDataObject<Login>>?, t: Throwable?) {
                    // A network failure also logs out of Facebook, so the next tap starts a new
                    // Facebook login.
                    LoginManager.getInstance().logOut()
                    loading?.hide()
                    Helper.showToast(this@HCIDLogin, "Koneksi Terputus", t)

                }

                override fun onResponse(call: Call<ResponseDataObject<Login>>?, response: Response<ResponseDataObject<Login>>?) {
                    loading?.hide()
                    if (Helper.checkResponse(this@HCIDLogin, response as Response<Any>)) {
                        onSuccessLoginFB(response.body() as ResponseDataObject<Login>, fb_id, token, expired, fb_name, fb_photo)
                    }
                }
            })
    }

    /**
     * Stores member fields one by one in HCID_SESSION, plus the whole member object and the event
     * array as JSON strings; getJSONObject or getJSONArray throws when "member" or "event" is
     * missing, and then nothing is written because apply comes later.
     */
    fun generateSession(res: ResponseDataObject<Login>) {
        val pref = this.getSharedPreferences(
            "HCID_SESSION",
            Context.MODE_PRIVATE
        )
        val edt = pref.edit()
        val jo = Helper.toJson(res.data as Login)
        edt.putString("S_ID", res.data?.member?.id)
        edt.putString("S_TOKEN", res.data?.member?.token)
        edt.putString("S_HCID", res.data?.member?.hcid)
        edt.putString("S_NAME", res.data?.member?.name)
        edt.putString("S_EMAIL", res.data?.member?.email)
        edt.putString("S_PHOTO", res.data?.member?.foto)
        edt.putString("S_QRCODE", res.data?.member?.qrcode)
        edt.putString("S_MEMBER", jo.getJSONObject("member").toString())
        edt.putString("S_EVENT", jo.getJSONArray("event").toString())
        // apply commits in memory at once and writes to disk in the background.
        edt.apply()
    }

    /**
     * An accepted login stores the session and leaves; a refused one offers Twitter registration
     * with the identity gathered earlier.
     */
    fun onSuccessLoginTW(res: ResponseDataObject<Login>, tw_id: String, token: String = "", token_secret: String = "", expired: String = "",tw_name:String,tw_photo:String) {
        if (res.status == true) {
            generateSession(res)
            gotoHome()
        } else {
            LoginManager.getInstance().logOut()
            var msg:String = "Akun Twitter anda Belum teregister di HCID , silahkan register terlebih dahulu"
            alertMedSosTW(msg,tw_id, token, token_secret, expired,tw_name, tw_photo)
        }
    }
    fun onSuccessLoginFB(res: ResponseDataObject<Login>, fb_id: String, token: String = "", expired: String = "", fb_name: String = "", fb_photo: String = "") {
        if (res.status == true) {
            // Facebook is logged out on both outcomes; from here on, the app session depends only
            // on the stored token.
            LoginManager.getInstance().logOut()
            generateSession(res)
            gotoHome()
        } else {
            LoginManager.getInstance().logOut()
            var msg:String = "Akun Facebook anda Belum teregister di HCID , silahkan register terlebih dahulu"
            alertMedSosFB(msg,fb_id, token, expired, fb_name, fb_photo)
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must pick: "Ya" starts HCIDRegister with the
     * tw_* extras, the token, the token_secret, expired and an empty friends extra, and "Tidak"
     * only closes it.
     */
    private fun alertMedSosTW(title: String,tw_id: String="",token: String="",token_secret:String="",expired:String="",tw_name: String,tw_photo: String){
        val builder = AlertDialog.Builder(this)
        builder.setMessage(title)
            .setCancelable(false)
            .setPositiveButton("Ya", DialogInterface.OnClickListener { dialog, id ->

                dialog.dismiss()
                val intent = Intent(this@HCIDLogin, HCIDRegister::class.java)
                intent.putExtra("tw_id", tw_id)
                intent.putExtra("token", token)
                intent.putExtra("token_secret", token_secret)
                intent.putExtra("expired", expired)
                intent.putExtra("friends", "")
                intent.putExtra("tw_name", tw_name)
                intent.putExtra("tw_photo", tw_photo)
                startActivity(intent)

            })
            .setNegativeButton("Tidak", DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.setTitle("Informasi")
        alert.show()
        // Runs after show() because AlertDialog.getButton returns null until the dialog has been
        // shown.
        setButtonDialog(alert)
    }


    /**
     * Same flow as the Twitter offer, but with fb_* extras and no token_secret.
     */
    private fun alertMedSosFB(title: String,fb_id: String="",token: String="",expired:String="",fb_name: String="",fb_photo: String=""){
        val builder = AlertDialog.Builder(this)
        builder.setMessage(title)
            .setCancelable(false)
            .setPositiveButton("Ya", DialogInterface.OnClickListener { dialog, id ->

                dialog.dismiss()
                val intent = Intent(this@HCIDLogin, HCIDRegister::class.java)
                intent.putExtra("fb_id", fb_id)
                intent.putExtra("token", token)
                intent.putExtra("expired", expired)
                intent.putExtra("friends", "")
                intent.putExtra("fb_name", fb_name)
                intent.putExtra("fb_photo", fb_photo)
                startActivity(intent)

            })
            .setNegativeButton("Tidak", DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.setTitle("Informasi")
        alert.show()
        setButtonDialog(alert)
    }

    fun setButtonDialog(dialog: AlertDialog) {

        // Colours the negative button with R.color.cancel and the positive one with
        // R.color.accept.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.cancel))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.accept))

    }



    fun configGoogle(){
        // requestIdToken with the client id resource is what makes idToken available in
        // onActivityResult, and requestEmail fills email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.client_id_google))
            .requestEmail()
            .build()


        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    fun showGoogleLogin(){
        val signInIntent = googleSignInClient?.signInIntent
        // The result comes back to onActivityResult with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun checkGmail(google_id: String, email: String, id_token:String,google_name:String,google_photo:String) {
        loading?.show()
        // Only the Google id, email and Firebase token are sent; the id token, name and photo are
        // held for the registration offer.
        APIService.genServiceAplika(this).reqLoginGoogle(
            google_id,email,(FirebaseInstanceId.getInstance().token?:"")
        )
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Login>> {
                override fun onFailure(call: Call<ResponseDataObject<Login>>?, t: Throwable?) {
                    LoginManager.getInstance().logOut()
                    loading?.hide()
                    Helper.showToast(this@HCIDLogin, "Koneksi Terputus", t)

                }

                override fun onResponse(call: Call<ResponseDataObject<Login>>?, response: Response<ResponseDataObject<Login>>?) {
                    loading?.hide()
                    if (Helper.checkResponse(this@HCIDLogin, response as Response<Any>)) {
                        onSuccessGmail(response.body() as ResponseDataObject<Login>, google_id, email,id_token,google_name,google_photo)
                    }
                }
            })
    }

    private fun onSuccessGmail(res: ResponseDataObject<Login>, google_id: String, email: String,id_token: String,google_name: String,google_photo: String) {
        if (res.status == true) {
            // Signs out on both outcomes so that the next showGoogleLogin starts a new sign-in
            // instead of reusing the last account.
            googleSignInClient?.signOut()
            generateSession(res)
            gotoHome()
        } else {
            googleSignInClient?.signOut()
            var msg:String = "Akun Google anda Belum teregister di HCID , silahkan register terlebih dahulu"
            // Passes the id token as token and "" as expired; alertMedSosGoogle puts neither
            // expired nor friends into the register intent.
            alertMedSosGoogle(msg,google_id, id_token, "", google_name, google_photo,email)
        }
    }



    /**
     * Unlike the Twitter and Facebook offers, the register intent here also carries google_email.
     */
    private fun alertMedSosGoogle(title: String, google_id: String="", token: String="", expired:String="",google_name: String="",google_photo: String="",google_email: String=""){
        val builder = AlertDialog.Builder(this)
        builder.setMessage(title)
            .setCancelable(false)
            .setPositiveButton("Ya", DialogInterface.OnClickListener { dialog, id ->

                dialog.dismiss()
                val intent = Intent(this@HCIDLogin, HCIDRegister::class.java)
                intent.putExtra("google_id", google_id)
                intent.putExtra("token", token)
                intent.putExtra("google_name", google_name)
                intent.putExtra("google_photo", google_photo)
                intent.putExtra("google_email", google_email)

                startActivity(intent)

            })
            .setNegativeButton("Tidak", DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.setTitle("Informasi")
        alert.show()
        setButtonDialog(alert)
    }
}

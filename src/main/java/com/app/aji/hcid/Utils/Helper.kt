/*
 * Shared Android UI helpers kept in one singleton object: Glide image loading with a common
 * cross-fade, styled toasts, loading and picker dialogs, session preference reads, HTTP status
 * handling, detail-screen launches and Firebase Analytics event names. Most methods take an
 * Activity or Context and return early or do nothing visible when it is null. checkResponse sends
 * 401 and 403 to showAlertTokenLost. That dialog's Login button clears the same "HCID_SESSION"
 * preferences that getPreferences reads, then restarts at HCIDLogin. The only mutable state is
 * tokenlostShow, which lives for the whole process because Helper is an object.
 */
package com.app.aji.hcid.Utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.app.aji.hcid.Adapter.OptionAdapter
import com.app.aji.hcid.Menu.Home.Event.HCIDEventDetail
import com.app.aji.hcid.Menu.Home.Games.HCIDGamesDetail
import com.app.aji.hcid.Menu.Home.News.HCIDNewsDetail
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.HCIDLogin
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.util.ArrayList

import jp.wasabeef.glide.transformations.BlurTransformation

import org.json.JSONObject

import retrofit2.Response

import android.support.v4.app.ActivityCompat

object Helper {

    // keeps the token-expired dialog from being shown more than once at a time
    internal var tokenlostShow: Boolean = false

    /**
     * Built once and shared by every image loader. With cross-fade enabled, the previous drawable
     * fades out while the new one fades in, rather than the new image being drawn over it.
     */
    val factory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    /**
     * CenterCrop runs before RoundedCorners inside MultiTransformation, so the corners are cut on
     * the already-cropped bitmap. Reversing the order would crop the rounded corners away. round
     * is a radius in pixels.
     */
    fun showImageRoundCenter(act: Context?, imageView: ImageView, url: String, round: Int) {
        if (act == null)
            return;
        Glide.with(act).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).apply(bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(round)))).into(imageView)
    }

    /**
     * Rounds corners on the full decoded bitmap without cropping, so how the image fills the view
     * depends on the ImageView's own scale type.
     */
    fun showImage(act: Context?, imageView: ImageView, url: String, round: Int) {
        if (act == null)
            return;
        Glide.with(act).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).apply(bitmapTransform(RoundedCorners(round))).into(imageView)
    }

    /**
     * Kotlin picks this overload over the Context one whenever the argument's static type is
     * Activity. The isFinishing check keeps a load from starting for a screen that is closing.
     */
    fun showImageOrginal(act: Activity?, imageView: ImageView, url: String) {
        if (act == null)
            return;
        if (!act.isFinishing)
            Glide.with(act).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView)
    }

    /**
     * Fits the image to the view, then blurs it with radius 80. It uses the same finishing guard
     * as the other Activity overloads.
     */
    fun showImageOrginalBlur(act: Activity?, imageView: ImageView, url: String) {
        if (act == null)
            return;
        if (!act.isFinishing)
            Glide.with(act).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).apply(RequestOptions().fitCenter()).apply(bitmapTransform(BlurTransformation(80))).into(imageView)
    }

    /**
     * Loads exactly like the Activity form of showImageOrginal: cross-fade only, no
     * transformation.
     */
    fun showImageOrginalBanner(act: Activity?, imageView: ImageView, url: String) {
        if (act == null)
            return;
        if (!act.isFinishing)
            Glide.with(act).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView)
    }

    /**
     * Used only when the caller's argument is typed as Context. It has no finishing check, because
     * a plain Context has no isFinishing.
     */
    fun showImageOrginal(act: Context?, imageView: ImageView, url: String) {
        if (act == null)
            return;
        Glide.with(act).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView)
    }

    /**
     * override makes Glide decode at width by height pixels instead of the view's measured size.
     */
    fun showImageOrginal(act: Context?, imageView: ImageView, url: String, width: Int, height: Int) {
        if (act == null)
            return;
        Glide.with(act).load(url).apply(RequestOptions().override(width, height)).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView)
    }

    /**
     * Selection callback: showDialogOption forwards the adapter's value and id, and
     * showDialogEdittext passes the typed text as both arguments.
     */
    interface InterfaceOption {
        fun valueOption(value: String, id: String)
    }

    interface InterfaceCustom {
        fun onFail()

        fun onSuc()
    }

    /**
     * Scales by the display density and truncates with toInt. For example, 10dp at density 2.625
     * gives 26.25, which becomes 26 px.
     */
    fun dpTopx(dp: Float, ctx: Context): Int {
        val r = ctx.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics).toInt()
    }

    /**
     * When context is null, getSize is skipped and the result is Point(0, 0), so callers must
     * handle a zero size.
     */
    fun getDimesionHp(context: Activity?): Point {
        val w: Display? = context?.windowManager?.defaultDisplay
        val dimensionHp = Point()
        w?.getSize(dimensionHp)
        return dimensionHp
    }

    /**
     * Builds a new two-entry list on every call, so a caller may change it without affecting
     * others.
     */
    fun getDataJK(): ArrayList<DefaultModel> {
        val data: ArrayList<DefaultModel> = ArrayList()
        data.add(DefaultModel("pria", "Pria"))
        data.add(DefaultModel("wanita", "Wanita"))
        return data
    }

    fun showToast(act: Activity?, msg: String) {
        if (act == null)
            return
        if (!act.isFinishing) {
            val toast: Toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT)
            // Text toasts carry no view when targeting Android 11 (API 30) or later
            val view: View? = toast.view
            val drawable = view?.background
            // SRC_IN keeps the background's shape and alpha but replaces its colour with
            // colorPrimary, so the toast frame keeps its rounded outline.
            drawable?.setColorFilter(act.resources.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
            val text = toast.view?.findViewById<View>(android.R.id.message) as? TextView
            // 0xFFFFFFFF is too large for Int, so Kotlin reads it as Long. toInt turns it into the
            // opaque-white ARGB value.
            text?.setTextColor(0xFFFFFFFF.toInt())
            toast.show()
        }
    }

    fun showToast(act: Activity?, msg: String, err: Throwable?) {
        if (act == null)
            return
        if (!act.isFinishing) {
            val toast: Toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT)
            // Text toasts carry no view when targeting Android 11 (API 30) or later
            val view: View? = toast.view
            val drawable = view?.background
            drawable?.setColorFilter(act.resources.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
            val text = toast.view?.findViewById<View>(android.R.id.message) as? TextView
            text?.setTextColor(0xFFFFFFFF.toInt())
            toast.show()
        }
    }


    /**
     * Configures the dialog but does not show it; the caller must call show() and later dismiss().
     * Because it is not cancelable, the back key cannot close it. If a step throws, the partly
     * configured dialog is still returned.
     */
    fun showLoading(act: Activity): Dialog {
        val dialog = Dialog(act)
        try {
            // Transparent window background, so only item_loading's own views are visible.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // Android requires requestWindowFeature before setContentView; the reverse order
            // throws.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.item_loading)
            dialog.setCancelable(false)
            // copyFrom keeps every other window attribute and changes only width to full screen
            // and height to fit content.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            dialog.window!!.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }


    /**
     * Serialises with Gson, then reparses as a JSONObject. Gson leaves out null fields by default,
     * so an object with name "a" and a null age gives {"name":"a"}. On failure an empty JSONObject
     * is returned, which callers cannot tell apart from an object with no fields.
     */
    fun toJson(obj: Any): JSONObject {
        var objsend = JSONObject()
        try {
            objsend = JSONObject(Gson().toJson(obj))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return objsend
    }


    /**
     * A key that is absent, or removed by the token-lost logout, reads as "".
     */
    fun getPreferences(key: String, act: Context): String {
        val mPrefsAll = act.getSharedPreferences("HCID_SESSION", Context.MODE_PRIVATE)
        val res = mPrefsAll.getString(key, "")
        return res
    }

    /**
     * Returns true only for exactly 200. A 201 or 204 falls into else and shows the connection
     * toast. A null activity returns false with no message.
     */
    fun checkResponse(act: Activity?, res: Response<Any>): Boolean {
        if (act == null)
            return false;
        when (res.code()) {
            200 -> { //success
                return true;
            }
            401 -> {
                showAlertTokenLost(act);
                return false;
            }
            403 -> {
                showAlertTokenLost(act);
                return false;
            }
            // 500 gets its own toast. Every other unlisted code, such as 404 or 502, shows the
            // generic else message.
            500 -> {
                showToast(act, "Terjadi kesalahan pada sistem");
                return false
            }
            else -> {
                showToast(act, "Koneksi Terputus");
                return false;
            }
        }


    }

    /**
     * tokenlostShow stops several failing requests from stacking duplicate dialogs. The dialog is
     * not cancelable and has only a Login button, so the flag stays true until that button is
     * tapped.
     */
    fun showAlertTokenLost(context: Activity?) {
        if (context != null && !tokenlostShow) {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            builder.setTitle("Please login again")
            builder.setMessage("Authentication error, your token was expired")
            builder.setPositiveButton(
                "Login"
            ) { dialoginterface, i ->
                tokenlostShow = false
                // Clearing the whole preference file removes every session key at once. apply
                // writes it asynchronously.
                val prefsTo: SharedPreferences = context.getSharedPreferences(
                    "HCID_SESSION", Context.MODE_PRIVATE
                )
                val editorTo: SharedPreferences.Editor = prefsTo.edit()
                editorTo.clear()
                editorTo.apply()
                context.startActivity(
                    Intent(
                        context,
                        HCIDLogin::class.java
                    )
                )
                // Finishes the current activity and those below it in the task, so back navigation
                // cannot return to screens using the expired session.
                ActivityCompat.finishAffinity(context)
            }
            builder.show()
            // Set only after show() returns; if show throws, the flag stays false and a later call
            // can try again.
            tokenlostShow = true

        }
    }

    /**
     * The adapter callback dismisses the dialog before forwarding the choice. The search field
     * re-filters the adapter after every edit. Any exception, including a null act reaching
     * Dialog(act), is printed and no dialog appears.
     */
    fun showDialogOption(act: Activity?, title: String, data: ArrayList<DefaultModel>?, interfaceOption: InterfaceOption) {
        try {
            val dialog = Dialog(act)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_combobox)
            dialog.setCancelable(true)
            // This is a hard cast: if the layout lacks bt_close, it throws, the catch prints the
            // error and no dialog is shown.
            val imageClose = dialog.findViewById<View>(R.id.bt_close) as ImageView
            val titleSel = dialog.findViewById<View>(R.id.title) as? TextView
            val search = dialog.findViewById<TextView>(R.id.textSearch)
            titleSel?.text = "Pilih $title"
            val manager = LinearLayoutManager(act)
            val adapter = OptionAdapter(act!!, R.layout.item_option, object : InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    dialog.dismiss()
                    interfaceOption.valueOption(value, id)
                }
            })
            val optionList = dialog.findViewById<View>(R.id.listOption) as RecyclerView
            optionList.setHasFixedSize(true)
            optionList.setLayoutManager(manager)
            optionList.setAdapter(adapter)
            // A null list shows an empty picker instead of failing.
            adapter.setmDataset(data ?: ArrayList<Any>())
            search.addTextChangedListener(BaseClassWatchEdit(object : BaseClassWatchEdit.WatchEditInterface {
                override fun afterInput(s: Editable) {
                    adapter.getFilter().filter(search.text)
                }
            }))

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            imageClose.setOnClickListener { dialog.dismiss() }
            dialog.show()
            // The attributes are copied before show() and written back after it, so the shown
            // dialog spans the full width with a height that fits its content.
            dialog.window!!.attributes = lp

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Safe casts mean a missing view only loses its behaviour and does not abort the dialog.
     * Submit dismisses the dialog and passes the typed text as both value and id, "" when empty.
     * Cancel and close dismiss without calling back.
     */
    fun showDialogEdittext(act: Activity?, title: String, hint: String, interfaceOption: InterfaceOption) {
        try {
            val dialog = Dialog(act)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_edittext)
            dialog.setCancelable(true)
            val imageClose = dialog.findViewById<View>(R.id.bt_close) as? ImageView
            val titleSel = dialog.findViewById<View>(R.id.title) as? TextView
            val editOpt = dialog.findViewById<View>(R.id.textOther) as? AutoCompleteTextView
            val cancel = dialog.findViewById<View>(R.id.cancel) as? Button
            val submit = dialog.findViewById<View>(R.id.submit) as? Button
            titleSel?.text = title
            editOpt?.hint = hint
            submit?.setOnClickListener {
                dialog.dismiss()
                interfaceOption.valueOption(editOpt?.text?.toString() ?: "", editOpt?.text?.toString() ?: "")
            }
            cancel?.setOnClickListener { dialog.dismiss() }
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            imageClose?.setOnClickListener { dialog.dismiss() }
            dialog.show()
            dialog.window!!.attributes = lp

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The detail screen receives the id under the extra key "id".
     */
    fun showNotifNews(act: Activity?, id: String) {
        if (act == null)
            return
        val intentProfile = Intent(act, HCIDNewsDetail::class.java)
        intentProfile.putExtra("id", id)
        act.startActivity(intentProfile)
    }

    fun showNotifEvent(act: Activity?, id: String) {
        if (act == null)
            return
        val intentProfile = Intent(act, HCIDEventDetail::class.java)
        intentProfile.putExtra("id", id)
        act.startActivity(intentProfile)
    }

    /**
     * Opens the games detail screen with the URL under "urlgame" and an empty "titlegame".
     */
    fun showNotifCustom(act: Activity?, url_custom: String) {
        if (act == null)
            return
        val intentnotif = Intent(act, HCIDGamesDetail::class.java)
        intentnotif.putExtra("urlgame", url_custom)
        intentnotif.putExtra("titlegame", "")
        act.startActivity(intentnotif)
    }


    fun logEventPage(ctx: Context?, page: String) {
        if (ctx != null) {
            // Uppercases with the device's default locale, then strips all whitespace. For
            // example, page "news list" becomes "HCID_NEWS LIST_OPEN" and then
            // "HCID_NEWSLIST_OPEN".
            val spaceRemovedString = "HCID_${page.toUpperCase()}_OPEN".replace("\\s".toRegex(), "")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            firebaseAnalytics?.logEvent(spaceRemovedString, null)
        }
    }

    fun logEventButton(ctx: Context?, page: String, action: String) {
        if (ctx != null) {
            // For example, page "home" with action "see all" gives "HCID_HOME_CLICK_SEE ALL",
            // which becomes "HCID_HOME_CLICK_SEEALL" once whitespace is removed.
            val spaceRemovedString = "HCID_${page.toUpperCase()}_CLICK_${action.toUpperCase()}".replace("\\s".toRegex(), "")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
            firebaseAnalytics?.logEvent(spaceRemovedString, null)
        }
    }


}

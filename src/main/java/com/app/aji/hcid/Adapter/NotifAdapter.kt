/*
 * Fills each notification row from a Notif record and, on tap, opens a custom, news or event
 * screen chosen by the record's click_action. Binding tolerates a data model that is not a Notif.
 * In that case the safe cast yields null, the image gets an empty string and the texts are set to
 * null. addmDataset appends to the base adapter's original list, makes that the displayed list and
 * refreshes.
 */
package com.app.aji.hcid.Adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Notif
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

import java.util.ArrayList

class NotifAdapter(act: Context, layout:Int): BaseRecAdapter(act, layout) {

    var imgNotif: ImageView? = null
    var dateNotif: TextView? = null
    var infoNotif: TextView? = null
    var labelInfoNotif: TextView? = null
    var lEvent: LinearLayout? = null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        imgNotif = v.itemView.findViewById<ImageView>(R.id.imgNotif)
        dateNotif = v.itemView.findViewById<TextView>(R.id.dateNotif)
        infoNotif = v.itemView.findViewById<TextView>(R.id.infoNotif)
        labelInfoNotif = v.itemView.findViewById<TextView>(R.id.labelInfoNotif)
        lEvent = v.itemView.findViewById<LinearLayout>(R.id.lEvent)

        val notif : Notif? = dataModel as? Notif
        // imgNotif must exist in the row layout, or the !! throws.
        Helper.showImage(context, imgNotif!!, notif?.image ?: "", 25)
        dateNotif?.text = notif?.date
        infoNotif?.text = notif?.message
        labelInfoNotif?.text = notif?.info

        // The handler reads this row's captured notif when tapped, so each row dispatches its own
        // record.
        lEvent?.setOnClickListener(BaseClick("LISTNOTIF", "notif_detail", object : BaseClick.BaseClickInterface {
            override fun click(view: View) {
                clickDetail(notif)
            }
        }, context))

    }

    fun addmDataset(list:ArrayList<Notif>){
        // Returns without appending while no displayed list exists.
        var d = mDataset ?: return
        (mDatasetOri as ArrayList<Notif>).addAll(list)
        mDataset = mDatasetOri
        notifyDataSetChanged()
    }

    fun clickDetail(data:Notif?){
        // act is null when context is not an Activity, and it is passed on to Helper as it is.
        val act = context as? Activity
        // Missing fields become empty strings, so a null record or a null click_action falls into
        // the else branch and the tap does nothing.
        val content_id = data?.content_id ?: ""
        val url = data?.url ?: ""
        val click_action = data?.click_action ?: ""

        // Only these three exact strings act. url feeds the custom case, and content_id feeds the
        // news and event cases.
        when(click_action){
            "Notif.Custom" -> Helper.showNotifCustom(act, url)
            "Notif.News" -> Helper.showNotifNews(act, content_id)
            "Notif.Event" -> Helper.showNotifEvent(act, content_id)
            else -> {
                // Do nothing
            }
        }

    }

}

/*
 * Binds Acara events to RecyclerView rows, loading the event image through Helper.showImage and
 * showing the event's date and name. Tapping a row's layout opens HCIDEventDetail with the event
 * id as the "id" extra.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.aji.hcid.Menu.Home.Event.HCIDEventDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class EventAdapter(act: Context,layout:Int): BaseRecAdapter(act, layout){
    /**
     * These fields are reassigned on every bind and so refer to the last bound row. The click
     * listener relies on its own captured eventDetail instead.
     */
    lateinit var imageEvent:ImageView
    lateinit var tglEvent:TextView
    lateinit var titleEvent:TextView
    var lEvent:LinearLayout?=null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position:Int, dataModel: Any) {
        imageEvent=v.itemView.findViewById(R.id.imageEvent)
        tglEvent=v.itemView.findViewById(R.id.tglEvent)
        titleEvent=v.itemView.findViewById(R.id.titleEvent)
        lEvent=v.itemView.findViewById(R.id.lEvent)
        var  eventDetail= dataModel as Acara
        // image must be non-null, since !! throws on null.
        val url: String = eventDetail.image!!

        Helper.showImage(context,imageEvent,url,25)

        tglEvent.text=eventDetail.date
        titleEvent.text=eventDetail.name
        lEvent?.setOnClickListener {
            val pintent = Intent(context, HCIDEventDetail::class.java)
            pintent.putExtra("id",eventDetail.id)
            context.startActivity(pintent)
        }
    }
}

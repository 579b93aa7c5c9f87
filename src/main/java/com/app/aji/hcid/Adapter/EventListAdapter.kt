/*
 * Binds Acara records to RecyclerView rows through BaseRecAdapter's onBindViewHold hook, filling
 * in the image, date, title and location. Tapping a row opens HCIDEventDetail for that event.
 * addmDataset appends a further batch of events to the adapter's list and redraws it.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.aji.hcid.Menu.Home.Event.HCIDEventDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class EventListAdapter(act: Context, layout: Int) : BaseRecAdapter(act, layout) {


    /**
     * These view fields belong to the adapter, not the holder, and every bind reassigns them, so
     * between binds they point at the row bound most recently.
     */
    lateinit var imgEvent      :ImageView
    lateinit var dateEvent     :TextView
    lateinit var titleEvent    :TextView
    lateinit var locationEvent :TextView
    var lEvent                 :LinearLayout?= null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        imgEvent = v.itemView.findViewById(R.id.imgEvent)
        dateEvent = v.itemView.findViewById(R.id.dateEvent)
        titleEvent = v.itemView.findViewById(R.id.titleEvent)
        locationEvent = v.itemView.findViewById(R.id.locationEvent)
        lEvent = v.itemView.findViewById(R.id.lEvent)
         val acara: Acara = dataModel as Acara

        // acara.image must be non-null here, or the !! throws a NullPointerException.
        Helper.showImage(context, imgEvent, acara.image!!,25)
        dateEvent.text = acara.date
        titleEvent.text = acara.name
        locationEvent.text = acara.location

        lEvent?.setOnClickListener(BaseClick("event","event_detail",object : BaseClick.BaseClickInterface{
            override fun click(view: View) {
                var intent = Intent(context, HCIDEventDetail::class.java)
                // Only the event id is passed, under the key "id"; acara is captured per bind, so
                // each row opens its own event.
                intent.putExtra("id",acara.id)
                context.startActivity(intent)
            }
        },context));

    }


    /**
     * Does nothing while mDataset is null; otherwise appends list to mDatasetOri in place and
     * makes mDataset name that same list before redrawing.
     */
    fun addmDataset(list: ArrayList<Acara>) {
        if (mDataset == null)
            return
        val datas = mDatasetOri as ArrayList<Acara>
        datas.addAll(list)
        mDataset = datas

        notifyDataSetChanged()
    }
}

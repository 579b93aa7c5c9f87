/*
 * Binds Points records to rows of a point history, showing activity, event and date and styling
 * the amount as a gain or a deduction. Rows whose type is "add" get the plus icon, the poin_plus
 * colour and a "+" prefix. Every other type takes the minus branch.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Points
import com.app.aji.hcid.Utils.BaseRecAdapter

class HistoryPoinAdapter(act: Context, layout: Int) : BaseRecAdapter(act, layout) {

    /**
     * These nullable view fields are reassigned on each bind and accessed with ?., so a missing id
     * leaves that part of the row untouched.
     */
    internal var imgPoint    : ImageView? = null
    internal var points      : TextView? = null
    internal var datePoin    : TextView? = null
    internal var activityPoin: TextView? = null
    internal var namePoin    : TextView? = null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {


        imgPoint = v.itemView.findViewById(R.id.imgPoint)
        points = v.itemView.findViewById(R.id.points)
        datePoin = v.itemView.findViewById(R.id.datePoin)
        activityPoin = v.itemView.findViewById(R.id.activityPoin)
        namePoin = v.itemView.findViewById(R.id.namePoin)

        // This local points shadows the TextView field of the same name, so the field is reached
        // below as this.points.
        var points: Points = dataModel as Points

        activityPoin?.text = points.activity
        namePoin?.text = points.event
        datePoin?.text = points.date

        if (points.type.equals("add")){
            imgPoint?.setImageResource(R.drawable.ic_plus_poin)
            this.points?.setTextColor(context.resources.getColor(R.color.poin_plus))
            // For example, poin 50 with type "add" shows "+50" in poin_plus; with any other type
            // it shows "-50" in poin_minus.
            this.points?.text = "+" + points.poin
        }else{
            imgPoint?.setImageResource(R.drawable.ic_minus_poin)
            this.points?.text = "-" + points.poin
            this.points?.setTextColor(context.resources.getColor(R.color.poin_minus))
        }
    }
}

/*
 * Binds ChecklistEvent items to RecyclerView rows, filling in the activity, event name, date and a
 * "+"-prefixed point count. Only items of type "approved" get the accept color on their icon and
 * points. Because rows are recycled, every other type must undo that tint, using the points text
 * colors saved from the first bound row.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.ChecklistEvent
import com.app.aji.hcid.Utils.BaseRecAdapter

class ChecklistAdapter(act: Context,layout:Int): BaseRecAdapter(act, layout){
    /**
     * These view fields are overwritten on every bind, so they hold the views of whichever row was
     * bound last.
     */
    internal var imgPoint:ImageView?=null
    internal var activityPoin:TextView?=null
    internal var namePoin:TextView?=null
    internal var datePoin:TextView?=null
    internal var points:TextView?=null
    /**
     * Captured once, before any recoloring, from the first bound row's points TextView.
     */
    private var defaultPointsColor: ColorStateList? = null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position:Int, dataModel: Any) {
        imgPoint = v.itemView.findViewById(R.id.imgPoint)
        activityPoin = v.itemView.findViewById(R.id.activityPoin)
        namePoin = v.itemView.findViewById(R.id.namePoin)
        datePoin = v.itemView.findViewById(R.id.datePoin)
        points = v.itemView.findViewById(R.id.points)
        var model = dataModel as ChecklistEvent
        if (defaultPointsColor == null) defaultPointsColor = points?.textColors
        // Only "approved" recolors the icon and points; other types restore the default
        // colors.
        when (model.type) {
            "approved" -> {
                imgPoint?.setColorFilter(ContextCompat.getColor(context, R.color.accept), PorterDuff.Mode.SRC_ATOP)
                points?.setTextColor(context.resources.getColor(R.color.accept))
            }
            else -> {
                imgPoint?.clearColorFilter()
                defaultPointsColor?.let { points?.setTextColor(it) }
            }
        }
                activityPoin?.text = model.activity
                namePoin?.text = model.event
                datePoin?.text = model.date
                // A poin of 10 shows as "+10".
                points?.text = "+${model.poin}"
    }

}

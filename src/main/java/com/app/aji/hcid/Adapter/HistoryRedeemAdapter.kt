/*
 * Binds one redeem-history row in a recycler list. Each bind looks up the row's views, restores
 * the icon and name colour saved on the row's first bind, then tints them by the item's type and
 * fills in the date and event text. Tapping the lPoin container opens HCIDHistoryRedeemDetail with
 * the item's id as "redeem_id". The view fields are shared by all rows and are overwritten on
 * every bind, so they only point at the most recently bound row.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.aji.hcid.Menu.Redeem.HCIDHistoryRedeemDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.HistoryRedeem
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter

class HistoryRedeemAdapter(act: Context, layout: Int) : BaseRecAdapter(act, layout)  {

    internal var imgPoint: ImageView? = null
    internal var namePoin: TextView? = null
    internal var datePoin: TextView? = null
    internal var activityPoin: TextView? = null
    internal var points: TextView? = null
    var linearPoint: LinearLayout? = null
    var lPoin: LinearLayout? = null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        imgPoint = v.itemView.findViewById(R.id.imgPoint)
        linearPoint = v.itemView.findViewById(R.id.linearPoint)
        points = v.itemView.findViewById(R.id.points)
        namePoin = v.itemView.findViewById(R.id.namePoin)
        lPoin = v.itemView.findViewById(R.id.lPoin)
        datePoin = v.itemView.findViewById(R.id.datePoin)
        activityPoin = v.itemView.findViewById(R.id.activityPoin)
        // The first bind of a row keeps the layout's own icon and text colours, restored on every bind.
        if (imgPoint?.tag == null) imgPoint?.tag = imgPoint?.drawable?.constantState
        if (namePoin?.tag == null) namePoin?.tag = namePoin?.textColors
        // The approved branch tints the icon, so a recycled row would keep that tint without this
        // reset.
        imgPoint?.clearColorFilter()
        (imgPoint?.tag as? Drawable.ConstantState)?.let { imgPoint?.setImageDrawable(it.newDrawable(context.resources)) }
        (namePoin?.tag as? ColorStateList)?.let { namePoin?.setTextColor(it) }

        // The row is hidden on every bind, and nothing here shows it again.
        linearPoint?.visibility = View.GONE
        // Any other model type gives null here. The type checks below then fail, so the else
        // branch runs and the name text becomes null.
        val historyRedeem : HistoryRedeem? = if (dataModel is HistoryRedeem) dataModel else null

        // The match is case-sensitive. Any other value, such as "Reject", keeps the restored
        // default icon and colour.
        if (historyRedeem?.type.equals("reject")) {
            // The reject branch swaps the icon resource instead of tinting it.
            imgPoint?.setImageResource(R.drawable.ic_close_poin)
            namePoin?.setText(historyRedeem?.type_str?.toUpperCase())
            namePoin?.setTextColor(context.resources.getColor(R.color.poin_minus))
        } else if (historyRedeem?.type.equals("approved")) {
            // The approved branch keeps the default icon and tints it with SRC_ATOP, which
            // recolours only its opaque pixels.
            imgPoint?.setColorFilter(ContextCompat.getColor(context, R.color.accept), PorterDuff.Mode.SRC_ATOP)
            namePoin?.setText(historyRedeem?.type_str?.toUpperCase())
            namePoin?.setTextColor(context.resources.getColor(R.color.accept))
        } else {
            namePoin?.setText(historyRedeem?.type_str?.toUpperCase())
        }

        datePoin?.text = historyRedeem?.date
        activityPoin?.text = historyRedeem?.event
        // The click lambda captures this bind's historyRedeem, so a recycled row opens the item it
        // currently shows.
        lPoin?.setOnClickListener(BaseClick("history_redeem","history_redeem_detail",object : BaseClick.BaseClickInterface { override fun click(view: View) {
            val intent = Intent(context, HCIDHistoryRedeemDetail::class.java)
            // The id is null when the model was not a HistoryRedeem.
            intent.putExtra("redeem_id",historyRedeem?.id)
            context.startActivity(intent)
        } },context))
    }

}

/*
 * Binds one status row of a redeem's detail timeline. It copies the item's title, status and date
 * into the row, tints the status icon and text by type, and shows the delivery-note view
 * pengiriman only when a note exists. The view fields are reassigned on every bind and only refer
 * to the last row bound.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.HistoryRedeemDetail
import com.app.aji.hcid.Utils.BaseRecAdapter

class HistoryStatusRedeemAdapter (act: Context, layout: Int) : BaseRecAdapter(act, layout)  {
    internal var imgStatus: ImageView? = null
    internal var status: TextView? = null
    internal var date: TextView? = null
    internal var pengiriman: TextView? = null
    var title: TextView? = null

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        imgStatus = v.itemView.findViewById(R.id.imgStatus)
        status = v.itemView.findViewById(R.id.status)
        date = v.itemView.findViewById(R.id.date)
        pengiriman = v.itemView.findViewById(R.id.pengiriman)
        title = v.itemView.findViewById(R.id.title)

        // Any model that is not a HistoryRedeemDetail throws ClassCastException here. The nullable
        // declared type does not turn a failed cast into null.
        val list: HistoryRedeemDetail? = dataModel as HistoryRedeemDetail
        title?.text = list?.title
        status?.text = list?.status
        date?.text = list?.date

        // Case-sensitive match. A null or unknown type takes the pending tint below. Each branch
        // sets the icon and colour, as a recycled row still shows those of its previous item.
        if (list?.type.equals("reject")){
            // The reject branch both swaps to the close icon and tints it, so its icon and text
            // share the poin_minus colour.
            imgStatus?.setImageResource(R.drawable.ic_close_poin)
            status?.setTextColor(context.resources.getColor(R.color.poin_minus))
            imgStatus?.setColorFilter(ContextCompat.getColor(context, R.color.poin_minus), PorterDuff.Mode.SRC_ATOP)
        }else if (list?.type.equals("approved")){
            // The approved and pending branches use the same oval drawable and differ only in tint
            // colour.
            imgStatus?.setImageResource(R.drawable.bg_oval_abu)
            imgStatus?.setColorFilter(ContextCompat.getColor(context, R.color.accept), PorterDuff.Mode.SRC_ATOP)
            status?.setTextColor(context.resources.getColor(R.color.accept))
        }else{
            imgStatus?.setImageResource(R.drawable.bg_oval_abu)
            imgStatus?.setColorFilter(ContextCompat.getColor(context, R.color.pending), PorterDuff.Mode.SRC_ATOP)
            status?.setTextColor(context.resources.getColor(R.color.pending))
        }
        // A null or empty note hides pengiriman. isNullOrEmpty already covers the length check.
        if (list?.note?.length==0 ||list?.note.isNullOrEmpty()){
            pengiriman?.visibility = View.GONE
        }else {
            // VISIBLE is set again here because a recycled row may have been hidden by an earlier
            // item that had no note.
            pengiriman?.visibility = View.VISIBLE
            pengiriman?.text = list?.note
        }
    }
}

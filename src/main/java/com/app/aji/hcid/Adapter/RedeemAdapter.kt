/*
 * Binds each ProductRedeem row in a recycler list by filling the image, name and point views from
 * the product and wiring the redeem button. The button compares the member's points against the
 * product's point cost. If the member has enough points, it opens HCIDRedeemDetail with the
 * product id under "product_id". Otherwise it shows a toast. The member's points are set at
 * construction and kept in a mutable field.
 */
package com.app.aji.hcid.Adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.Menu.Redeem.HCIDRedeemDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.ProductRedeem
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class RedeemAdapter(act: Context, layout: Int, pointMember : Int) : BaseRecAdapter(act, layout) {

    lateinit var imgRedeem : ImageView
    lateinit var nameRedeem : TextView
    lateinit var pointRedeem : TextView
    lateinit var btnRedeem : TextView

    var pointMember = pointMember

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val product = dataModel as ProductRedeem
        val v = v.itemView
        imgRedeem = v.findViewById(R.id.imgRedeem)
        nameRedeem = v.findViewById(R.id.nameRedeem)
        pointRedeem = v.findViewById(R.id.pointRedeem)
        btnRedeem = v.findViewById(R.id.btnRedeem)

        Helper.showImage(context,imgRedeem,product.image!!,25)
        nameRedeem.text = product.name
        // poin is a string, so a value of "150" is shown as "150 Pts".
        pointRedeem.text = product.poin + " Pts"
        // Each listener captures its own row's product, but pointMember is read when the button is
        // tapped. A null poin counts as a cost of 0, and a non-numeric poin makes toInt throw.
        btnRedeem.setOnClickListener(BaseClick("redeem","redeem_detail",object : BaseClick.BaseClickInterface{
            override fun click(view: View) {
                // Only open the detail screen when the member has enough points
                if (pointMember >= (product.poin?.toInt() ?: 0)){
                    val intent = Intent(context,HCIDRedeemDetail::class.java)
                    intent.putExtra("product_id", product.id)
                    context.startActivity(intent)
                }else{
                    Helper.showToast(context as? Activity, "Maaf Poin Anda Belum Cukup")
                }
            }

        },context))

    }
}

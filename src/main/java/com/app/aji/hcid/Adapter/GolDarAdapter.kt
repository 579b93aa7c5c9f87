/*
 * Feeds GolDarah entries to an ArrayAdapter, labelling each entry with gd_name in both the closed
 * view and the drop-down list.
 */
package com.app.aji.hcid.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.aji.hcid.ResponseModel.GolDarah

class GolDarAdapter(
    var ctx: Context, var view: Int, var list: ArrayList<GolDarah>
) : ArrayAdapter<GolDarah>(ctx, view, list) {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The cast requires the view layout to be a TextView; ArrayAdapter first fills it from
        // toString, and gd_name then overwrites that text.
        val v = super.getView(position, convertView, parent)
        val tv = v as TextView
        tv.text = list.get(position).gd_name
        return tv
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Drop-down rows reuse the closed view's layout and add 10 pixels of padding on each side.
        val v = super.getView(position, convertView, parent)
        val tv = v as TextView
        tv.text = list.get(position).gd_name
        tv.setPadding(10, 10, 10, 10);
        return tv
    }

    override fun getItem(position: Int): GolDarah {
        val gd = super.getItem(position) as GolDarah
        return gd
    }

    override fun getPosition(item: GolDarah): Int {
        return super.getPosition(item)
    }

}

/*
 * Adapter for Sosmed items that shows each item's md_name rather than its toString. Both the
 * collapsed view and the drop-down rows reuse the TextView that ArrayAdapter inflates, so the
 * layout resource must be a single TextView.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.aji.hcid.ResponseModel.Sosmed

import java.util.ArrayList

class SosmedAdapter(var ctx: Context, var view: Int, var list : ArrayList<Sosmed>): ArrayAdapter<Sosmed>(ctx, view, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val label = super.getView(position, convertView, parent) as TextView
        label.text = list[position].md_name
        return label
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // This calls super.getView rather than super.getDropDownView, so drop-down rows use the
        // same layout as the collapsed view, with 10px padding added on every side.
        val label = super.getView(position, convertView, parent) as TextView
        label.text = list[position].md_name
        label.setPadding(10,10,10,10)
        return label
    }

    override fun getItem(position: Int): Sosmed {
        return super.getItem(position)
    }

    override fun getPosition(item: Sosmed): Int {
        return super.getPosition(item)
    }
}

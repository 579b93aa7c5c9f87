/*
 * Spinner adapter for Pekerjaan items that shows each item's pk_name in place of its toString
 * text. Both the closed view and the dropdown rows come from super.getView, so the layout passed
 * as view must have a TextView as its root. Otherwise the casts below fail.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.aji.hcid.ResponseModel.Pekerjaan

class JobAdapter(var ctx: Context, var view: Int, var list: ArrayList<Pekerjaan>) : ArrayAdapter<Pekerjaan>(ctx, view, list) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v = super.getView(position, convertView, parent)
        val textView: TextView = v as TextView
        textView.text = list[position].pk_name
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // This calls getView rather than getDropDownView, so dropdown rows use the same layout as
        // the closed spinner, plus 10 px of padding on each side.
        val v = super.getView(position, convertView, parent)
        val textView: TextView = v as TextView
        textView.text = list[position].pk_name
        textView.setPadding(10,10,10,10)
        return textView
    }

    override fun getItem(position: Int): Pekerjaan {
        // Returns the item at that index in list, which the base adapter was built on.
        return super.getItem(position)
    }

    override fun getPosition(item: Pekerjaan): Int {
        // The base lookup matches with equals and returns -1 when the item is absent.
        return super.getPosition(item)
    }
}

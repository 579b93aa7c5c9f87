/*
 * Spinner adapter for KomunitasDetail items that shows each item's comm_name. It builds both the
 * selected view and the dropdown rows from super.getView, so the layout resource must have a
 * TextView at its root. Any other root view throws ClassCastException at the casts.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.aji.hcid.ResponseModel.KomunitasDetail

class KomunitasAdapter(var ctx: Context, var view: Int, var list: ArrayList<KomunitasDetail>) : ArrayAdapter<KomunitasDetail>(ctx, view, list) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v = super.getView(position, convertView, parent)
        val textView: TextView = v as TextView
        textView.text = list[position].comm_name
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The dropdown reuses the closed-view layout rather than a separate dropdown resource, and
        // only adds 10 px of padding per side.
        val v = super.getView(position, convertView, parent)
        val textView: TextView = v as TextView
        textView.text = list[position].comm_name
        textView.setPadding(10,10,10,10)
        return textView
    }

    override fun getItem(position: Int): KomunitasDetail {
        // Returns the element at that position in list, shared with the base adapter.
        return super.getItem(position)
    }

    override fun getPosition(item: KomunitasDetail): Int {
        // The base lookup compares items with equals, and gives -1 if the community is not in the
        // list.
        return super.getPosition(item)
    }
}

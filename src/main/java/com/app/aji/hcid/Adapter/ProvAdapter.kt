/*
 * Adapts a list of PropinsiDetail entries for a spinner-style widget, labelling each row with its
 * propinsi_nama instead of the default item text. The closed view and the dropdown rows share the
 * same base view and label.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.app.aji.hcid.ResponseModel.PropinsiDetail

class ProvAdapter(var ctx: Context, var view: Int, var list: ArrayList<PropinsiDetail>) : ArrayAdapter<PropinsiDetail>(ctx, view, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view = super.getView(position, convertView, parent) as TextView
        // The label comes from the constructor's list at the same position that the base adapter
        // used.
        view.text = list[position].propinsi_nama
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The dropdown reuses the closed-view row and adds 10 pixels of padding on every side.
        val view = super.getView(position, convertView, parent) as TextView
        view.text = list[position].propinsi_nama
        view.setPadding(10,10,10,10)
        return view
    }

    override fun getItem(position: Int): PropinsiDetail {
        return super.getItem(position)
    }

    override fun getPosition(item: PropinsiDetail): Int {
        return super.getPosition(item)
    }

}

/*
 * Adapts BikeDetail records for an ArrayAdapter picker, showing each record's tm_name as a
 * TextView row in both the closed view and the drop-down list. Item and position lookups defer to
 * ArrayAdapter.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.app.aji.hcid.ResponseModel.BikeDetail

class BikeAdapter(var ctx: Context, var view: Int, var list: ArrayList<BikeDetail>) : ArrayAdapter<BikeDetail>(ctx, view, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: TextView = super.getView(position, convertView, parent) as TextView
        view.text = list[position].tm_name
        return view
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Drop-down rows are built with getView, so they share the closed row's layout and differ
        // only by the 10-pixel padding.
        val view: TextView = super.getView(position, convertView, parent) as TextView
        view.setText(list[position].tm_name)
        view.setPadding(10, 10, 10, 10)
        return view
    }

    override fun getPosition(item: BikeDetail): Int {
        return super.getPosition(item)
    }

    override fun getItem(position: Int): BikeDetail {
        return super.getItem(position)
    }
}

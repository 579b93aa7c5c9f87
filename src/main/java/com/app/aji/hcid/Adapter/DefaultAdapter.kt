/*
 * Adapts DefaultModel entries for an ArrayAdapter picker, showing each entry's value as a TextView
 * row in both the closed and the drop-down views. Item and position lookups are delegated to
 * ArrayAdapter.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.app.aji.hcid.Model.DefaultModel

class DefaultAdapter(var ctx: Context, var view: Int, var list: ArrayList<DefaultModel>) : ArrayAdapter<DefaultModel>(ctx, view, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: TextView = super.getView(position, convertView, parent) as TextView
        view.text = list[position].value
        return view
    }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Built through getView, so drop-down rows reuse the row layout, which must be a TextView
        // for the cast. They add only the 10-pixel padding.
        val view: TextView = super.getView(position, convertView, parent) as TextView
        view.setText(list[position].value)
        view.setPadding(10, 10, 10, 10)
        return view
    }
    override fun getItem(position: Int): DefaultModel {
        return super.getItem(position)
    }

    override fun getPosition(item: DefaultModel): Int {
        return super.getPosition(item)
    }
}

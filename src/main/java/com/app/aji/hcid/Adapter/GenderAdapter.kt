/*
 * Feeds DefaultModel options to an ArrayAdapter, labelling each entry with its value text in both
 * the closed view and the drop-down list.
 */
package com.app.aji.hcid.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.aji.hcid.Model.DefaultModel

class GenderAdapter(
    var ctx: Context, var view: Int, var list: ArrayList<DefaultModel>
) : ArrayAdapter<DefaultModel>(ctx, view, list) {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The layout passed as view must inflate to a TextView, because the result is cast to one;
        // the model's value then replaces the text ArrayAdapter set.
        val v = super.getView(position, convertView, parent)
        val tv = v as TextView
        tv.text = list.get(position).value
        return tv
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Drop-down rows are built by the same getView path and then get 10 pixels of padding on
        // every side.
        val v = super.getView(position, convertView, parent)
        val tv = v as TextView
        tv.text = list.get(position).value
        tv.setPadding(10, 10, 10, 10);
        return tv
    }

    override fun getItem(position: Int): DefaultModel {
        val gd = super.getItem(position) as DefaultModel
        return gd
    }

    override fun getPosition(item: DefaultModel): Int {
        return super.getPosition(item)
    }

}

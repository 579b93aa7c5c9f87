/*
 * Binds a list of KotaDetail records to an ArrayAdapter and shows each record's kab_nama, instead
 * of the adapter's default toString text, in both the closed view and the dropdown rows.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.aji.hcid.ResponseModel.KotaDetail

import java.util.ArrayList

class KotaAdapter(var ctx: Context, var view: Int, var list: ArrayList<KotaDetail>) : ArrayAdapter<KotaDetail>(ctx, view, list){
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The cast needs the layout resource passed as view to have a TextView as its root.
        val v: TextView = super.getView(position, convertView, parent) as TextView
        v.text = list[position].kab_nama
        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Dropdown rows reuse the same getView path, so they look like the selected row apart from
        // 10 pixels of padding on every side.
        val v: TextView = super.getView(position, convertView, parent) as TextView
        v.text = list[position].kab_nama
        v.setPadding(10,10,10,10)
        return v
    }

    /**
     * Delegates to ArrayAdapter and narrows the return type to KotaDetail.
     */
    override fun getItem(position: Int): KotaDetail {
        return super.getItem(position)
    }

    override fun getPosition(item: KotaDetail): Int {
        return super.getPosition(item)
    }



}

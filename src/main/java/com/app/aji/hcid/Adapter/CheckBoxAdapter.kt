/*
 * Shows a removable list of strings in a RecyclerView. addData appends a name only if it is not
 * already present, and each row's remove icon deletes its entry; both then point mDataset at datas
 * and refresh. getValueCheck reads mDataset back as one comma-separated string.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.app.aji.hcid.R
import com.app.aji.hcid.Utils.BaseRecAdapter

class CheckBoxAdapter(act: Context,layout:Int,hlmn:String): BaseRecAdapter(act, layout){
    internal var hlmn: String = hlmn
    var checkText: TextView? = null
    var remove: ImageView? = null
    var mapValue: HashMap<Int, String>? = HashMap()
    var datas = ArrayList<String>()

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position:Int, dataModel: Any) {

        checkText = v.itemView.findViewById(R.id.checkText)
        remove = v.itemView.findViewById(R.id.remove)
        var vcheck = dataModel as String

        checkText?.text = vcheck
        list@{ list: ArrayList<String> ->
            if (mDataset == null) {
                return@list
            }
            val mDatasetOri = mDatasetOri as ArrayList<String>
            mDatasetOri.addAll(list)

            mDataset = mDatasetOri
            notifyDataSetChanged()
        }
        remove?.setOnClickListener {
            // The position captured when this row was bound picks the entry removed from datas.
            datas.removeAt(position)
            mDataset = datas
            notifyDataSetChanged()
        }
    }

    fun addData(name:String){
        if (!datas.contains(name)) {
            datas.add(name)
            mDataset = datas
            notifyDataSetChanged()
        }
    }

    /**
     * Joins the entries with commas and drops the trailing one, e.g. ["a","b"] gives "a,b," then
     * "a,b"; an empty list, or an mDataset that is not an ArrayList, gives an empty string.
     */
    fun getValueCheck(): String{
        var valcheck = ""
        var entries = mDataset as? ArrayList<String> ?: ArrayList()
        for (entry in entries)
        {
            valcheck+=entry+","
        }

        if (valcheck.isNotEmpty()) {
            valcheck = valcheck.substring(0, valcheck.length - 1)
        }
        return valcheck
    }

}

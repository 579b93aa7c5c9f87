/*
 * Shows option models as tappable text rows, reports the tapped row's value and id through
 * Helper.InterfaceOption, and narrows the shown rows by text search. The filter always reads the
 * inherited full list mDatasetOri and writes its matches into mDataset, the list that is
 * displayed. mDatasetOri must therefore stay the unfiltered source, so each new query starts from
 * every option rather than from the last result.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.TextView
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class OptionAdapter(act: Context, layout: Int,
                    var interfaceOpt: Helper.InterfaceOption): BaseRecAdapter(act, layout) {

    /**
     * Holds the views of the most recently bound row only, because each bind overwrites it.
     */
    var layoutChoose: LinearLayout? = null
    private var valueFilter: ValueFilter? = null
    var label: TextView? = null

    fun getFilter(): Filter {
        // The filter is created on the first call and the same instance is reused afterwards.
        return valueFilter ?: ValueFilter().also { valueFilter = it }
    }

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val mode = dataModel as DefaultModel
        val v = v.itemView

        layoutChoose = v.findViewById(R.id.layoutChoose)
        label = v.findViewById(R.id.label)

        label?.text = mode.value

        layoutChoose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // A null value or id reaches the listener as an empty string.
               interfaceOpt.valueOption(mode.value ?: "", mode.id ?: "")
            }
        })
    }

    inner class ValueFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // A blank or whitespace-only query keeps the whole original list. For example, a query
            // of " Ab " is trimmed and lowercased to "ab", which matches the value "Cab".
            val filtered = if (constraint.toString().trim() == "") {
                mDatasetOri
            }else {
                val finalList = ArrayList<Any>()
                for (row in mDatasetOri ?: ArrayList<Any>()) {
                    val model = row as DefaultModel

                    // case-insensitive match of the trimmed query against the option value
                    if (model.value?.toLowerCase()?.contains(constraint.trim().toString().toLowerCase()) == true){
                        finalList.add(model)
                    }
                }
                finalList
            }
            val filterResults = FilterResults()
            // A null source list gives a count of 0.
            filterResults.count = filtered?.size ?: 0
            filterResults.values = filtered
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Replaces the displayed rows with the matches and leaves mDatasetOri untouched.
            mDataset = results.values as ArrayList<*>
            notifyDataSetChanged()
        }
    }
}

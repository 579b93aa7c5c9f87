/*
 * RecyclerView adapter base that inflates one fixed item layout and passes each bound position and
 * its list element to the subclass's onBindViewHold. setmDataset stores the list in both
 * mDatasetOri and mDataset and refreshes the view, and the item count follows mDataset.
 */
package com.app.aji.hcid.Utils

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

abstract class BaseRecAdapter(context: Context, layout_id: Int) : RecyclerView.Adapter<BaseRecAdapter.ViewHolder>() {
    var context = context
    var itemview : View? = null

    var layout_id = layout_id

    open var mDatasetOri : ArrayList<*>? = null
    open var mDataset : ArrayList<*>? = null


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(layout_id, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val mobj = mDataset?.get(i)
        // Elements arrive untyped, so subclasses cast dataModel to their own model type.
        onBindViewHold(viewHolder,i, mobj as Any)
    }

    abstract fun onBindViewHold(v: RecyclerView.ViewHolder, p : Int, dataModel : Any)

    override fun getItemCount(): Int {
        // Zero until setmDataset is called.
        return mDataset?.size ?: 0
    }

    fun setmDataset(datas : ArrayList<*>){
        mDatasetOri = datas
        mDataset = datas
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun getLastData() : Any?{
        var last : Any? = null
        if (mDatasetOri != null){
            // Reads the element at size minus 1; for example, index 4 in a five-item list.
            last = mDatasetOri?.get(mDatasetOri?.size?.minus(1) ?: 0)
        }
        return last
    }

    fun notif(){
        notifyDataSetChanged()
    }
}

/*
 * Binds ranked community rows, showing each row's one-based rank and the KomunitasInfoTop name.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.KomunitasInfoTop
import com.app.aji.hcid.Utils.BaseRecAdapter

class TopCommunityAdapter(act: Context, layout: Int) : BaseRecAdapter(act, layout) {

    lateinit var nourut : TextView
    lateinit var community : TextView

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val v = v.itemView
        nourut = v.findViewById(R.id.nourut)
        community = v.findViewById(R.id.community)

        val data = dataModel as KomunitasInfoTop

        // The rank comes from list order, not from the data: position 0 shows "1" and position 4
        // shows "5".
        nourut.text = "${position.plus(1)}"
        community.text = data.name
    }

}

/*
 * Binds Games records to RecyclerView rows through BaseRecAdapter's onBindViewHold, showing the
 * banner, title and description. Tapping the photo area opens HCIDGamesDetail with the game's url
 * and title. addmDataset appends more games to the adapter's list and redraws it.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.Menu.Home.Games.HCIDGamesDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Games
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class GamesAdapter(act: Context, layout: Int) : BaseRecAdapter(act, layout) {

    lateinit var layoutPhoto: ConstraintLayout
    lateinit var photo     : ImageView
    lateinit var title     : TextView
    lateinit var desc      : TextView

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val games: Games = dataModel as Games

        // apply runs each findViewById on the row's itemView; the results overwrite the
        // adapter-wide fields on every bind.
        v.itemView.apply {
            layoutPhoto = findViewById(R.id.layoutPhoto)
            photo = findViewById(R.id.photo)
            title = findViewById(R.id.title)
            desc = findViewById(R.id.desc)

        }


        Helper.showImageOrginal(context, photo,games.banner)
        title.setText(games.title)
        desc.setText(games.description)

        layoutPhoto.setOnClickListener(BaseClick("games","gotodetail",object : BaseClick.BaseClickInterface{
            override fun click(view: View) {
                var intent = Intent(context, HCIDGamesDetail::class.java)
                // The detail screen gets the url and title under the keys "urlgame" and
                // "titlegame" rather than an id.
                intent.putExtra("urlgame",games.url)
                intent.putExtra("titlegame",games.title)
                context.startActivity(intent)
            }
        },context));

    }

    /**
     * Returns early while mDataset is null; otherwise the new games go into mDatasetOri itself, so
     * both fields then refer to one list.
     */
    fun addmDataset(list: ArrayList<Games>) {
        if (mDataset == null)
            return
        val datas = mDatasetOri as ArrayList<Games>
        datas.addAll(list)
        mDataset = datas

        notifyDataSetChanged()
    }
}

/*
 * Binds rows of a ranked news list, filling each from a Berita with its title, date, source
 * domain, a rounded image and a one-based rank. Tapping the row layout opens HCIDNewsDetail with
 * the news id under "id". The hlmn string given at construction is passed to BaseClick along with
 * "goto_detail_news".
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.aji.hcid.Menu.Home.News.HCIDNewsDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Berita
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class TopNewsAdapter(act: Context, layout: Int,hlmn: String) : BaseRecAdapter(act, layout) {

    lateinit var imgNews : ImageView
    lateinit var lNews : LinearLayout
    lateinit var titleNews : TextView
    lateinit var dateNews : TextView
    lateinit var nourut : TextView
    lateinit var community : TextView

    /**
     * This field is read on each bind, so if it is changed, only rows bound afterwards use the new
     * value.
     */
    internal var hlmn = hlmn

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val v = v.itemView
        imgNews = v.findViewById(R.id.imgNews)
        lNews = v.findViewById(R.id.lNews)
        titleNews = v.findViewById(R.id.titleNews)
        dateNews = v.findViewById(R.id.dateNews)
        nourut = v.findViewById(R.id.nourut)
        community = v.findViewById(R.id.community)

        val news = dataModel as Berita

        nourut.text = "${position.plus(1)}"
        community.text = news.domain
        titleNews.text = news.title
        dateNews.text = news.date
        // image_medium!! throws a NullPointerException when the item has no medium image.
        Helper.showImageRoundCenter(context,imgNews,news.image_medium!!,15)
        lNews.setOnClickListener(BaseClick(hlmn,"goto_detail_news",object : BaseClick.BaseClickInterface{
            override fun click(view: View) {
                val intent = Intent(context,HCIDNewsDetail::class.java)
                intent.putExtra("id",news.id)
                context.startActivity(intent)
            }

        },context))
    }

}

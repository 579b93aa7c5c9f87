/*
 * Fills each news row of a RecyclerView from a Berita record and opens HCIDNewsDetail with that
 * record's id when the row is tapped. The base adapter hands onBindViewHold the item for each
 * position. The five view fields are looked up again on every bind, so they always refer to the
 * row bound last. addmDataset appends a further batch of items to the base adapter's original list
 * and then displays it.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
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

import java.util.ArrayList

class NewsAdapter(act: Context, layout:Int, internal var hlmn:String): BaseRecAdapter(act, layout) {

    lateinit var imgNews: ImageView
    lateinit var lNews: LinearLayout
    lateinit var titleNews: TextView
    lateinit var dateNews: TextView
    lateinit var descNews: TextView


    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val vi = v.itemView
        imgNews = vi.findViewById(R.id.imgNews)
        titleNews = vi.findViewById(R.id.titleNews)
        dateNews = vi.findViewById(R.id.dateNews)
        descNews = vi.findViewById(R.id.descNews)
        lNews = vi.findViewById(R.id.lNews)

        val news : Berita = dataModel as Berita
        // image_medium must be non-null, or the !! throws a NullPointerException for that record.
        Helper.showImage(context, imgNews, news.image_medium!!, 15)
        titleNews.text = news.title

        // The domain is shown in bold black, followed by two spaces and the date as plain text.
        val txt = "<b><font color=#000000>"+news.domain+"</font></b>" + "  " + news.date
        // The flagged form of Html.fromHtml exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateNews.text = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY)
        }
        else {
            dateNews.text = Html.fromHtml(txt)
        }

        descNews.text = news.summary

        // The handler captures this row's news, so each row opens its own id. hlmn and the event
        // name go to BaseClick along with the handler.
        lNews.setOnClickListener(BaseClick(hlmn, "goto_detail_news", object: BaseClick.BaseClickInterface{

            override fun click(view: View) {
                val intent = Intent(context, HCIDNewsDetail::class.java)
                intent.putExtra("id", news.id)
                context.startActivity(intent)
            }

        }, context))

    }

    fun addmDataset(list:ArrayList<Berita>){
        // Nothing is appended while the base adapter has no displayed list.
        var d = mDataset ?: return
        (mDatasetOri as ArrayList<Berita>).addAll(list)
        // Pointing mDataset at mDatasetOri makes the appended items part of what is shown.
        mDataset = mDatasetOri
        notifyDataSetChanged()
    }
}

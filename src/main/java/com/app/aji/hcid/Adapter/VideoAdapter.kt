/*
 * Fills recycler rows from Video items and lets callers append more videos. Each bind looks up the
 * row's views by id, loads the big image at 400 by 250, sets the club and title text, and adds a
 * click that opens HCIDVideoDetail with the video id. The view fields keep only the views of the
 * row bound last.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.Menu.Home.Video.HCIDVideoDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Video
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class VideoAdapter (act: Context, layout: Int) : BaseRecAdapter(act, layout) {
    lateinit var videoImage: ImageView
    lateinit var videoBy: TextView
    lateinit var videoName: TextView
    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        var itemView = v.itemView

        // Throws ClassCastException if the dataset holds anything other than a Video.
        val video = dataModel as Video

        layoutVideo = itemView.findViewById(R.id.layoutVideo)
        videoImage = itemView.findViewById(R.id.videoImage)
        videoBy = itemView.findViewById(R.id.videoBy)
        videoDate = itemView.findViewById(R.id.videoDate)
        videoName = itemView.findViewById(R.id.videoName)

        // The as String cast throws if image_big is null.
        Helper.showImageOrginal(context, videoImage, video.image_big as String, 400, 250)
        videoBy.text = video.klub
        videoName.text = video.title

        layoutVideo?.setOnClickListener(BaseClick("Video", "video_detail",
                object : BaseClick.BaseClickInterface{
                    override fun click(v: View) {
                        val intent = Intent(context, HCIDVideoDetail::class.java)
                        intent.putExtra("id", video.id)
                        context.startActivity(intent)
                    }
                }, context))
    }

    fun addmDataset(list: java.util.ArrayList<Video>) {
        // With no current dataset the new list is dropped and nothing is refreshed.
        if (null == mDataset) return
        (mDatasetOri as java.util.ArrayList<Video>).addAll(list)
        // Both fields now point to the same list, so the whole appended list is shown, replacing
        // whatever mDataset held before.
        mDataset = mDatasetOri
        notifyDataSetChanged()
    }


    lateinit var videoDate: TextView
    private var layoutVideo: ConstraintLayout? = null
}

/*
 * Binds Photo models into cards that show the big image loaded through Helper at 400 by 250, plus
 * the club and the name, with the date hidden. Tapping a card goes through BaseClick, tagged with
 * "photo" and "photo_detail", and opens HCIDPhotoDetail with the photo's id. addmDataset appends
 * further photos to the full list.
 */
package com.app.aji.hcid.Adapter

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.aji.hcid.Menu.Home.Photo.HCIDPhotoDetail
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Photo
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseRecAdapter
import com.app.aji.hcid.Utils.Helper

class PhotoAdapter (act:Context, layout:Int):BaseRecAdapter(act,layout) {

    /**
     * These hold the views of the most recently bound card, and every bind reassigns them.
     */
    lateinit var layoutPhoto:ConstraintLayout
    lateinit var photo:ImageView
    lateinit var photoBy:TextView
    lateinit var photoDate:TextView
    lateinit var photoName:TextView

    override fun onBindViewHold(v: RecyclerView.ViewHolder, position: Int, dataModel: Any) {
        val foto = dataModel as Photo
        val v = v.itemView

        layoutPhoto = v.findViewById(R.id.layoutPhoto)
        photo = v.findViewById(R.id.photo)
        photoBy = v.findViewById(R.id.photoBy)
        photoDate = v.findViewById(R.id.photoDate)
        photoName = v.findViewById(R.id.photoName)

        Helper.showImageOrginal(context, photo, foto.image_big as String, 400, 250)
        photoBy.text = foto.klub
        photoDate.visibility = View.GONE
        photoName.text = foto.name

        layoutPhoto.setOnClickListener(BaseClick("photo", "photo_detail", object : BaseClick.BaseClickInterface{
            override fun click(v: View) {
                // The detail screen receives the photo id under the extra key "id".
                var intent = Intent(context, HCIDPhotoDetail::class.java)
                intent.putExtra("id", foto.id)
                context.startActivity(intent)
            }
        },context))

    }

    /**
     * Appends to mDatasetOri and points mDataset back at it, so any narrower displayed list is
     * replaced by the full one. It does nothing while mDataset is null.
     */
    fun addmDataset(list: ArrayList<Photo>) {
        if (mDataset == null) return
        (mDatasetOri as ArrayList<Photo>).addAll(list)
        this.mDataset = mDatasetOri
        notifyDataSetChanged()
    }

}

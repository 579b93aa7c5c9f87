/*
 * Pages through a list of Photo items, one page each, and shows each photo's image_ori in a new
 * ImageView. Each page's view is also the key object handed back to the pager, so isViewFromObject
 * checks identity and destroyItem removes that same view.
 */
package com.app.aji.hcid.Adapter

import android.app.Activity
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.app.aji.hcid.ResponseModel.Photo
import com.app.aji.hcid.Utils.Helper

class ImageSlideAdapter(private val activity: Activity, private val mFotos: ArrayList<Photo>) : PagerAdapter() {


    override fun getCount(): Int {
        // The count reads the live list size, so changes to mFotos need notifyDataSetChanged.
        return mFotos.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imgdisplay: ImageView
        val mFoto = mFotos[position]
        imgdisplay = ImageView(activity)
        // A null or non-String image_ori throws at this cast.
        Helper.showImageOrginal(activity,imgdisplay,mFoto.image_ori as String)
        (container as ViewPager).addView(imgdisplay)
        return imgdisplay
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}

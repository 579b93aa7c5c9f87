/*
 * Base screen that inflates the layout its subclass names and creates a loading dialog. It also
 * wires an optional notification button that logs the click and opens HCIDNotifikasi.
 */
package com.app.aji.hcid.Utils

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView

import com.app.aji.hcid.Menu.HCIDNotifikasi
import com.app.aji.hcid.R

abstract class BaseActivity : AppCompatActivity(){
    @LayoutRes
    protected abstract fun getLayoutResourceId(): Int

    var loading : Dialog? = null

    var btnNotif: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLayoutResourceId is called during onCreate, so it must not rely on state that is set
        // later.
        setContentView(getLayoutResourceId())
        loading = Helper.showLoading(this)

        // Null when the layout has no btnNotif view; the safe call then skips the listener.
        btnNotif = findViewById(R.id.btnNotif)
        btnNotif?.setOnClickListener(BaseClick("TABPAGE", "LISTNOTIF",object : BaseClick.BaseClickInterface {
            override fun click(v: View) {
                val intent = Intent(this@BaseActivity,HCIDNotifikasi::class.java)
                startActivity(intent)
            }
        },this))


    }
}

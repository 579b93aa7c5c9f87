/*
 * Runs a three-page sign-up wizard in which a ViewPager hosts HCIDStep1, HCIDStep2 and HCIDStep3,
 * and the back and next buttons move between them. Next only advances once the current page's
 * validasiForm() passes, and next on the last page calls save(). Social-login values from the
 * launching Intent are copied into the string fields by loadDataMedSos(). save() sends them in a
 * single register request together with every page's form values, and onPageSelected restyles the
 * step indicator and button label for each page. A response whose status is true closes the
 * screen.
 */
package com.app.aji.hcid.Register

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.View

import com.app.aji.hcid.Adapter.PagerAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.ResponseSimple
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidregister.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDRegister : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    override fun getLayoutResourceId(): Int = R.layout.activity_hcidregister

    /**
     * Assigned in setupPager; viewPagerAdapter stays null until then, which is why later lookups
     * go through ?.
     */
    private lateinit var fragmentManager: FragmentManager
    private var viewPagerAdapter: PagerAdapter? = null

    /**
     * Each field starts as "" and keeps that value unless the Intent carries a non-empty extra for
     * it, so register always gets a non-null string in every social slot.
     */
    var fb_id = ""
    var tw_id = ""
    var token_data = ""
    var token_secret = ""
    var expired = ""
    var friends = ""
    var fb_name = ""
    var fb_photo = ""
    var tw_name = ""
    var tw_photo = ""
    var google_id = ""
    var google_name = ""
    var google_token = ""
    var google_email = ""
    var google_photo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadConfig()
    }

    fun loadConfig() {
        Helper.logEventPage(this, "STEP1")

        // With only three pages, a limit of 3 keeps every step fragment alive, so save() can still
        // read values from pages that are off screen.
        pagerRegis.setOffscreenPageLimit(3)
        pagerRegis.addOnPageChangeListener(this)

        setupPager()


        backBtn.setOnClickListener(this)
        nextBtn.setOnClickListener(this)
        back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })

        loadDataMedSos()
    }


    fun loadDataMedSos() {
        // An extra is copied only when it is non-empty; a missing or empty extra leaves the ""
        // default, and the ?: "" just satisfies the nullable type.
        if (!intent?.getStringExtra("fb_id").isNullOrEmpty()) {
            fb_id = intent?.getStringExtra("fb_id")?:""
        }

        if (!intent?.getStringExtra("tw_id").isNullOrEmpty()) {
            tw_id = intent?.getStringExtra("tw_id")?:""
        }


        // The Intent key here is "token", not "token_data".
        if (!intent?.getStringExtra("token").isNullOrEmpty()) {
            token_data = intent?.getStringExtra("token")?:""
        }


        if (!intent?.getStringExtra("token_secret").isNullOrEmpty()) {
            token_secret = intent?.getStringExtra("token_secret")?:""
        }

        if (!intent?.getStringExtra("expired").isNullOrEmpty()) {
            expired = intent?.getStringExtra("expired")?:""
        }


        if (!intent?.getStringExtra("friends").isNullOrEmpty()) {
            friends = intent?.getStringExtra("friends")?:""
        }


        if (!intent?.getStringExtra("fb_name").isNullOrEmpty()) {
            fb_name = intent?.getStringExtra("fb_name")?:""
        }


        if (!intent?.getStringExtra("fb_photo").isNullOrEmpty()) {
            fb_photo = intent?.getStringExtra("fb_photo")?:""
        }


        if (!intent?.getStringExtra("tw_name").isNullOrEmpty()) {
            tw_name = intent?.getStringExtra("tw_name")?:""
        }


        if (!intent?.getStringExtra("tw_photo").isNullOrEmpty()) {
            tw_photo = intent?.getStringExtra("tw_photo")?:""
        }


        if (!intent?.getStringExtra("google_id").isNullOrEmpty()) {
            google_id = intent?.getStringExtra("google_id")?:""
        }


        if (!intent?.getStringExtra("google_name").isNullOrEmpty()) {
            google_name = intent?.getStringExtra("google_name")?:""
        }


        if (!intent?.getStringExtra("google_token").isNullOrEmpty()) {
            google_token = intent?.getStringExtra("google_token")?:""
        }


        if (!intent?.getStringExtra("google_email").isNullOrEmpty()) {
            google_email = intent?.getStringExtra("google_email")?:""
        }


        if (!intent?.getStringExtra("google_photo").isNullOrEmpty()) {
            google_photo = intent?.getStringExtra("google_photo")?:""
        }
    }

    fun setupPager() {
        fragmentManager = supportFragmentManager
        viewPagerAdapter = PagerAdapter(fragmentManager)

        // The order added fixes the positions 0, 1 and 2 that validForm, onPageSelected and save()
        // use to find each step, so the order must stay in step with them.
        viewPagerAdapter?.addFragment(HCIDStep1(), "")
        viewPagerAdapter?.addFragment(HCIDStep2(), "")
        viewPagerAdapter?.addFragment(HCIDStep3(), "")

        pagerRegis.adapter = viewPagerAdapter
    }

    /**
     * Maps a pager position to its fragment and returns that fragment's validasiForm(). It returns
     * false if the adapter is null or the item is not the expected step type, and true for any
     * code outside 0..2.
     */
    fun validForm(code: Int): Boolean {
        var valid = true

        when (code) {
            0 -> {
                valid = (viewPagerAdapter?.getItem(code) as? HCIDStep1)?.validasiForm() ?: false
            }

            1 -> {
                valid = (viewPagerAdapter?.getItem(code) as? HCIDStep2)?.validasiForm() ?: false
            }

            2 -> {
                valid = (viewPagerAdapter?.getItem(code) as? HCIDStep3)?.validasiForm() ?: false
            }
        }

        return valid
    }

    override fun onClick(v: View?) {
        // On page 0, i becomes -1 and nothing happens; leaving the screen from there is handled by
        // the back key or the separate back view.
        if (v == backBtn) {
            val i = pagerRegis.currentItem - 1
            if (i > -1)
                pagerRegis.setCurrentItem(i, true)
        } else if (v == nextBtn) {

            //cegah perpindahan ke step berikutnya, kalau form step yg sekarang blum valid
            if (!validForm(pagerRegis.currentItem))
                return


            // On page 1, i = 2 moves to the last page. On page 2, i = 3 is past the last index, so
            // the pager stays put and save() runs instead.
            val i = pagerRegis.currentItem + 1
            if (i < 3) {
                pagerRegis.setCurrentItem(i, true)
            }

            if (i == 3) {
                save()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // These defaults are reset on every selection, so leaving page 0 shows the back button
        // again and leaving page 2 restores the "Selanjutnya" label. Each case only overrides what
        // differs.
        backBtn.visibility = View.VISIBLE
        nextBtn.text = "Selanjutnya"

        when (position) {
            0 -> {
                Helper.logEventPage(this, "STEP1")

                // Greying these undoes the red styling applied when page 1 was shown, so stepping
                // back restores the indicator. Case 1 does the same for the step-3 elements.
                lineStep1.setBackgroundResource(R.color.abu)
                iconStep2.setBackgroundResource(R.drawable.bg_oval_abu)
                backBtn.visibility = View.GONE
            }

            1 -> {
                Helper.logEventPage(this, "STEP2")

                lineStep1.setBackgroundResource(R.color.colorPrimary)
                iconStep2.setBackgroundResource(R.drawable.bg_oval_merah)

                lineStep2.setBackgroundResource(R.color.abu)
                iconStep3.setBackgroundResource(R.drawable.bg_oval_abu)
            }

            2 -> {
                Helper.logEventPage(this, "STEP3")

                lineStep2.setBackgroundResource(R.color.colorPrimary)
                iconStep3.setBackgroundResource(R.drawable.bg_oval_merah)

                nextBtn.text = "Simpan"
            }
        }
    }

    fun save() {
        Helper.logEventButton(this, "STEP3", "simpan")

        // Shown here and hidden in both callbacks, so it is dismissed whether the request fails or
        // returns.
        loading?.show()

        // Form values are read straight from the fragment instances the adapter holds, at the
        // positions set in setupPager.
        val step1 = viewPagerAdapter?.getItem(0) as HCIDStep1
        val step2 = viewPagerAdapter?.getItem(1) as HCIDStep2
        val step3 = viewPagerAdapter?.getItem(2) as HCIDStep3

        // The free-text community is sent only when the chosen community name is "LAINNYA";
        // otherwise an empty string goes.
        var lainnya = ""
        if (step3.getNamaKomunitas() == "LAINNYA")
            lainnya = step3.getLainnya()


        // The arguments are positional, so their order must match the register declaration. The
        // last four, the second community's province, city, name and motor type, are sent only
        // when step3's other-community check is on, and are "" otherwise.
        val request = APIService.genServiceAplika(this)
        request.register(
            "YOUR_API_KEY",
            step1.email,
            step1.name,
            step2.getTglLahir(),
            step1.kota,
            step2.getTempatLahir(),
            step2.getAgama(),
            step2.getGolDar(),
            step1.sim,
            step2.getTipeMotor(),
            step2.getNomorRangka(),
            step3.getNamaKomunitas(),
            step3.getKota(),
            step1.prov,
            step2.getPlanMotor(),
            step1.sosMed,
            step1.pek,
            step3.getProv(),
            step3.getTipeMotor(),
            step1.pass,
            step3.getAgree(),
            fb_id,
            tw_id,
            token_data,
            token_secret,
            expired,
            friends,
            "1",
            fb_name,
            fb_photo,
            step2.getJK(),
            step1.alamat,
            step2.getPhone(),
            tw_name,
            tw_photo,
            lainnya,
            google_id,
            google_name,
            google_email,
            google_photo,
            step1.alamatDomisili,
            step1.hobbyAdapter.getValueCheck(),
            step2.getTipeMotorLainnya(),
            step2.csrAdapter.getValueCheck(),
            if (step3.getCheckOtherKomunitas()) step3.getProv2() else "",
            if (step3.getCheckOtherKomunitas()) step3.getKota2() else "",
            if (step3.getCheckOtherKomunitas()) step3.getNamaKomunitas2() else "",
            if (step3.getCheckOtherKomunitas()) step3.getTipeMotor2() else ""
        ).enqueue(object : Callback<ResponseSimple> {
            // On failure the user stays on the last page and can press Simpan again to retry.
            override fun onFailure(call: Call<ResponseSimple>?, t: Throwable?) {
                loading?.hide()
                Helper.showToast(this@HCIDRegister, "Maaf koneksi terputus..", t)

                print(t?.message)
            }

            override fun onResponse(
                call: Call<ResponseSimple>?,
                response: Response<ResponseSimple>?
            ) {
                loading?.hide()

                // Only when checkResponse returns true is the body passed on as a ResponseSimple.
                if (Helper.checkResponse(this@HCIDRegister, response as Response<Any>)) {
                    onSuccessRegister(response.body() as ResponseSimple)
                }
            }
        })
    }

    fun onSuccessRegister(res: ResponseSimple) {
        // The server message is shown whatever the status. Only status true finishes the activity;
        // false or null keeps the form open so it can be corrected and resent.
        Helper.showToast(this, res.message as String)

        if (res.status == true) {
            finish()
        }
    }

    override fun onBackPressed() {
        // The back key goes back one page, like backBtn, and closes the screen only from the first
        // page.
        if (pagerRegis.currentItem > 0) {
            pagerRegis.setCurrentItem(pagerRegis.currentItem - 1, true)
        } else {
                finish()
        }
    }
}

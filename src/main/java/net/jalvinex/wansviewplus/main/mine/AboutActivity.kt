/*
 * Shows a titled page with a back arrow, whose version line is filled by formatting the
 * me_about_version string with the version from AppEnvironment.
 */
package net.jalvinex.wansviewplus.main.mine

import android.widget.TextView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import unnamed.AppEnvironment

/** The 'About' entry of the Me tab: the app's version. */
class AboutActivity : BaseTittleActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun hasTittle(): Boolean = true

    override fun initView() {
        super.initView()
        toolbar.setTittle(getString(R.string.me_about))
        toolbar.setLeftImg(R.drawable.ic_back)
        // The layout must hold tv_version; if it does not, the !! throws here.
        findViewById<TextView>(R.id.tv_version)!!.text =
            getString(R.string.me_about_version, AppEnvironment.getAppVersion())
    }
}

/*
 * Screen of social media rows. Tapping a row opens that profile in the native app when the app is
 * installed, and in the browser otherwise. Each opener builds one ACTION_VIEW intent and starts
 * it. Any exception during this is printed and reported with a common error toast on the screen's
 * root view, so a failed launch does not crash the screen.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySocialMediaBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.ToastUtils
import java.util.Objects

class SocialMediaActivity : BaseTittleActivity() {
    private lateinit var mBinding: ActivitySocialMediaBinding

    private fun openFacebook(profileID: String) {
        try {
            val intent: Intent
            // A non-null launch intent is taken to mean the app is installed, so its own URI
            // scheme can be used.
            if (MainApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse("fb://profile/" + profileID)))
                // Only the app-scheme intent adds the new-task flag; the web fallback opens with
                // default flags.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse("https://www.facebook.com/profile.php?id=" + profileID)))
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(mBinding.root, R.string.common_error)
        }
    }

    private fun openIns(profileID: String, username: String) {
        try {
            val intent: Intent
            if (MainApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                // The Instagram app and web paths both use the username, not the profile ID.
                intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse("instagram://user?username=" + username)))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse("https://www.instagram.com/" + username)))
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(mBinding.root, R.string.common_error)
        }
    }

    private fun openX(profileID: String, username: String) {
        try {
            val intent: Intent
            if (MainApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                // The X app path uses the numeric ID, while the web fallback uses the username, so
                // both values must name the same account.
                intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse("twitter://user?user_id=" + profileID)))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent = Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse("https://x.com/" + username)))
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(mBinding.root, R.string.common_error)
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        getToolbar().setTittle(getString(R.string.me_social_media))
        getToolbar().setLeftImg(R.drawable.ic_back)
        mBinding.layerX.setOnClickListener { openX("1000000000000000000", "sampleaccount") }
        mBinding.layerFacebook.setOnClickListener { openFacebook("10000000000000") }
        // Only the X and Facebook rows get click handlers.
        mBinding.layerInstagram.visibility = View.GONE
    }

    override fun setContentView(inflater: LayoutInflater): View {
        mBinding = ActivitySocialMediaBinding.inflate(layoutInflater)
        return mBinding.root
    }
}

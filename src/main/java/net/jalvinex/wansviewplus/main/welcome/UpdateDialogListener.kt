/*
 * Connects the update dialog's buttons to the launch flow. Confirming opens the app store for the
 * offered version; cancelling resumes routing through the splash's startAdvOrGuide with the ad
 * list from the start-up reply.
 */
package net.jalvinex.wansviewplus.main.welcome

import net.jalvinex.network2.model.bean.advertise.AdvertisementBean
import net.jalvinex.network2.model.bean.start.AppVersionBean
import unnamed.MarketLauncher
import unnamed.UpdateDialog

class UpdateDialogListener : UpdateDialog.Listener {
    private val dialog: UpdateDialog
    private val activity: SplashActivity
    private val version: AppVersionBean.Version
    private val advertisements : List<AdvertisementBean>?
    constructor(activity: SplashActivity, dialog: UpdateDialog, advertisements : List<AdvertisementBean>?, version: AppVersionBean.Version) {
        this.activity = activity
        this.dialog = dialog
        this.advertisements = advertisements
        this.version = version
    }  

    override fun onConfirm(tag: Boolean) {
        MarketLauncher.openAppStoreForVersion(activity,version)
    }

    override fun onCancel() {
        // Cancelling moves on to the guide, ad or sign-in route.
        activity.startAdvOrGuide(advertisements)
    }
}

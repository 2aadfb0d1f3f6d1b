/*
 * Performs the full SDK start when the process creates this provider. onCreate runs its steps in
 * order: Firebase setup with account registration, the SDK bootstrap, an onSdkStart hook, then
 * dependency setup. Dependency setup starts the SDK and the web test, location and video info
 * dependencies. None of these steps sit in a try block, so an exception in any of them leaves
 * onCreate. The data methods return fixed values and serve no data.
 */
package com.zalrobex.sdk.core.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.location.WeplanLocationManager
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.LocationSender
import com.zalrobex.weplansdk.PerformanceSettings
import com.zalrobex.weplansdk.SdkBootstrap
import com.zalrobex.weplansdk.SdkStarter
import com.zalrobex.weplansdk.SdkType
import com.zalrobex.weplansdk.ServiceLocator
import com.zalrobex.weplansdk.VideoInfoDependencies
import com.zalrobex.weplansdk.WebTestDependencies
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

class SdkProvider : ContentProvider() {

    override fun onCreate(): Boolean {

        Logger.info("SDKProvider Start")

        context?.let {

            initFirebase(it)

            SdkBootstrap.start(it)

            onSdkStart()

            initSdkDependencies(it)

        } ?: Logger.info("SDKProvider doesn't has valid context")

        Logger.info("SDKProvider End")
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        return Uri.parse("")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return "sdk"
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    private fun initSdkDependencies(context: Context) {
        WeplanDateUtils.init(context)

        SdkStarter.start(context)

        WebTestDependencies.initialize(context)

        //Start Locations
        WeplanLocationManager.initDependencies(context)

        VideoInfoDependencies.initDependencies(context)

        // LocationSender runs only on API 24 and above; on older devices the location dependencies
        // are still initialized, but LocationSender is not run.
        if (OSVersionUtils.isGreaterOrEqualThanNougat()) {
            LocationSender.from(context).run()
        }
    }

    private fun onSdkStart(){
    }

    private fun initFirebase(context: Context) {
        SdkType.current().run {
            Logger.info("Init Firebase for ${this.sdkName()} sdk")
            FirebaseApp.initializeApp(context, firebaseOptions(context))
            // getIdentifier returns 0 when the resource does not exist, so a logged 0 means no
            // build id string is packaged.
            Logger.info("Build_id resourceId = ${context.resources.getIdentifier("com.crashlytics.android.build_id", "string", context.packageName)}")

            initSdkAccount(context)

            // The when has one branch per SdkType, so adding a type requires a branch here. For
            // Core, both null and false from isPerformanceDisabled enable collection; only true
            // disables it.
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = when(SdkType.current()) {
                SdkType.Extended -> true
                SdkType.Core -> PerformanceSettings.from(context).isPerformanceDisabled() != true
            }

        }
    }

    private fun initSdkAccount(context: Context) {
        // The account value read here is captured by the configurator lambda rather than read
        // again each time the lambda runs.
        val sdkAccount = ServiceLocator.from(context).sdkAccountProvider().getSdkAccount()
        ServiceLocator.from(context).sdkInfoConfigurators().add {
            it.setAccount(sdkAccount)
            // The version name and code are fixed literals, independent of the host app's own
            // version.
            it.setVersion("3.5.13")
            it.setVersionCode(351)
            it.setAppName(context.applicationInfo.loadLabel(context.packageManager).toString())
            it.setPackageName(context.applicationInfo.packageName)
        }
    }
}

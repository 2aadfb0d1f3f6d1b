/*
 * Asks the host to verify the manifest and checks the platform level before ending the request;
 * when the request is granted, it hands itself to host.requestInstallPermissionNow.
 */
package unnamed

import android.os.Build

/**
 * 请求安装未知来源应用的权限
 */
class InstallPermissionRequest(host: PermissionRequestHost) : BaseRequest(host) {
    companion object {
    }

    override fun onRequestGranted(permissions: MutableList<String>) {
        host.requestInstallPermissionNow(this)
    }

    override fun request() {
        if (!host.verifyManifest()) {
            finish()
            return
        }
        // Ends early when either the running system or host.fOtherSdkInt is below Android 8.0 (O),
        // since canRequestPackageInstalls only exists from that level on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || host.fOtherSdkInt < Build.VERSION_CODES.O) {
            finish()
            return
        }
        val canInstall = host.fContext.packageManager.canRequestPackageInstalls()
        if (canInstall) {
            finish()
        } else {
            finish()
        }
    }
}

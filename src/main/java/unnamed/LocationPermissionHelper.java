/*
 * Walks the user through two conditions for location use: the fine location permission and enabled
 * location services. Results are reported through Callback: onLocationReady when both hold, and
 * onLocationUnavailable when the user declines a dialog or the host activity is not an
 * AddDeviceNavigationActivity. checkLocation is the central check, and each dialog button goes
 * through a static helper that dismisses the dialog and then continues or ends the flow.
 * Requesting the permission and opening location settings both rely on that activity, and their
 * results lead back to a services check.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.add.config.StartResultLifecycleObserver;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;

/**
 * 帮助处理定位权限和 GPS 服务启用的检查、提示和回调
 */
public final class LocationPermissionHelper {
    public final Activity activity;
    public final Callback callback;

    /**
     * Runs when the location settings screen returns and checks services again. The enable dialog
     * therefore reappears until the user turns services on or picks the negative button.
     */
    public StartResultLifecycleObserver.ResultCallback settingsLauncher =
            new StartResultLifecycleObserver.ResultCallback() {
                public void onResult(ActivityResult result) {
                    if (isServicesEnabledFor(LocationPermissionHelper.this)) {
                        getCallback().onLocationReady();
                    } else {
                        promptEnableServices(LocationPermissionHelper.this);
                    }
                }
            };

    /**
     * The single permission both checked by hasLocationPermission and requested by
     * requestLocationPermission.
     */
    public final String permission =
            "android.permission.ACCESS_FINE_LOCATION";

    public LocationPermissionHelper(Activity activity, Callback callback) {

        // The getClass calls make a null activity or callback fail at once with
        // NullPointerException, not later inside a dialog handler.
        activity.getClass();

        callback.getClass();
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Runs the whole check again from the start; the rationale dialog's listener calls this.
     */
    public static void retryCheck(LocationPermissionHelper locationPermissionHelper) {
        locationPermissionHelper.checkLocation();
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * Called once the permission is held and location services are on.
         */
        void onLocationReady();

        /**
         * Called whenever the flow ends without location: a declined dialog, a denied permission,
         * or a host activity that cannot launch the needed request.
         */
        void onLocationUnavailable();
    }

    public final Callback getCallback() {
        return this.callback;
    }

    /**
     * Static forwarder used by settingsLauncher and the permission callback to reach the instance
     * check.
     */
    public static final boolean isServicesEnabledFor(LocationPermissionHelper locationPermissionHelper) {
        return locationPermissionHelper.isLocationServicesEnabled();
    }

    /**
     * Static forwarder used by the same callbacks to show the enable-services dialog.
     */
    public static final void promptEnableServices(LocationPermissionHelper locationPermissionHelper) {
        locationPermissionHelper.showEnableServicesDialog();
    }

    /**
     * Negative button of the enable-services dialog: dismisses it and reports location
     * unavailable.
     */
    public static final void skipEnableServices(LocationPermissionHelper locationPermissionHelper, DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        dialogInterface.dismiss();
        locationPermissionHelper.callback.onLocationUnavailable();
    }

    /**
     * Positive button of the enable-services dialog. It opens the system location source settings
     * through the activity's result launcher, so settingsLauncher runs on return; with any other
     * activity type nothing is launched and onLocationUnavailable is reported.
     */
    public static final void openLocationSettings(LocationPermissionHelper locationPermissionHelper, DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        dialogInterface.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        Activity activity = locationPermissionHelper.activity;
        activity.getClass();
        if (activity instanceof AddDeviceNavigationActivity) {
            ((AddDeviceNavigationActivity) activity).getActivityResultLauncher(locationPermissionHelper.settingsLauncher).launch(intent);
            return;
        }
        locationPermissionHelper.callback.onLocationUnavailable();
    }

    /**
     * Negative button of the ensureLocation dialog: dismisses it and reports location unavailable.
     */
    public static final void skipRequest(LocationPermissionHelper locationPermissionHelper, DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        dialogInterface.dismiss();
        locationPermissionHelper.callback.onLocationUnavailable();
    }

    /**
     * Positive button of the ensureLocation dialog. It continues to checkLocation, which shows its
     * own permission dialog if the permission is still missing.
     */
    public static final void dismissAndCheck(LocationPermissionHelper locationPermissionHelper, DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        dialogInterface.dismiss();
        locationPermissionHelper.checkLocation();
    }

    /**
     * Negative button of the permission dialog shown by checkLocation.
     */
    public static final void skipPermission(LocationPermissionHelper locationPermissionHelper, DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        dialogInterface.dismiss();
        locationPermissionHelper.callback.onLocationUnavailable();
    }

    /**
     * Positive button of that permission dialog: dismisses it and asks the system for the
     * permission.
     */
    public static final void dismissAndRequestPermission(LocationPermissionHelper locationPermissionHelper, DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        dialogInterface.dismiss();
        locationPermissionHelper.requestLocationPermission();
    }

    public final void requestLocationPermission() {
        // Only AddDeviceNavigationActivity can run the request. On grant, services are checked
        // next, and either readiness is reported or the enable dialog shown. Any denial, permanent
        // or not, reports location unavailable.
        if (this.activity instanceof AddDeviceNavigationActivity) {
            ((AddDeviceNavigationActivity) this.activity).checkPermissions(new String[]{this.permission}, new PermissionBaseActivity.PermissionCallback() {
                public void onGranted() {
                    if (isServicesEnabledFor(LocationPermissionHelper.this)) {
                        LocationPermissionHelper.this.getCallback().onLocationReady();
                    } else {
                        promptEnableServices(LocationPermissionHelper.this);
                    }
                }

                public void onDenied(boolean permanentlyDenied) {
                    LocationPermissionHelper.this.getCallback().onLocationUnavailable();
                }
            });
            return;
        }
        this.callback.onLocationUnavailable();
    }

    public final boolean hasLocationPermission() {
        // Any result other than PERMISSION_GRANTED counts as missing permission.
        return ContextCompat.checkSelfPermission(this.activity, this.permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isLocationServicesEnabled() {
        return WifiHelper.isLocationEnabled(this.activity);
    }

    public final void showEnableServicesDialog() {
        final LocationPermissionHelper locationPermissionHelper = this;
        // The negative button ends with onLocationUnavailable, and the positive button opens
        // location settings.
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.add_device_use_location)).setMessage(this.activity.getString(R.string.add_device_use_location_wifi_tips)).setNegativeButton(this.activity.getString(R.string.add_no_thanks), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                skipEnableServices(locationPermissionHelper, dialogInterface, i);
            }
        }).setPositiveButton(this.activity.getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                openLocationSettings(locationPermissionHelper, dialogInterface, i);
            }
        }).show();
    }

    public final void showRationaleDialog() {
        // The tips dialog's listener reruns the full check through retryCheck.
        SoftApTipsDialog rationaleDialog = new SoftApTipsDialog(this.activity);
        rationaleDialog.setListener(() -> retryCheck(this));
        rationaleDialog.show();
    }

    /**
     * With the permission already held, this goes straight to checkLocation. Otherwise it first
     * shows the location explanation dialog, whose OK button leads to checkLocation.
     */
    public final void ensureLocation() {
        if (hasLocationPermission()) {
            checkLocation();
            return;
        }
        final LocationPermissionHelper locationPermissionHelper = this;
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.add_device_use_location)).setMessage(this.activity.getString(R.string.add_device_use_location_wifi_tips)).setNegativeButton(this.activity.getString(R.string.add_no_thanks), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                skipRequest(locationPermissionHelper, dialogInterface, i);
            }
        }).setPositiveButton(this.activity.getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                dismissAndCheck(locationPermissionHelper, dialogInterface, i);
            }
        }).show();
    }

    /**
     * Permission is checked before services, and onLocationReady is called only when both pass.
     * Every failing step shows a dialog instead of returning a result, so the outcome arrives
     * later through the callback.
     */
    public final void checkLocation() {
        if (!hasLocationPermission()) {
            final LocationPermissionHelper locationPermissionHelper = this;
            // This dialog uses the permission tips message, while the other two dialogs share the
            // Wi-Fi tips text.
            new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.add_device_use_location)).setMessage(this.activity.getString(R.string.me_permission_loaction_tips)).setNegativeButton(this.activity.getString(R.string.add_no_thanks), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    skipPermission(locationPermissionHelper, dialogInterface, i);
                }
            }).setPositiveButton(this.activity.getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    dismissAndRequestPermission(locationPermissionHelper, dialogInterface, i);
                }
            }).show();
            return;
        }
        if (!isLocationServicesEnabled()) {
            showEnableServicesDialog();

        } else {
            this.callback.onLocationReady();
        }
    }
}

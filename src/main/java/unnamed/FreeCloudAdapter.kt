package unnamed

import android.app.Activity

/**
 * The rows of view type 3 (gateways, DelegateAdapter.getItemType): drawn as the plain device row
 * with its name and delete button.
 */
class FreeCloudAdapter(activity: Activity) : FallbackAdapter(activity)

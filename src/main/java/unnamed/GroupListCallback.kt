package unnamed

import com.p2p.MSG_SD_GROUP

/**
 * Hears one day's record groups on a camera's SD card, as P2pDownloadManager.requestGroupList
 * receives them.
 */
interface GroupListCallback {
    fun onGroupListReceived(groups: List<MSG_SD_GROUP>)
}

package unnamed

import net.jalvinex.wansviewplus.support.ad.AdvertisementBase
import net.jalvinex.wansviewplus.support.ad.NoOpAdvertisementManage

/**
 * Hands out the ad manager. No ad SDK is in this build, so every screen gets the no-op manager,
 * which shows no ad and closes the splash at once.
 */
object AdvertisementFactory {

    /** The app-wide manager: initialised once in MainApplication and asked on hot start. */
    private val shared: AdvertisementBase by lazy { create() }

    /** A new manager for a screen that keeps its own callbacks. */
    @JvmStatic
    fun create(): AdvertisementBase = NoOpAdvertisementManage()

    @JvmStatic
    fun getAdvertisement(): AdvertisementBase = shared

    @JvmStatic
    fun get(): AdvertisementBase = shared
}

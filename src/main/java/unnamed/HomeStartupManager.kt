package unnamed

/**
 * The home screen's start-up hook: HomeActivity calls start() once its tabs are built. The start-up
 * work itself (service, channel, topics, orders, shares, tips) runs in HomeActivity; nothing in
 * this build adds to it.
 */
class HomeStartupManager private constructor() {

    companion object {
        private val INSTANCE = HomeStartupManager()

        @JvmStatic
        fun getInstance(): HomeStartupManager = INSTANCE
    }

    fun start() {}
}

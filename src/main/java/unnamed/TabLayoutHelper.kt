package unnamed

import com.google.android.material.tabs.TabLayout

/** Adds a tab listener to a TabLayout, set up with only the callbacks the caller names. */
object TabLayoutHelper {

    class TabListener : TabLayout.OnTabSelectedListener {
        private var selected: ((TabLayout.Tab) -> Unit)? = null

        fun onTabSelected(block: (TabLayout.Tab) -> Unit) {
            selected = block
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            selected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    @JvmStatic
    fun addTabListener(tabLayout: TabLayout, setup: (TabListener) -> Unit) {
        tabLayout.addOnTabSelectedListener(TabListener().also(setup))
    }
}

/*
 * Shows two list pages in a ViewPager with tabs, and an edit bar that takes the place of the tabs.
 * The adapter, the page-change listener and the edit actions all read one lazily built fragments
 * list by pager position: position 0 is the VideoListFragment and 1 the DownloadListFragment.
 * Selecting a page ends any edit and asks the new page to load. The first page loads from a post
 * after the pager's first layout. isSelectAll tracks the select-all toggle of the page being
 * edited and is reset whenever editing starts.
 */
package net.jalvinex.wansviewplus.main.mine.local

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityLocalHistoryBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity

/**
 * The local album: the recordings and snapshots saved on this phone, and the downloads in
 * progress, one tab each. The edit bar selects and deletes items of the shown tab.
 */
class LocalHistoryActivity : BaseAppActivity() {
    /**
     * Inflated in onMyCreate; every click listener and showEditBar read it, so none of them may
     * run before onMyCreate.
     */
    private lateinit var binding: ActivityLocalHistoryBinding
    /**
     * Reusing restored instances keeps this list and the pages the pager actually shows as the
     * same objects. Otherwise loadData, setEdit and delete would reach detached copies instead of
     * the fragments on screen.
     */
    private val fragments: List<LocalBaseFragment> by lazy {
        // After a recreation the fragment manager has already restored the pages; reuse those instances.
        val restored = supportFragmentManager.fragments
        listOf(
            restored.filterIsInstance<VideoListFragment>().firstOrNull() ?: VideoListFragment(),
            restored.filterIsInstance<DownloadListFragment>().firstOrNull() ?: DownloadListFragment()
        )
    }
    /**
     * String ids of the tab titles, read by the same position as fragments; both lists must keep
     * the same length and order.
     */
    private val titles = intArrayOf(R.string.me_local_video, R.string.alert_download)
    private var isSelectAll = false

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityLocalHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTittle.setText(R.string.me_album)

        // getItem hands the pager the instances from fragments. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page shown is resumed; the other stays
        // started.
        binding.vpContent.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        binding.tabLayout.setupWithViewPager(binding.vpContent)
        binding.vpContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Edit is ended on every page first, so a selection made on one tab does not
                // remain when coming back to it; then the selected page refreshes its data.
                cancelEdit()
                fragments[position].loadData()
            }
        })
        // Out-of-range extras are clamped: with two pages an index of 5 becomes 1, -2 becomes 0,
        // and a missing extra gives 0.
        val index = intent.getIntExtra(PARAM_INDEX, 0).coerceIn(0, fragments.lastIndex)
        binding.vpContent.currentItem = index
        // The pager creates the pages' views in its first layout pass.
        binding.vpContent.post { fragments[binding.vpContent.currentItem].loadData() }

        binding.ivBack.setOnClickListener { finish() }
        binding.ivEdit.setOnClickListener { startEdit() }
        binding.tvCancel.setOnClickListener { cancelEdit() }
        binding.tvSelectAll.setOnClickListener { toggleSelectAll() }
        // Delete acts only on the page currently shown.
        binding.ivDelete.setOnClickListener { current().delete() }
        // The screen opens in browse mode: edit bar hidden, edit icon and tabs shown.
        showEditBar(false)
    }

    private fun current(): LocalBaseFragment = fragments[binding.vpContent.currentItem]

    private fun startEdit() {
        current().setEdit()
        // A new edit session starts with nothing selected, so the toggle state and its label are
        // reset to match.
        isSelectAll = false
        binding.tvSelectAll.setText(R.string.me_select_all)
        showEditBar(true)
    }

    private fun cancelEdit() {
        // Pages whose view is null, because it is not yet created or already destroyed, are
        // skipped.
        fragments.forEach { if (it.view != null) it.cancelEdit() }
        showEditBar(false)
    }

    private fun toggleSelectAll() {
        // Example: after startEdit the first tap sets true, selects all and shows the unselect
        // label; the second tap clears the selection and restores the select-all label.
        isSelectAll = !isSelectAll
        if (isSelectAll) current().selectAll() else current().unSelectAll()
        binding.tvSelectAll.setText(if (isSelectAll) R.string.me_unselect_all else R.string.me_select_all)
    }

    private fun showEditBar(edit: Boolean) {
        binding.cvEdit.visibility = if (edit) View.VISIBLE else View.GONE
        binding.ivEdit.visibility = if (edit) View.GONE else View.VISIBLE
        // While editing, the tabs are hidden and the edit bar shows in their place; false reverses
        // all three views.
        binding.tabLayout.visibility = if (edit) View.GONE else View.VISIBLE
    }

    companion object {
        private const val PARAM_INDEX = "INDEX"

        /** Opens the album on tab [index]: 0 the saved recordings, 1 the downloads. */
        @JvmStatic
        fun start(context: Context, index: Int) {
            // The index is passed as given; onMyCreate clamps it to an existing page.
            context.startActivity(Intent(context, LocalHistoryActivity::class.java).putExtra(PARAM_INDEX, index))
        }
    }
}

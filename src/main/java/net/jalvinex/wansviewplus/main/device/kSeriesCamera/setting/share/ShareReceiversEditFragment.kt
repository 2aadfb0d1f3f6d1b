/*
 * Shows an editable list of share receivers in Compose, where rows can be ticked one by one or all
 * at once and the ticked ones deleted. The screen copies `shareModel.receiverList` into local
 * state that wraps each receiver with its own selection flag. The delete button passes the
 * selected names to `deleteSelectedReceivers`, which calls the server and, on success, filters the
 * shared model list. A callback then lets the screen remove the same rows from its local list. The
 * view binding exists only between `onCreateView` and `onDestroyView`, and the Compose content is
 * set in `onViewCreated`, once that binding exists.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentShareReceiversEditBinding
import unnamed.DialogRegistry
import unnamed.AppScaffold

class ShareReceiversEditFragment : Fragment() {

    /**
     * Holds the inflated layout only while the fragment's view exists; it is null before
     * `onCreateView` and after `onDestroyView`.
     */
    private var _binding: FragmentShareReceiversEditBinding? = null
    /**
     * Non-null accessor for `_binding`, valid only inside the view lifecycle; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    /**
     * `activityViewModels` scopes the model to the host activity, so the trimmed `receiverList`
     * written after a deletion stays visible to other fragments of that activity that use
     * `ShareModel`.
     */
    private val shareModel: ShareModel by activityViewModels()

    /**
     * Keeps selection in a per-item `MutableState`, so flipping one row recomposes whatever reads
     * that flag without replacing the element in the list.
     */
    data class SelectableReceiver(
        val bean: ReceiverBean,
        val selected: MutableState<Boolean> = mutableStateOf(false)
    )

    @Composable
    private fun ShareReceiversEditScreen() {
        // `remember` makes the copy once, when the screen enters composition, so later changes to
        // `shareModel.receiverList` are not picked up here; a null model list gives an empty
        // screen.
        val list = remember {
            mutableStateListOf<SelectableReceiver>().apply {
                shareModel.receiverList?.forEach { add(SelectableReceiver(it)) }
            }
        }
        var selectAllState by remember { mutableStateOf(false) }
        // Recomputed on every recomposition from the item states; for example, with 3 rows of
        // which 2 are ticked, this gives 2 and `allSelected` is false.
        val selectedCount = list.count { it.selected.value }
        // A plain local, not state: writing it in the click handler only steers that handler, and
        // the label changes because the item flags it sets trigger recomposition, which recomputes
        // this value; an empty list gives false, so the label reads select-all.
        var allSelected = list.isNotEmpty() && list.all { it.selected.value }

        AppScaffold(
            title = R.string.me_edit,
            leftTextColor = R.color.blue_light,
            leftText = R.string.common_cancel,
            onBack = { findNavController().navigateUp() }
        ) { _, inner ->
            Column(modifier = inner) {
            // 提示文案
            Text(
                text = stringResource(R.string.set_share_receivers_edit_tips),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                color = colorResource(R.color.gray_third),
                fontSize = 12.sp
            )

            // An empty list shows only the placeholder image; `weight(1f)` in both branches keeps
            // the action bar pinned to the bottom.
            if (list.isEmpty()) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .background(colorResource(R.color.white)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_alert_empty),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp)
                    )
                }
            } else {
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(colorResource(R.color.white))
                            .padding(horizontal = 24.dp)
                ) {
                    // Each row toggles only its own flag; the counts above follow on the next
                    // recomposition.
                    itemsIndexed(list) { index, item ->
                        ReceiverEditItem(
                            item = item,
                            onClick = { item.selected.value = !item.selected.value }
                        )
                        // Draws dividers only between rows, so the last row has none.
                        if (index < list.lastIndex) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = colorResource(R.color.gray_line)
                            )
                        }
                    }
                }
            }

            // 底部操作条
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(colorResource(R.color.white))
                        .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text =
                        stringResource(
                            if (allSelected) R.string.me_unselect_all else R.string.me_select_all
                        ),
                    modifier = Modifier.clickable {
                        // Flips to the opposite of the current state: with all 3 rows ticked it
                        // clears them all, otherwise (even with 2 of 3 ticked) it ticks them all;
                        // on an empty list nothing changes.
                        allSelected = !allSelected
                        list.forEach { it.selected.value = allSelected }
                    },
                    color = colorResource(R.color.gray_first),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The button turns red and clickable only when at least one row is ticked; with
                // none ticked it is grey and ignores taps.
                Box(
                    modifier =
                        Modifier
                            .height(48.dp)
                            .background(
                                color =
                                    colorResource(
                                        if (selectedCount > 0) R.color.gesture_error_inner_red else R.color.gray_line
                                    ),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .clickable(enabled = selectedCount > 0) {
                                // Names are taken in list order, and a receiver with a null name
                                // contributes a null entry here.
                                val selectedItems = list.filter { it.selected.value }
                                val names = selectedItems.map { it.bean.receiverName }
                                // Items are dropped from the screen only after the server
                                // confirms.
                                deleteSelectedReceivers(names) { success ->
                                    if (success) list.removeAll { it.selected.value }
                                }
                            }
                            .padding(horizontal = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The label colour follows the same `selectedCount > 0` test as the
                    // background, so text and button switch together.
                    Text(
                        text = stringResource(R.string.common_delete),
                        color =
                            colorResource(
                                if (selectedCount > 0) R.color.day_white else R.color.gray_third
                            ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            }
        }
    }

    /**
     * Inflates the layout that hosts the Compose view; nothing else is built here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareReceiversEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after `super` so the binding does not keep the destroyed view alive; a new one
        // is inflated if the view is created again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `cvCompose` is the `ComposeView` in the inflated layout, so the screen can only be set
        // once the binding exists.
        binding.cvCompose.setContent {
            ShareReceiversEditScreen()
        }
    }

    @Composable
    fun ReceiverEditItem(
        item: SelectableReceiver,
        onClick: () -> Unit
    ) {
        // Maps `receiverType` to a localized prefix; any type other than the three listed gives an
        // empty prefix.
        val typeName =
            when (item.bean.receiverType) {
                "phone" -> stringResource(R.string.login_phone)
                "email" -> stringResource(R.string.login_email)
                "ally" -> {
                    // For "ally" receivers the name must be non-null here, and its first letter
                    // picks the label: "L", "W" and "A" have their own strings, and anything else
                    // falls to the Google label.
                    val name = item.bean.receiverName!!
                    when {
                        name.startsWith("L") -> stringResource(R.string.set_share_line_id)
                        name.startsWith("W") -> stringResource(R.string.set_share_wx_id)
                        name.startsWith("A") -> stringResource(R.string.set_share_apple_id)
                        else -> stringResource(R.string.set_share_google_id)
                    }
                }
                else -> ""
            }
        // With a prefix the result is "prefix: name"; without one it is the bare name. An unknown
        // type with name "abc" shows "abc", and a null name shows an empty string or just "prefix:
        // ".
        val displayText =
            if (typeName.isNotEmpty()) "$typeName: ${item.bean.receiverName ?: ""}" else (item.bean.receiverName
                ?: "")
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable { onClick() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = displayText,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp
            )
            // The 24dp icon runs the same toggle as the row, so tapping either flips the selection
            // once.
            IconButton(onClick = { onClick() }, modifier = Modifier.size(24.dp)) {
                Icon(
                    painter =
                        painterResource(
                            if (item.selected.value) R.drawable.ic_selected else R.drawable.ic_unselected
                        ),
                    contentDescription = "checkbox",
                    tint =
                        colorResource(
                            if (item.selected.value) R.color.colorPrimary else R.color.gray_second
                        )
                )
            }
        }
    }

    /**
     * Sends a delete request and reports the outcome through `callback`: true only on
     * `NetworkResult.Success`.
     */
    private fun deleteSelectedReceivers(
        names: List<String?>,
        callback: (Boolean) -> Unit
    ) {
        // Returns without calling `callback` when there is nothing to delete or the fragment is
        // detached, so the screen keeps its rows and selection.
        if (names.isEmpty() || !isAdded) {
            return
        }
        // Runs in the fragment's `lifecycleScope`, so the coroutine is tied to the fragment's
        // lifecycle rather than to the view.
        lifecycleScope.launch {
            val tracker = DialogRegistry.getInstance()
            tracker.showForeverDialog(requireContext())
            // Null names are dropped before the request; only non-null names reach the server.
            val call = NetworkRepositories.user.deleteShareReceivers(names.filterNotNull())
            // Both outcomes dismiss the blocking dialog shown above before invoking the callback.
            when (val result = call.execute()) {
                is NetworkResult.Success -> {
                    tracker.dismissForeverDialog()
                    // Keeps the shared model in step with the server by removing every receiver
                    // whose name was in the deleted set.
                    shareModel.receiverList = shareModel.receiverList?.filterNot { names.contains(it.receiverName) }
                    callback.invoke(true)
                }

                is NetworkResult.Error -> {
                    tracker.dismissForeverDialog()
                    // On failure the callback gets false, so the screen keeps both its rows and
                    // their ticks and the user can try again.
                    callback.invoke(false)
                }
            }
        }
    }
}

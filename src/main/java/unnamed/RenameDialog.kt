package unnamed

import android.content.Context

/** The sound name dialog as the custom sound lists use it: it starts with the old name. */
class RenameDialog(context: Context, oldName: String) : SoundNameDialog(context, oldName) {
    fun setOnConfirm(onName: (String) -> Unit) = setListener { onName(it) }

    fun setOnConfirmListener(onName: (String) -> Unit) = setListener { onName(it) }

    fun setOnRenameListener(onName: (String) -> Unit) = setListener { onName(it) }
}

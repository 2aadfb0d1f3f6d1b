package unnamed

import android.app.AlertDialog
import android.content.Context
import net.jalvinex.wansviewplus.R

/** Tells the user that the payment agreement of a new cloud-storage subscription is active. */
class AgreementActiveDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.agreement_active_tips))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> }
    }
}

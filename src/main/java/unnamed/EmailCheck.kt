package unnamed

import android.util.Patterns

/** Whether the text is an e-mail address; null and blank are not. */
fun String?.isValid(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

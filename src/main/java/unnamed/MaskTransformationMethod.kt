package unnamed

import android.text.method.PasswordTransformationMethod

/** Shows the text of a field masked; the field's text itself stays as typed. */
class MaskTransformationMethod : PasswordTransformationMethod()

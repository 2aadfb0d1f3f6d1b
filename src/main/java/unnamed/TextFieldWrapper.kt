package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * A labelled text field that keeps its own text, starting from value. Typed text is cut to
 * maxLength and handed to onValueChange; type "password" masks it. An error message replaces the
 * helper text below the field.
 */
@Composable
fun TextFieldWrapper(
    value: String,
    label: String,
    placeholder: String = "",
    helperText: String = "",
    errMessage: String? = null,
    type: String = "text",
    maxLength: Int = Int.MAX_VALUE,
    onFocusChange: (Boolean) -> Unit = {},
    onValueChange: (String) -> Unit
) {
    var text by remember { mutableStateOf(value) }
    val below = if (!errMessage.isNullOrEmpty()) errMessage else helperText
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it.take(maxLength)
            onValueChange(text)
        },
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        singleLine = true,
        isError = !errMessage.isNullOrEmpty(),
        visualTransformation = if (type == "password") PasswordVisualTransformation() else VisualTransformation.None,
        supportingText = if (below.isEmpty()) null else ({ Text(below) }),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .onFocusChanged { onFocusChange(it.isFocused) }
    )
}

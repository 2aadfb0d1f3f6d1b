/*
 * Resolves the set_tfcard_formatting string from the given Context and hands it, with null, to the
 * suspend prompt.
 */
package net.jalvinex.wansviewplus.ui

import android.content.Context
import net.jalvinex.wansviewplus.R

class FormatTfCardPrompt(private val prompt: suspend (String, Any?) -> Unit,private val context: Context){
    suspend fun invoke(){
        prompt.invoke(context.getString(R.string.set_tfcard_formatting),null)
    }
}

/*
 * Adds a Timings companion factory that calls defaultFeed with a localized reminder string.
 */
package net.jalvinex.wansviewplus.support.core.bean

import android.content.Context
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.wansviewplus.R

fun Timings.Companion.defaultFeedReminder(context: Context): Timings {
    // The resource is resolved through the given context's current locale.
    return defaultFeed(ContextCompat.getString(context, R.string.set_default_feed_reminder))
}

/*
 * Splits a message string into plain-text runs and detected links (email addresses and web URLs),
 * then shows each run as a TextView and each link as a tappable LinkView stacked vertically in one
 * column. setText rebuilds both the child views and the private views list, whose order is the
 * top-to-bottom order. onMeasure measures every child and sums their heights through
 * measureContentHeight. onLayout then places the children using the same per-view offsets, so the
 * two methods must stay in step. Tapping a LinkView turns its stored string into a Uri and opens
 * it with an ACTION_VIEW intent.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ceil
import net.jalvinex.wansviewplus.R

/**
 * will parse message and display text views and link views
 */
class RichMessageView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {
    /**
     * Children in display order; onMeasure and onLayout walk this list rather than the ViewGroup's
     * child list, so both are filled and cleared together in setText.
     */
    private val views = mutableListOf<View>()

    /**
     * Color resource id, not a resolved color; it is read only when setText builds text views, so
     * later changes apply on the next setText.
     */
    var textColorValue = R.color.gray_second
    /**
     * Label shown on every link button instead of the URL itself.
     */
    var linkTitle = context.getString(R.string.me_message_view_link)

    /**
     * Replaces all content: any views from a previous call are removed before the new segments are
     * turned into views.
     */
    fun setText(textStr: String) {
        removeAllViews()
        views.clear()
        splitSegments(textStr).forEach { segment ->
            when (segment) {
                is Segment.Text -> {
                    if (segment.value.isEmpty()) {
                        return@forEach
                    }
                    val textView = TextView(context)
                    textView.text = segment.value
                    textView.textSize = 14f
                    textView.setTextColor(ContextCompat.getColor(textView.context, textColorValue))
                    textView.setLineSpacing(0f, 1f)
                    addView(textView)
                    views.add(textView)
                }
                is Segment.Link -> {
                    // The URL travels both in LinkView.url and in the click closure below; the
                    // button shows linkTitle, not the URL.
                    val linkView = LinkView(context, segment.urlString)
                    linkView.text = linkTitle + ""
                    linkView.textSize = 12f
                    linkView.isAllCaps = false
                    linkView.setTextColor(ContextCompat.getColor(linkView.context, R.color.colorPrimary))
                    linkView.setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6))
                    // Zeroing the minimum sizes lets the button shrink to its label plus the
                    // 8dp/6dp padding.
                    linkView.minWidth = 0
                    linkView.minHeight = 0
                    linkView.minimumWidth = 0
                    linkView.minimumHeight = 0
                    linkView.background = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(linkView.context, R.color.colorPrimary_10))
                        cornerRadius = dpToPx(7).toFloat()
                    }
                    linkView.setOnClickListener {
                        openLink(segment.urlString)
                    }
                    addView(linkView)
                    views.add(linkView)

                }
            }
        }
        requestLayout()
    }

    /**
     * Width is taken straight from the spec in every mode, and height is the summed content height
     * capped or overridden by the parent through resolveSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val contentHeight = measureContentHeight(widthSize)
        val heightSize = resolveSize(contentHeight, heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Must match measureContentHeight: links sit at the left edge at their own width with 6dp
     * above and spacing below, and text spans the full width.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var y = 0

        views.forEach { v ->
            when (v) {
                is LinkView -> {
                    y += dpToPx(6)
                    v.layout(0, y, v.measuredWidth, y + v.measuredHeight)
                    y += v.measuredHeight +  dpToPx(spacing)
                }
                else -> {
                    v.layout(0, y, width, y + v.measuredHeight)
                    y += v.measuredHeight
                }
            }
        }
    }

    /**
     * At density 2, a 40px link adds 12 + 40 + 16 = 68px, and a text view adds only its measured
     * height; a zero or negative width yields 0 without measuring.
     */
    private fun measureContentHeight(width: Int): Int {
        if (width <= 0) {
            return 0
        }

        var h = 0
        views.forEach { v ->
            when (v) {
                is LinkView -> {
                    // AT_MOST lets a link wrap its label up to the row width, while text views
                    // below are forced to the full width so their line wrapping and height are
                    // correct.
                    v.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    h += dpToPx(6) + v.measuredHeight + dpToPx(spacing)
                }
                else -> {
                    v.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    h += v.measuredHeight
                }
            }
        }
        return h
    }

    private fun splitSegments(message: String): List<Segment> {
        val links = findLinks(message)
        if (links.isEmpty()) return listOf(Segment.Text(message))

        val out = mutableListOf<Segment>()
        var cursor = 0

        for (m in links) {
            // Skips a match that begins inside text already consumed; findLinks normally prevents
            // this.
            if (m.start < cursor) continue

            if (m.start > cursor) {
                var chunk = message.substring(cursor, m.start)
                val last = out.lastOrNull()
                // Text between two links loses one leading line break as well as one trailing line
                // break.
                if (last is Segment.Link) chunk = trimLeadingNewline(chunk)

                chunk = trimTrailingNewline(chunk)
                if (chunk.isNotEmpty()) out += Segment.Text(chunk)
            }

            out += Segment.Link(m.value)
            cursor = m.end
        }

        if (cursor < message.length) {
            val tail = trimLeadingNewline(message.substring(cursor))
            if (tail.isNotEmpty()) out += Segment.Text(tail)
        }
        return out
    }

    /**
     * Matches are ordered by start, and at equal starts the longer one comes first; any match
     * overlapping one already kept is discarded. With [0,7) kept, [2,7) is dropped, but [7,12)
     * survives.
     */
    private fun findLinks(message: String): List<LinkMatch> {
        val out = mutableListOf<LinkMatch>()
        collectMatches(message, emptyPattern, out)
        collectMatches(message, Patterns.EMAIL_ADDRESS, out)
        collectMatches(message, Patterns.WEB_URL, out)

        val sorted = out.sortedWith(
            compareBy<LinkMatch> { it.start }
                .thenByDescending { it.end - it.start })

        val filtered = mutableListOf<LinkMatch>()
        outer@ for (m in sorted) {
            if (filtered.isNotEmpty()) {
                for (kept in filtered) {
                    if (rangesOverlap(kept.start, kept.end, m.start, m.end)) continue@outer
                }
            }
            filtered += m
        }
        return filtered
    }

    data class LinkMatch(
        val start: Int,
        val end: Int,
        val value: String
    )

    private sealed class Segment {
        data class Text(val value: String) : Segment()
        data class Link(val urlString: String) : Segment()
    }

    /**
     * Half-open ranges: [0,5) and [5,9) do not overlap.
     */
    private fun rangesOverlap(startA: Int, endA: Int, startB: Int, endB: Int) = startA < endB && startB < endA

    private fun collectMatches(message: String, pattern: Pattern, out: MutableList<LinkMatch>) {
        pattern.matcher(message).apply {
            while (find()) {
                // Zero-length matches are ignored, so no empty link is recorded.
                if (end() == start()) continue
                out.add(
                    LinkMatch(
                        start = start(),
                        end = end(),
                        value = group()
                    )
                )
            }
        }
    }

    /**
     * Removes at most one trailing line break, treating "\r\n" as a single break.
     */
    private fun trimTrailingNewline(value: String): String {
        val trimmed = value.trimEnd(*charArrayOf())
        return when {
            trimmed.endsWith("\r\n") -> trimmed.dropLast(2)
            trimmed.endsWith("\n") || trimmed.endsWith("\r") -> trimmed.dropLast(1)
            else -> trimmed
        }
    }

    private fun trimLeadingNewline(value: String): String {
        val trimmed = value.trimStart(*charArrayOf())
        return when {
            trimmed.startsWith("\r\n") -> trimmed.drop(2)
            trimmed.startsWith("\n") || trimmed.startsWith("\r") -> trimmed.drop(1)
            else -> trimmed
        }
    }

    /**
     * Rounds up, so at density 1.5, 7dp gives 10.5, which becomes 11px.
     */
    private fun dpToPx(dp: Int): Int {
        return ceil(dp.toDouble() * resources.displayMetrics.density).toInt()
    }


    private fun parseUrl(urlString: String): Uri? {
        val trimmed = urlString.trim()
        if (trimmed.isEmpty()) return null

        val lowercased = trimmed.lowercase(Locale.US)
        when {
            lowercased.startsWith("mailto://") -> {
                val address = trimmed.drop("mailto://".count())
                return Uri.parse("mailto:$address")
            }
            !TextUtils.isEmpty(Uri.parse(trimmed).scheme) -> {
                return Uri.parse(trimmed)
            }
            trimmed.contains("@") && !trimmed.contains("/") -> {
                return Uri.parse("mailto:$trimmed")
            }
            else -> {
                return Uri.parse("https://$trimmed")
            }
        }
    }

    private fun openLink(urlObj: String) {
        val uri = parseUrl(urlObj) ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The view's context need not be an Activity, and starting an activity from a
            // non-Activity context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class LinkView(context: Context, val url: String): AppCompatTextView(context)

    companion object {
        /**
         * In dp; converted with dpToPx wherever it is used.
         */
        private const val spacing = 8 //spacing below a link view
        val emptyPattern: Pattern = Pattern.compile("")
    }

}

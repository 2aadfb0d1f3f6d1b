/*
 * Two Compose helpers with no shared state. HighlightDynamicText builds an annotated string that
 * restyles every non-overlapping match of a regex, then hands it and all other parameters to Text
 * unchanged. PagerTabIndicator draws one rounded bar on a full-size Canvas. The bar's left edge
 * follows the pager's fractional scroll between adjacent TabPositions, and its width grows with
 * the size of that fraction.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

import kotlin.math.abs

import net.jalvinex.wansviewplus.R

@Composable
fun HighlightDynamicText(
    text: String,
    regex: String,
    highlightColor: Color = Color.Unspecified,
    highlightFontWeight: FontWeight? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = { },
    style: TextStyle = LocalTextStyle.current
) {
    // Every match of the pattern is drawn with the highlight color and weight
    val annotatedText = buildAnnotatedString {
        append(text)
        // The pattern is compiled again on each recomposition; an invalid pattern string makes
        // toRegex throw.
        val regexValue = regex.toRegex()
        val matchResults = regexValue.findAll(text)
        for (item in matchResults) {
            // IntRange.last is inclusive, so adding 1 gives the exclusive end that addStyle
            // expects. For example, a match over 3..4 styles characters 3 until 5. An unspecified
            // highlight color or null weight leaves those attributes to the surrounding text
            // style.
            this.addStyle(SpanStyle(color = highlightColor, fontWeight = highlightFontWeight), item.range.first, item.range.last + 1)
        }
    }
    // The color argument is passed by position, which is Text's third parameter.
    Text(annotatedText, modifier, color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines, inlineContent = inlineContent, onTextLayout = onTextLayout, style = style)
}

@Composable
fun PagerTabIndicator(list: List<TabPosition>, state: PagerState, indicatorColor: Color = colorResource(R.color.colorPrimary), indicatorWidthPercent: Float = 0.4f, indicatorHeight: Dp = 4.dp) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Clamping to lastIndex keeps pages beyond the last tab pinned to the final tab.
        val currentIndex = minOf(list.lastIndex, state.currentPage)
        val currentItem = list[currentIndex]
        val nextItem = list.getOrNull(currentIndex - 1)
        val prevItem = list.getOrNull(currentIndex + 1)
        val progress = state.currentPageOffsetFraction
        val startOffset = currentItem.left.toPx()
        val elementWidth = currentItem.width.toPx() * indicatorWidthPercent
        // A positive offset fraction moves the left edge toward the tab at index + 1 (prevItem),
        // and a negative one toward index - 1. For example, with tabs whose left edges are at 0,
        // 100 and 200 dp, current page 1 and progress 0.25, the result is lerp(100, 200, 0.25) =
        // 125 dp.
        val indicatorOffset = when {
            progress > 0 && prevItem != null -> lerp(currentItem.left, prevItem.left, progress).toPx()
            progress < 0 && nextItem != null -> lerp(currentItem.left, nextItem.left, -progress).toPx()
            else -> startOffset
        }
        // This is the inset that centres the bar in its tab. With a 100 px tab and 0.4, the bar is
        // 40 px wide and starts 30 px in.
        val indexWidth = currentItem.width.toPx() * (1 - indicatorWidthPercent) / 2
        val top =indicatorOffset+indexWidth
        // The bar sits flush with the bottom of the canvas.
        val startY = size.height - indicatorHeight.toPx()
        // The indicator stretches while the pager is between pages
        val inflateWidth = elementWidth * abs(progress)
        drawRoundRect(
            indicatorColor,
            Offset(top, startY),
            Size((elementWidth + inflateWidth), indicatorHeight.toPx()),
            CornerRadius(50f)
        )
    }
}

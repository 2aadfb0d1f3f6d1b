package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds texts in which a part is coloured, or coloured and tappable. The part is found by its
 * first occurrence in the text; a part that the text does not hold leaves the text plain.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** The text with match in the given colour (a colour value, not a resource). */
    public static SpannableString highlight(String text, String match, int color) {
        return buildClickableText(text, match, color, null);
    }

    /** The text with match in the given colour, then the note on a line of its own. */
    public static SpannableStringBuilder highlight(String text, String match, String note, int color) {
        return new SpannableStringBuilder(highlight(text, match, color)).append('\n').append(note);
    }

    public static SpannableString createSpan(String text, String match, int color) { return highlight(text, match, color); }
    public static SpannableString highlightText(String text, String match, int color) { return highlight(text, match, color); }
    public static SpannableString getColorSpan(String text, String match, int color) { return highlight(text, match, color); }
    public static SpannableString getHighlightText(String text, String match, int color) { return highlight(text, match, color); }

    /** Colours the characters from start to end of the text. */
    public static void colorRange(SpannableString text, int start, int end, int color) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The text with match coloured and, when span is given, tappable through it. */
    public static SpannableString buildClickableText(String text, String match, int color, ClickableSpan span) {
        SpannableString out = new SpannableString(text);
        mark(out, match, color, span);
        return out;
    }

    public static SpannableString buildLinkText(String text, String match, int color, ClickableSpan span) { return buildClickableText(text, match, color, span); }
    public static SpannableString highlightMatch(String text, String match, int color, ClickableSpan span) { return buildClickableText(text, match, color, span); }
    public static SpannableString createClickableText(String text, String match, int color, ClickableSpan span) { return buildClickableText(text, match, color, span); }

    /** The text with two parts, each in its colour and tappable through its span when given. */
    public static SpannableString createClickableText(String text, String first, String second, int firstColor,
                                                      int secondColor, ClickableSpan firstSpan, ClickableSpan secondSpan) {
        SpannableString out = new SpannableString(text);
        mark(out, first, firstColor, firstSpan);
        mark(out, second, secondColor, secondSpan);
        return out;
    }

    public static SpannableString buildSpan(String text, String first, String second, int firstColor,
                                            int secondColor, ClickableSpan firstSpan, ClickableSpan secondSpan) {
        return createClickableText(text, first, second, firstColor, secondColor, firstSpan, secondSpan);
    }

    /** An agreement line: the terms and the privacy policy, both in one colour, each with its span. */
    public static SpannableString buildAgreementText(String text, String terms, String privacy, int color,
                                                     ClickableSpan termsSpan, ClickableSpan privacySpan) {
        return createClickableText(text, terms, privacy, color, color, termsSpan, privacySpan);
    }

    private static void mark(SpannableString text, String match, int color, ClickableSpan span) {
        int start = match == null || match.isEmpty() ? -1 : text.toString().indexOf(match);
        if (start < 0) {
            return;
        }
        int end = start + match.length();
        if (span != null) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

/*
 * Compiles a fixed family of markdown-matching regular expressions from parser options, and
 * provides static helpers that scan characters for tab stops, line ends, letters and blanks. The
 * constructor reads the enabled flag first and derives the primary and secondary fragments from
 * it. It then nests those fragments into larger ones that feed each Pattern, with the list,
 * nested-prefix and link-title flags choosing between variants. All instance fields are final, so
 * each instance reflects the options as they were read during construction.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexPatterns {

    // Tab stops are every 4 columns.
    public static int columnsToNextTabStop(int col) {
        // For a col of 0 or more the result is 1 to 4: col 5 gives 3, and col 8 gives a full 4,
        // never 0. A negative col such as -1 gives 5, because Java's remainder keeps the sign of
        // the dividend.
        return 4 - col % 4;
    }

    /**
     * Returns the first index at or after startPos that holds a newline or carriage return, or -1
     * if there is none; for a CRLF pair it stops at the carriage return. In "ab\ncd", start 0
     * gives 2 and start 3 gives -1.
     */
    public static int indexOfLineEnd(CharSequence rowChars, int startPos) {
        for (int i = startPos; i < rowChars.length(); i++) {
            char c = rowChars.charAt(i);
            if (c == '\n' || c == '\r') {
                return i;
            }
        }
        return -1;
    }

    /**
     * codePointAt joins a surrogate pair that starts at i, so letters outside the Basic
     * Multilingual Plane count; an index outside the sequence throws IndexOutOfBoundsException.
     */
    public static boolean isLetterAt(CharSequence chars, int i) {
        int cp = Character.codePointAt(chars, i);
        return Character.isLetter(cp);
    }

    /**
     * Only the upper bound is checked: an index at or past the end gives false, but a negative
     * index makes charAt throw.
     */
    public static boolean isSpaceOrTabAt(CharSequence chars, int i) {
        if (i < chars.length()) {
            char c = chars.charAt(i);
            if (c == '\t' || c == ' ') {
                return true;
            }
        }
        return false;
    }

    /**
     * Every field below is set exactly once in the constructor, and many of the string fields are
     * regex fragments that later fragments and patterns embed.
     */
    public final String primary;
    public final String secondary;
    public final boolean enabled;
    public final int maxWidth;
    public final String whitespaceChars;
    public final String leadingText;
    public final String trailingText;
    public final Pattern headingPattern;
    public final Pattern listPattern;
    public final Pattern listMarkerPattern;
    public final String listMarkerRegex;
    public final Pattern bulletItemPattern;
    public final Pattern numberItemPattern;
    public final Pattern blockPattern;
    public final Pattern linkPattern;
    public final Pattern imagePattern;
    public final Pattern autolinkPattern;
    public final Pattern emphasisPattern;
    public final Pattern strongPattern;
    public final Pattern codePattern;
    public final Pattern strikePattern;
    public final Pattern underlinePattern;
    public final Pattern htmlPattern;
    public final Pattern rulePattern;
    public final Pattern tablePattern;
    public final Pattern tableSeparatorPattern;
    public final Pattern tableCellPattern;
    public final Pattern footnotePattern;
    public final Pattern abbreviationPattern;
    public final Pattern definitionPattern;
    public final Pattern citationPattern;
    public final Pattern mathPattern;
    public final Pattern taskPattern;
    public final Pattern tagPattern;
    public final Pattern linkAllPattern;
    public final Pattern linkTitlePattern;
    public final String itemPrefix;
    public final String itemPrefixAlt;
    public final String itemPrefixCommon;
    public final String itemPrefixOther;
    public final String nestedPrefix;
    public final String bulletPrefix;
    public final String numberPrefix;
    public final String bulletPrefixAlt;
    public final String numberPrefixAlt;
    public final String codeFence;
    public final String codeFenceEnd;
    public final String codeFenceInfo;
    public final String blockPrefix;
    public final String blockSuffix;
    public final String primaryGroup;
    public final String blockSeparator;
    public final String blockRegex;
    public final String linkTextPrefix;
    public final String linkTextSuffix;
    public final String linkUrl;
    public final String linkTitlePrefix;
    public final String linkTitleSuffix;
    public final String linkDestination;
    public final String linkBody;
    public final String linkCombined;
    public final String linkFull;
    public final String linkShort;
    public final String linkAll;

    public RegexPatterns(OptionHolder options) {
        // enabled must be assigned before buildPrimary and buildSecondary run, because both branch
        // on it; if they were called earlier, they would see the field's default false. A null
        // option value throws NullPointerException when the Boolean is unboxed.
        enabled = (Boolean) MarkdownParser.ENABLED.get(options);
        leadingText = "";

        primary = buildPrimary();
        secondary = buildSecondary();
        trailingText = "";

        headingPattern = Pattern.compile(new StringBuilder("")
                .append("").append("").toString());
        // This flag picks the variant of listPattern here and, read again below, the variants of
        // bulletItemPattern and numberItemPattern.
        OptionKey listFlag = MarkdownParser.LIST_PATTERN_FLAG;
        listPattern = (Boolean) listFlag.get(options)
                ? Pattern.compile(new StringBuilder("")
                .append("").append("").toString())
                : Pattern.compile(new StringBuilder("")
                .append("").append("").toString());

        listMarkerRegex = new StringBuilder("").append("")
                .append("").append("")
                .append("").append("")
                .append("").toString();

        listMarkerPattern = Pattern.compile("" + listMarkerRegex);

        // Each item prefix wraps secondary, and the bullet and number prefixes wrap those in turn,
        // so secondary reaches them two levels down.
        itemPrefix = "" + secondary + "";
        itemPrefixAlt = "" + secondary + "";
        itemPrefixCommon = "" + secondary + "";
        itemPrefixOther = "" + secondary + "";
        bulletPrefix = "" + itemPrefix + "";
        numberPrefix = "" + itemPrefixCommon + "";
        bulletPrefixAlt = "" + itemPrefix + "";
        numberPrefixAlt = "" + itemPrefixCommon + "";
        nestedPrefix = "" + secondary + "";

        // The bullet item regex is assembled in order: the nested prefix only when the nested flag
        // is set, then the list part, then a trailing prefix that the list flag also chooses.
        StringBuilder builder = new StringBuilder("");
        OptionKey nestedFlag = MarkdownParser.NESTED_PREFIX_FLAG;
        builder.append((Boolean) nestedFlag.get(options) ? nestedPrefix + "" : "");
        String listPart = (Boolean) listFlag.get(options)
                ? "" + itemPrefixCommon + ""
                : itemPrefix + "";
        bulletItemPattern = Pattern.compile(builder.append(listPart)
                .append("").append("")
                .append((Boolean) listFlag.get(options) ? numberPrefix : bulletPrefix).append("").toString());

        // Makes the same nested and list choices as the bullet pattern, but ends without the
        // trailing prefix.
        numberItemPattern = Pattern.compile(new StringBuilder("")
                .append((Boolean) nestedFlag.get(options) ? nestedPrefix + "" : "")
                .append((Boolean) listFlag.get(options) ? "" + itemPrefixCommon + "" : itemPrefix + "")
                .append("").append("").toString());

        blockPrefix = "";
        blockSuffix = "";
        primaryGroup = "" + primary + "";
        blockSeparator = "";
        // blockRegex embeds primary three times, and blockPattern compiles it case-insensitively.
        blockRegex = "" + primary + "" + primary + "" + primary + "";

        blockPattern = Pattern.compile("" + blockRegex, Pattern.CASE_INSENSITIVE);

        codeFence = "";
        codeFenceEnd = "";
        codeFenceInfo = "";

        linkPattern = Pattern.compile(new StringBuilder("").append("")
                .append("").append("").append("")
                .toString());
        imagePattern = Pattern.compile(new StringBuilder("").append("")
                .append("").append("")
                .append("").append("").toString());
        autolinkPattern = Pattern.compile(new StringBuilder("").append("")
                .append("").append("")
                .append("").append("").toString());
        emphasisPattern = Pattern.compile(new StringBuilder("").append("")
                .append("").append("")
                .append("").append("").toString());
        strongPattern = Pattern.compile(new StringBuilder("").append("").append("").toString());
        codePattern = Pattern.compile(new StringBuilder("").append("").append("").toString());
        strikePattern = Pattern.compile("");
        underlinePattern = Pattern.compile("");
        htmlPattern = Pattern.compile("");
        // rulePattern embeds primary seven times, and tablePattern joins primary with secondary.
        rulePattern = Pattern.compile("" + primary + "" + primary + "" + primary
                + "" + primary + "" + primary + "" + primary + "" + primary
                + "");
        tablePattern = Pattern.compile("" + primary + "" + secondary + "");
        tableSeparatorPattern = Pattern.compile(new StringBuilder("").append("").append("")
                .toString());
        tableCellPattern = Pattern.compile(new StringBuilder("").append("").toString());
        footnotePattern = Pattern.compile("");
        abbreviationPattern = Pattern.compile("");
        definitionPattern = Pattern.compile(new StringBuilder("").append("").toString());
        citationPattern = Pattern.compile("");
        mathPattern = Pattern.compile("");
        taskPattern = Pattern.compile("");
        tagPattern = Pattern.compile(new StringBuilder("").append("").append("").toString());

        // The link fragments nest step by step: the destination wraps linkUrl, the body wraps the
        // destination, the combined part adds the text suffix, the full form adds the text prefix,
        // and linkAll joins the full form, the short form and primaryGroup.
        linkTextPrefix = "" + primary + "" + primary + "";
        linkTextSuffix = "" + primary + "" + primary + "";
        linkUrl = "" + secondary + "";
        linkTitlePrefix = "";
        linkTitleSuffix = "";
        linkDestination = "" + linkUrl + "";
        linkBody = "" + linkDestination + "";
        linkCombined = "" + linkTextSuffix + linkBody + "";
        linkFull = "" + linkTextPrefix + linkCombined + "";
        linkShort = "" + linkTextPrefix + "";
        linkAll = "" + linkFull + "" + linkShort + "" + primaryGroup
                + "";
        // Like blockPattern, this pattern ignores case.
        linkAllPattern = Pattern.compile("" + linkAll, Pattern.CASE_INSENSITIVE);
        // The outer and inner title flags select one of four patterns. Each is built around
        // titleText, which goes into the regex source as given rather than quoted.
        String titleText = (String) MarkdownParser.LINK_TITLE_TEXT.get(options);
        if ((Boolean) MarkdownParser.LINK_TITLE_OUTER_FLAG.get(options)) {
            if ((Boolean) MarkdownParser.LINK_TITLE_INNER_FLAG.get(options)) {
                linkTitlePattern = Pattern.compile("" + titleText + "");
            } else {
                linkTitlePattern = Pattern.compile("" + titleText + "");
            }
        } else {
            if ((Boolean) MarkdownParser.LINK_TITLE_INNER_FLAG.get(options)) {
                linkTitlePattern = Pattern.compile("" + titleText + "");
            } else {
                linkTitlePattern = Pattern.compile("" + titleText + "");
            }
        }
        // maxWidth is unboxed from an Integer, so a null option value throws NullPointerException.
        maxWidth = (Integer) MarkdownParser.MAX_WIDTH.get(options);
        // These are the same two characters that isSpaceOrTabAt accepts.
        whitespaceChars = " \t";
    }

    /**
     * The constructor calls this after assigning enabled, and the result depends on that field.
     */
    public String buildPrimary() {
        if (enabled) {
            return "";
        }
        return "";
    }

    public String buildSecondary() {
        if (enabled) {
            return "";
        }
        return "";
    }
}

/*
 * Stand-in for the MarkdownView library, which can't be had here: a web view that shows markdown
 * text, rendered to HTML by flexmark.
 */
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;

public class MarkdownView extends WebView {
    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The HTML body that the markdown text renders to. */
    private static String toHtml(String markdown) {
        return RENDERER.render(PARSER.parse(markdown == null ? "" : markdown));
    }

    public void loadMarkdown(String markdown) {
        loadDataWithBaseURL(null, "<html><body>" + toHtml(markdown) + "</body></html>", "text/html", "UTF-8", null);
    }
}

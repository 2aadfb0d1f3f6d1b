package unnamed;

/**
 * What a web page in BaseWebView tells the screen that shows it: its title and status-bar colour,
 * whether to show a title bar, and when loading starts, finishes or fails.
 */
public interface WebViewCallback {
    void updateTitle(String title);

    void showTitle(boolean show, String title);

    void updateStatusColor(int color);

    void onError();

    void pageStarted(String url);

    void pageFinished(String url);
}

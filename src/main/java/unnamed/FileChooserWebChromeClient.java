package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets a web page pick files: the chooser opens from the activity with request code 1, and the
 * activity hands the result to the callback held here (filePathCallback; uploadMessage for a
 * single file).
 */
public class FileChooserWebChromeClient extends WebChromeClient {

    public static final int REQUEST_CODE = 1;

    public ValueCallback<Uri[]> filePathCallback;
    public ValueCallback<Uri> uploadMessage;

    private final Activity activity;

    public FileChooserWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
        return true;
    }
}

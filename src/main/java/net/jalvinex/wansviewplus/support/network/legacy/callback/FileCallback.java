/*
 * Saves a response body to a File through a FileDownloader set up with an optional directory and
 * file name, then closes the response.
 */
package net.jalvinex.wansviewplus.support.network.legacy.callback;

import java.io.File;

import okhttp3.Response;

import unnamed.FileDownloader;
import unnamed.HttpResponse;

public abstract class FileCallback extends AbsCallback<File> {

    private FileDownloader convert;

    public FileCallback() {
        // Both shorter constructors chain to the two-argument one, so a bare callback passes null
        // for both the directory and the file name.
        this(null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        convert = new FileDownloader(destFileDir, destFileName);
        convert.setCallback(this);//不要忘记设置回调
    }

    @Override
    public abstract void onSuccess(HttpResponse<File> response);

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);
        response.close();
        return file;
    }
}

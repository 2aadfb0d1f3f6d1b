package net.jalvinex.wansviewplus.support.utils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.jalvinex.network2.model.bean.CountryCodesBean;
import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.workmanager.FileMoveWorker2;

import unnamed.SharedPrefs;

/**
 * The app's files: the bundled country list (assets) and the folders for media, covers and
 * device files. Media goes where FileMoveWorker2 moves it, DCIM/wansviewplus on external storage
 * (the app files dir when none is mounted): Video and Image per account, temp for downloads,
 * RealTimePicture and ViewAngle per device. Every folder getter creates the folder and ends the
 * path with a separator.
 */
public class FileUtil {
    private static final String COUNTRY_CODES = "country_codes.json";

    private final AssetManager assetManager;

    public FileUtil(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    private static String mediaRoot() {
        String base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : MainApplication.getApplication().getFilesDir().getAbsolutePath();
        return base + File.separator + Environment.DIRECTORY_DCIM + File.separator + "wansviewplus" + File.separator;
    }

    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    // ---- per account: the user's recordings and saved media, snapshots, downloads ----

    public String getAccountDir(String account) {
        return dir(mediaRoot() + "Video" + File.separator + account);
    }

    public String getUserFolder(String account) {
        return getAccountDir(account);
    }

    public String accountDir(String account) {
        return getAccountDir(account);
    }

    public String accountFileDir(String account) {
        return getAccountDir(account);
    }

    public String getRecordPath(String account) {
        return getAccountDir(account);
    }

    public String recordPath(String account) {
        return getAccountDir(account);
    }

    public String recordDir(String account) {
        return getAccountDir(account);
    }

    public String getVideoDir(String account) {
        return getAccountDir(account);
    }

    public String getSnapshotPath(String account) {
        return dir(mediaRoot() + "Image" + File.separator + account);
    }

    public String getSnapshotDir(String account) {
        return getSnapshotPath(account);
    }

    public String snapshotDir(String account) {
        return getSnapshotPath(account);
    }

    public String getScreenshotDir(String account) {
        return getSnapshotPath(account);
    }

    public String getPictureDir(String account) {
        return getSnapshotPath(account);
    }

    public String getVideoDownloadDir(String account) {
        return dir(mediaRoot() + "temp" + File.separator + account);
    }

    public String getDownloadTaskDir(String account) {
        return getVideoDownloadDir(account);
    }

    /** Where saved pictures and videos are, as told to the user. */
    public String getImageDir() {
        return dir(mediaRoot() + "Image");
    }

    public String getVideoSavePath() {
        return dir(mediaRoot() + "Video");
    }

    // ---- per device: latest picture (cover), record thumbnails, view angles ----

    public String getDeviceDir(String deviceId) {
        return dir(mediaRoot() + "RealTimePicture" + File.separator + deviceId);
    }

    public String getDevicePath(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String deviceDir(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String snapshotDirectory(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getDevicePictureDir(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getCoverPath(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getPreviewPath(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getRecordThumbPath(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getRecordImagePath(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getRecordCoverDir(String deviceId) {
        return getDeviceDir(deviceId);
    }

    public String getViewAngleDir(String deviceId) {
        return dir(mediaRoot() + "ViewAngle" + File.separator + deviceId);
    }

    /** A device's own files of one account (recorded sounds), kept in the app files dir. */
    public String getDeviceDir(String account, String deviceId) {
        return dir(MainApplication.getApplication().getFilesDir().getAbsolutePath()
                + File.separator + account + File.separator + deviceId);
    }

    public String getDeviceFileDir(String account, String deviceId) {
        return getDeviceDir(account, deviceId);
    }

    public String buildDevicePath(String account, String deviceId) {
        return getDeviceDir(account, deviceId);
    }

    // ---- files ----

    /** Deletes a file, or a folder with everything in it. */
    public void deletePath(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void copyFile(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Moves media from the old folders once storage access is granted (FileMoveWorker2). */
    public void moveFilesIfNeeded() {
        Context context = MainApplication.getApplication();
        if (!(Boolean) SharedPrefs.getInstance(context, "APP").get("HAS_MOVE_FILE_STEP_2", false)) {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(FileMoveWorker2.class));
        }
    }

    // ---- data ----

    /** The time zone the server listed under this name or value, or null. */
    public TimezonesBean.TimezoneInfo getTimezoneInfo(Context context, String timezone) {
        ArrayList<TimezonesBean.TimezoneInfo> infos = MainApplication.getApplication().getTimezoneInfos();
        if (infos != null) {
            for (TimezonesBean.TimezoneInfo info : infos) {
                if (TextUtils.equals(info.tzName, timezone) || TextUtils.equals(info.tzValue, timezone)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The bundled country list (assets/country_codes.json). */
    public static ArrayList<CountryCodesBean> readCountryCodes(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(COUNTRY_CODES), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<CountryCodesBean>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("assets/" + COUNTRY_CODES, e);
        }
    }

    /** The country list, read once and kept by the application. */
    public static ArrayList<CountryCodesBean> getCountryCodes(Context context) {
        MainApplication app = MainApplication.getApplication();
        if (app.getCountryCodesBeans() == null) {
            app.setCountryCodesBeans(readCountryCodes(context));
        }
        return app.getCountryCodesBeans();
    }
}

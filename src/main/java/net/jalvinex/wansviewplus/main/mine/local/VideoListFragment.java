/*
 * Lists the .mp4 and .mov files found under the current account's user folders in a two-column
 * grid grouped by day, and deletes the ones the user checks. loadData, and onResume after a pause,
 * call initData, which walks those folders on an io thread with RxJava. It dates each file, sorts
 * newest first, numbers a section per day, and hands mlist to the adapter on the main thread.
 * Deletion runs delete, then the confirm dialog, then deleteSelectPic. Paths that fail to delete
 * go through the media scanner and, on Android R and later, a write request; once it is granted,
 * deleteUnVideo retries them.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.app.Activity;
import android.app.PendingIntent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.SigninAccountInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaAdapter;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaDecoration;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity;
import net.jalvinex.wansviewplus.support.objectbox.ThirdAccountEntity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.CommonBottomDialog;
import unnamed.DebugLog;
import unnamed.DialogRegistry;
import unnamed.ToastUtils;
import unnamed.AndroidSchedulers;

public class VideoListFragment extends LocalBaseFragment {

    private MultimediaAdapter mAdapter;

    /**
     * Same list instance is handed to the adapter, so the check flags set through the adapter are
     * read back here by delete and deleteSelectPic.
     */
    private ArrayList<ImageInfo> mlist = new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume, so a reload happens only when the fragment returns
     * from the background.
     */
    private boolean isPause = false;
    private CommonBottomDialog commonBottomDialog;
    private RecyclerView rv_data;
    private LinearLayout imageLy;
    /**
     * Paths whose first delete failed; filled on deleteSelectPic's worker thread, then read by the
     * scanner callback and by deleteUnVideo.
     */
    private ArrayList<String> imageUnDelete = new ArrayList<>();
    /**
     * Holds only the latest initData subscription, so a new load or onDestroyView can cancel the
     * one before it.
     */
    private Disposable disposable;
    private StartSenderForResultLifecycleObserver startSenderForResultLifecycleObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the activity's result registry and attached to this fragment's lifecycle;
        // showPermission later launches the write request through it.
        startSenderForResultLifecycleObserver = new StartSenderForResultLifecycleObserver(requireActivity().getActivityResultRegistry());
        getLifecycle().addObserver(startSenderForResultLifecycleObserver);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        rv_data = rootView.findViewById(R.id.rv_data);
        imageLy = rootView.findViewById(R.id.image_ly);

        mAdapter = new MultimediaAdapter(true);
        // Two columns per row.
        rv_data.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rv_data.addItemDecoration(new MultimediaDecoration());
        rv_data.setAdapter(mAdapter);

        return rootView;
    }


    @Override
    public void loadData() {
        initData();
    }

    /**
     * Retries the paths left in imageUnDelete after the user has approved the write request. The
     * loading dialog shown here is dismissed by the observer in initData once the reload posted to
     * the UI thread finishes.
     */
    private void deleteUnVideo() {
        DialogRegistry.getInstance().showDialog("LOADING", mActivity);
        new Thread(() -> {
            for (int i = 0; i < imageUnDelete.size(); i++) {
                if (!(new File(imageUnDelete.get(i))).delete()) {
                    ToastUtils.showText("delete fail");
                }
            }
            mActivity.runOnUiThread(() -> {
                initData();
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * Fills path and date fields, preferring the file's modification time. For example, a time
     * that formats to 2022-05-10 09:28:34 gives headTime "2022-05-10", imageName "09:28:34" and
     * createTime "20220510092834".
     */
    private static void fillVideoListDataFromFile(ImageInfo item, String path) {
        item.setCheck(false);
        item.setImagePath(path);

        // 先尝试从文件读取时间数据
        long lastModifyTime = new File(path).lastModified();
        // File.lastModified returns 0 when the file is missing or the time can't be read, which
        // sends the code to the file-name parsing below.
        if (lastModifyTime > 0) {
            TimeZone timeZone = TimeZone.getDefault();
            // All three formats use the default time zone, and Locale.US keeps the digits ASCII.
            DateFormat headTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            DateFormat imageNameFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            DateFormat createTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            headTimeFormat.setTimeZone(timeZone);
            imageNameFormat.setTimeZone(timeZone);
            createTimeFormat.setTimeZone(timeZone);
            Date date = new Date(lastModifyTime);
            item.setHeadTime(headTimeFormat.format(date));
            item.setImageName(imageNameFormat.format(date));
            item.setCreateTime(createTimeFormat.format(date));
            return;
        }
        int iLastSlashIndex = path.lastIndexOf("/");
        if (iLastSlashIndex != -1) {
            String originalFileName = path.substring(iLastSlashIndex + 1);
            if (originalFileName.startsWith("vlc-record-")) {
                //去掉开头的vlc-record-  例如：vlc-record-2022-05-10-09h28m34s-<设备id>.mp4
                originalFileName = originalFileName.substring("vlc-record-".length());
            }
            // Splits on both '-' and '.'; "2022-05-10-09h28m34s-id.mp4" becomes
            // ["2022","05","10","09h28m34s","id","mp4"], so temp[3] yields "09:28:34" by taking
            // chars 0-2, 3-5 and 6-8.
            Pattern pattern = Pattern.compile("[-.]");
            String[] temp = pattern.split(originalFileName);
            // With fewer than five pieces nothing is set, imageName stays null, and the item is
            // dropped by the second filter in initData.
            if (temp != null && temp.length >= 5) {
                try {
                    // Joins the first five pieces, so the device-id piece is part of this value.
                    String timestamp = temp[0] + temp[1] + temp[2] + temp[3] + temp[4];
                    String head = temp[0] + "-" + temp[1] + "-" + temp[2];
                    String videoName = temp[3].substring(0, 2) + ":" + temp[3].substring(3, 5) + ":" + temp[3].substring(6, 8);
                    // The setters run only after every substring has succeeded, so a short time
                    // piece throws before any field changes and the item stays unnamed.
                    item.setHeadTime(head);
                    item.setImageName(videoName);
                    item.setCreateTime(timestamp);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Collects candidate folders in a set, so an email or phone that maps to the same folder as
     * the user name is scanned only once.
     */
    private void initData() {
        Set<String> fileFolderSet = new HashSet<>();
        AccountEntity accountEntity = AccountManager.INSTANCE.getCurrentAccountInfo();
        fileFolderSet.add(MainApplication.fileIO.getUserFolder(accountEntity.getUserName()));
        if (!TextUtils.isEmpty(accountEntity.getEmail())) {
            fileFolderSet.add(MainApplication.fileIO.getUserFolder(accountEntity.getEmail()));
        }
        if (!TextUtils.isEmpty(accountEntity.getPhone())) {
            fileFolderSet.add(MainApplication.fileIO.getUserFolder(accountEntity.getPhone()));
        }
        // Only third-party accounts whose ally name matches LOGIN_TYPE_GOOGLE, LOGIN_TYPE_WEIXIN
        // or LOGIN_TYPE_LINE add a folder.
        for (ThirdAccountEntity thirdAccountEntity : accountEntity.getThirdAccounts()) {
            if (thirdAccountEntity.getAllyName().equals(SigninAccountInfo.LOGIN_TYPE_GOOGLE) ||
                    thirdAccountEntity.getAllyName().equals(SigninAccountInfo.LOGIN_TYPE_WEIXIN) ||
                    thirdAccountEntity.getAllyName().equals(SigninAccountInfo.LOGIN_TYPE_LINE)) {
                fileFolderSet.add(MainApplication.fileIO.getUserFolder(thirdAccountEntity.getUsername()));
            }
        }

        for (String file : fileFolderSet) {
            DebugLog.debug("VideoListFragment", "File：" + file);
        }
        // Each folder expands to every file path under it. Non-video paths are filtered out, each
        // remaining path becomes an ImageInfo, and the results are collected into one list, sorted
        // and given section numbers.
        Observable.fromIterable(fileFolderSet)
                .flatMap(folderPath -> {
                    File tmpFile = new File(folderPath);
                    ArrayList<String> resultList = new ArrayList<>();
                    // A folder that doesn't exist, or is not a directory, adds no paths.
                    if (tmpFile.isDirectory()) {
                        recursionFile(tmpFile, resultList);
                    }
                    return Observable.fromIterable(resultList);
                })
                .filter(s -> {
                    // The suffix match is case-sensitive, so ".MP4" or ".MOV" files are not
                    // listed.
                    return s != null && (s.endsWith(".mp4") || s.endsWith(".mov"));
                })
                .map(s -> {
                    ImageInfo vlcInfo = new ImageInfo();
                    try {
                        // A failure while filling leaves the item partly empty rather than
                        // breaking the stream; the next filter removes it if it has no name.
                        fillVideoListDataFromFile(vlcInfo, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return vlcInfo;
                })
                .filter(imageInfo -> {
                    return imageInfo.getImagePath() != null && imageInfo.getImageName() != null;
                })
                .toList()
                .map(imageInfoList -> {
                    // Newest modification time first; equal times fall back to descending path
                    // order, so "b.mp4" comes before "a.mp4".
                    Collections.sort(imageInfoList, (lhs, rhs) -> {
                        int diff = Long.compare(new File(rhs.getImagePath()).lastModified(), new File(lhs.getImagePath()).lastModified());
                        if (diff != 0) {
                            return diff;
                        }
                        return rhs.getImagePath().compareTo(lhs.getImagePath());
                    });
                    return imageInfoList;
                })
                .map(imageInfoList -> {
                    // Because the list is sorted newest first, each new headTime gets the next
                    // number; days 05-10, 05-10, 05-09 get sections 1, 1, 2.
                    int section = 1;
                    Map<String, Integer> sectionMap = new HashMap<>();
                    for (ImageInfo imageInfo : imageInfoList) {
                        if (!sectionMap.containsKey(imageInfo.getHeadTime())) {
                            imageInfo.setSection(section);
                            sectionMap.put(imageInfo.getHeadTime(), section);
                            section++;
                        } else {
                            Integer integer = sectionMap.get(imageInfo.getHeadTime());
                            if (integer != null) {
                                imageInfo.setSection(integer);
                            }
                        }
                    }
                    return imageInfoList;
                })
                .onErrorReturn(throwable -> {
                    return new ArrayList<>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog shown here is dismissed in onSuccess or onError.
                        DialogRegistry.getInstance().showDialog("LOADING", mActivity);
                        // Disposing the previous subscription keeps an older, slower load from
                        // replacing mlist after a newer one.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<ImageInfo> datas) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        // Refills the shared list in place, so the adapter and the delete methods
                        // keep seeing the same instance.
                        mlist.clear();
                        if (datas != null) {
                            mlist.addAll(datas);
                        }
                        mAdapter.setData(mlist);
                        mAdapter.notifyDataSetChanged();
                        showResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        e.printStackTrace();
                        mlist.clear();
                        mAdapter.setData(mlist);
                        mAdapter.notifyDataSetChanged();
                        showResult();
                    }
                });
    }

    /**
     * Deletes the checked files on a worker thread. Files that can't be deleted directly are
     * scanned for media URIs so the system can ask the user for write access.
     */
    public void deleteSelectPic() {
        DialogRegistry.getInstance().showDialog("LOADING", mActivity);
        // A snapshot, so the worker loops over a fixed list even if a reload refills mlist
        // meanwhile.
        List<ImageInfo> selectList = new ArrayList<>(mlist);
        new Thread(() -> {
            // Cleared first so each run retries only the failures from this run.
            imageUnDelete.clear();
            for (int i = 0; i < selectList.size(); i++) {
                ImageInfo vInfo = selectList.get(i);
                try {
                    if (vInfo.isCheck()) {
                        boolean deleted = new File(vInfo.getImagePath()).delete();
                        if (!deleted) {
                            imageUnDelete.add(vInfo.getImagePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reload is posted before the scan, so the grid refreshes while failed paths are
            // still being handled.
            mActivity.runOnUiThread(() -> {
                initData();
                mAdapter.notifyDataSetChanged();
            });
            if (!imageUnDelete.isEmpty()) {
                List<Uri> uris = new ArrayList<>();
                // Every failed path is scanned with the type "video/mp4", including .mov files.
                MediaScannerConnection.scanFile(requireContext(), imageUnDelete.toArray(new String[0]), new String[]{"video/mp4"},
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            private int scannedCount = 0;

                            @Override
                            public void onMediaScannerConnected() {
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                if (uri != null) {
                                    DebugLog.error("test", "path:" + path + "----uri:" + uri);
                                    uris.add(uri);
                                }
                                // The permission request fires once every failed path has been
                                // scanned, for the paths that produced a non-null URI.
                                scannedCount++;
                                if (scannedCount == imageUnDelete.size()) {
                                    if (!uris.isEmpty()) {
                                        // showPermission acts only on Android R and later; on
                                        // older versions nothing further happens for these paths.
                                        showPermission(uris);
                                    } else {
                                        ToastUtils.showText("delete fail");
                                    }
                                }
                            }
                        });
            }
        }).start();
    }

    @Override
    public void setEdit() {
        if (mAdapter != null) {
            mAdapter.selectNone();
            mAdapter.setEdit(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectAll() {
        if (mAdapter != null) {
            mAdapter.selectAll();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unSelectAll() {
        if (mAdapter != null) {
            mAdapter.selectNone();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelEdit() {
        if (mAdapter != null) {
            mAdapter.setEdit(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delete() {
        boolean isSelect = false;
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isCheck()) {
                isSelect = true;
                break;
            }
        }
        if (isSelect) {
            showBottomDialog();
        } else {
            ToastUtils.showAtView(rv_data, R.string.me_download_choose_path);
        }
    }

    private void showBottomDialog() {
        // The dialog and its confirm listener are created once and reused on later calls.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(mActivity);
            commonBottomDialog.setMessage(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    deleteSelectPic();
                }
            });
        }
        commonBottomDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips this and relies on loadData; only a return after onPause reloads.
        if (isPause) {
            // 切换后台回来需要刷新数据
            initData();
            isPause = false;
        }
    }

    /**
     * Depth-first walk that adds files only, as absolute paths. listFiles returns null for an
     * unreadable entry, which is then skipped.
     */
    public void recursionFile(File file, List<String> arrayList) {
        File[] files = file.listFiles();
        if (null != files) {
            for (File f : files) {
                if (f.isDirectory()) {
                    recursionFile(f, arrayList);
                } else {
                    arrayList.add(f.getAbsolutePath());
                }
            }
        }
    }

    private void showPermission(List<Uri> uris) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // createWriteRequest exists only from API 30, which is why the call sits behind the
            // SDK check; it builds the system prompt for write access to the given URIs.
            PendingIntent editPendingIntent = MediaStore.createWriteRequest(requireContext().getContentResolver(), uris);
            startSenderForResultLifecycleObserver.open(editPendingIntent, new StartSenderForResultLifecycleObserver.ActivityResultCallback() {
                @Override
                public void onResult(ActivityResult activityResult) {
                    // Only RESULT_OK triggers the retry; a cancelled prompt leaves the files in
                    // place.
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        DebugLog.error("launcher", "授权成功了");
                        deleteUnVideo();
                    }
                }
            });
        }
    }

    private void showResult() {
        int size = mlist.size();
        // An empty list shows the placeholder layout and hides the grid; otherwise the reverse.
        if (size == 0) {
            imageLy.setVisibility(View.VISIBLE);
            rv_data.setVisibility(View.GONE);
        } else {
            imageLy.setVisibility(View.GONE);
            rv_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending load so its observer can't update views after they are destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }
}

package net.jalvinex.wansviewplus.support.tools.zxing.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;

import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;

/** A screen that shows the camera preview and takes the codes that CaptureActivityHandler decodes. */
public interface ICaptureActivity {
    Handler getHandler();

    CameraManager getCameraManager();

    /** The part of the preview, in preview-frame pixels of the portrait picture, that is decoded. */
    Rect getCropRect();

    void handleDecode(Result rawResult, Bundle bundle);

    void setResult(int resultCode, Intent data);

    void finish();
}

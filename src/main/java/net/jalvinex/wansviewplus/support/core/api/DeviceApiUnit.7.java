package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import net.jalvinex.network2.model.bean.B2UploadInfoBean;
import net.jalvinex.network2.model.bean.OssTokenBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.network.legacy.callback.StringCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.CloudPlanRefreshEvent;
import unnamed.AppEnvironment;
import unnamed.ApiHosts;
import unnamed.CosCredentialProvider;
import unnamed.CryptoUtil;
import unnamed.DebugLog;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.ObjectStorageClient;
import unnamed.ObjectUploadRequest;
import unnamed.Rethrower;
import unnamed.SharedPrefs;
import unnamed.StsObjectStorageClient;
import unnamed.qf4;

/**
 * Sends device control and cleanup requests and uploads files to cloud object storage. Request
 * results reach the caller through ApiCallback; several methods return without any callback when
 * their input or cached device is missing.
 */
public class DeviceApiUnit {

    public Context context;
    public static boolean enabled;
    public LocalInfo localInfo;


    /**
     * Sends state "on"/"off" and a brightness level to the gateway at url. An empty deviceId
     * returns with no callback at all.
     */
    public void setNightLight(String url, final String deviceId, boolean enable, int lv, final ApiCallback<Object> listener) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String cmd = url + "/v1/nightlight-control";
        JSONObject body = new JSONObject();
        try {
            body.put("state", enable ? "on" : "off");
            body.put("brightness", lv);
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked to the caller, so no request is sent and the
            // listener is not called.
            Rethrower.rethrowUnchecked(e);
            return;
        }
        RepoHttp.newPostRequest(cmd)
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> responseBean = response.body();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }
                });
    }

    /**
     * The master is looked up in the device cache, and its deviceType and gateway URL are also
     * used for the slave's cleanup calls. A master missing from the cache fails at once with code
     * -1.
     */
    public void removeSlaveDevice(String masterId,final String slaveId, String reserve, final ApiCallback<Object> listener) {
        final Camera camera=MainApplication.getApplication().getDeviceCache().get(masterId);
        if(camera==null)
        {
            listener.onFail(-1,context.getString(R.string.http_server_error));
            return;
        }
        final int deviceType = camera.deviceType;
        JSONObject body =new JSONObject();
        try {
            body.put("masterId",masterId);
            body.put("slaveId",slaveId);
            body.put("reserve",reserve);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(ApiHosts.removeSlaveUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, null))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> resp = response.body();
                        if (resp.isSuccess()) {
                            UserApiUnit userApi=new UserApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                            // From here on, the follow-up calls are started without waiting and
                            // their results are ignored. The listener reports success as soon as
                            // the removal request succeeds, even if any cleanup fails.
                            userApi.updateDeviceBinding("remove", slaveId, new ApiCallback() {
                                @Override
                                public void onSuccess(Object result) {

                                }

                                @Override
                                public void onFail(int code, String message) {

                                }
                            });

                            // The master's protection plan order is rebound only if it has a
                            // non-empty orderId. The refresh event is posted only when that
                            // rebinding succeeds.
                            if(camera.protectionPlan!=null && !TextUtils.isEmpty(camera.protectionPlan.orderId))
                            {
                                CloudStorageApiUnit api=new CloudStorageApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                                api.bindOrderToDevice(camera.protectionPlan.orderId, slaveId, new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        qf4.c().m(new CloudPlanRefreshEvent());
                                    }

                                    @Override
                                    public void onFail(int code, String message) {

                                    }
                                });
                            }
                            DeviceApiUnit.clearSlaveDevices(DeviceApiUnit.this, Collections.singletonList(slaveId), deviceType,new ApiCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                @Override
                                public void onFail(int code, String message) {
                                }
                            });

                            DeviceApiUnit.removeSlaveFromGateway(DeviceApiUnit.this, camera.getGatewayUrl(), slaveId, deviceType,new ApiCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                @Override
                                public void onFail(int code, String message) {
                                }
                            });
                            // Deleting the cached snapshot is best-effort, and any error here is
                            // logged without stopping the removal.
                            try {
                                String path=MainApplication.fileIO.getDeviceDir(slaveId)+"/realtime_picture.jpg";
                                File file=new File(path);
                                if(file.exists()) {
                                    file.delete();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            SharedPrefs.getInstance(DeviceApiUnit.getContext(DeviceApiUnit.this),
                                    "DEVICE").remove(String.format("DEVICE_MUTE_%1$s_%2$s",AccountManager.INSTANCE.getCurrentAccount(),camera.deviceId));
                            SharedPrefs.getInstance(DeviceApiUnit.getContext(DeviceApiUnit.this),
                                    "DEVICE").remove(String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s",AccountManager.INSTANCE.getCurrentAccount(),camera.deviceId));
                            // The slave leaves the device cache only after the server has
                            // confirmed the removal.
                            MainApplication.getApplication().getDeviceCache().remove(slaveId);
                            listener.onSuccess(resp.result);
                        } else {
                            listener.onFail(resp.getResultCode(), resp.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport errors use code -100 with a generic message, while server-side
                        // failures pass on the server's own code.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * deviceId must be present in the device cache, because the gateway URL is read without a null
     * check. The list is serialized with Gson into a JSON array sent under "lens".
     */
    public void setDetectionsConfig(String deviceId, List detectionlist, final ApiCallback<ResponseBean> listener) {
        if (TextUtils.isEmpty(deviceId))
            return;
        String url = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl()+"/v1/detections-config";
        JSONObject body = new JSONObject();
        try {
            JSONArray flags = new JSONArray(new Gson().toJson(detectionlist));
            body.put("lens", flags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url) .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean responseBean = response.body();
                        if (responseBean.isSuccess())
                            listener.onSuccess(responseBean);
                        else
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport errors report -1 with an empty message.
                        listener.onFail(-1, "");
                    }
                });
    }

    /**
     * A device missing from the cache returns with no callback. The request body is an empty JSON
     * object wrapped with the device id.
     */
    public void startSubPairingMode(String deviceId, final ApiCallback<String> listener) {
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        String url = camera.getGatewayUrl()+"/v1/sub-pairing-mode";
        RepoHttp.newPostRequest(url)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> resp = response.body();
                        if (resp.isSuccess())
                            listener.onSuccess("success");
                        else
                            listener.onFail(resp.getResultCode(), resp.message);

                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-1, response.exception().getMessage());
                    }
                });

    }


    /**
     * Chooses the storage backend by the api string. Only "b2", "oss", "qiniu", "obs" and "cos"
     * are handled; any other value returns with no callback. A missing file fails with -1 before
     * any backend is tried. Every backend reports success as the string "upload".
     */
    public final void uploadFile(final String api, final String filename, final String filePath,final B2UploadInfoBean uploadInfoBean, final ApiCallback<String> listener) {
        final File file = new File(filePath);
        if(!file.exists())
        {
            DebugLog.error("DeviceApiUnit", "file null :"+filePath);
            listener.onFail(-1, "file null :"+filePath);
            return;
        }

        // This catch covers only errors thrown while the upload is being set up, such as a bad
        // token or a failed hash read. Failures after that arrive through each backend's own
        // callback.
        try {
            if (TextUtils.equals(api, "b2")) {
                // The SHA-1 hex of the whole file is computed and sent as a header before the
                // upload starts.
                RepoHttp.newUploadRequest(uploadInfoBean.uploadUrl)
                        .tag(this)
                        .client(HttpClientFactory.create())
                        .header("X-Bz-Content-Sha1", CryptoUtil.sha1Hex(new FileInputStream(file)))
                        .header("Authorization", uploadInfoBean.uploadToken)
                        .header("X-Bz-File-Name", filename)
                        .file(file)
                        .enqueue(new StringCallback() {
                            @Override
                            public void onSuccess(HttpResponse<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    String action = object.optString("action");
                                    // Success requires a JSON reply whose "action" is exactly
                                    // "upload". Any other reply, including one that is not JSON,
                                    // counts as a failure.
                                    if (TextUtils.equals(action, "upload")) {
                                        listener.onSuccess(action);
                                    } else {
                                        listener.onFail(-1, "upload error");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFail(-1, "upload error");
                                }
                            }

                            @Override
                            public void onError(HttpResponse<String> response) {
                                super.onError(response);
                                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                            }
                        });
            } else if (TextUtils.equals(api, "oss")) {
                // For "oss", uploadToken holds JSON for an OssTokenBean. Its name field is the
                // bucket and filename is the object key.
                OssTokenBean ossTokenBean = new Gson().fromJson(uploadInfoBean.uploadToken, OssTokenBean.class);
                // 构造上传请求。
                PutObjectRequest put = new PutObjectRequest(ossTokenBean.name, filename, filePath);
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.stsToken);
                OSS oss = new OSSClient(MainApplication.getApplication(), ossTokenBean.endpoint, credentialProvider);
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        DebugLog.debug("PutObject", "UploadSuccess");
                        DebugLog.debug("ETag", result.getETag());
                        DebugLog.debug("RequestId", result.getRequestId());
                        listener.onSuccess("upload");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常。
                        if (clientExcepion != null) {
                            // 本地异常，如网络异常等。
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常。
                            DebugLog.error("ErrorCode", serviceException.getErrorCode());
                            DebugLog.error("RequestId", serviceException.getRequestId());
                            DebugLog.error("HostId", serviceException.getHostId());
                            DebugLog.error("RawMessage", serviceException.getRawMessage());
                        }
                        // Failure is reported once, whichever of the two exceptions is present.
                        listener.onFail(-1, "upload error");
                    }
                });
            } else if (TextUtils.equals(api, "qiniu")) {
                Uri uri = Uri.parse(uploadInfoBean.uploadUrl);
                // Only the host part of uploadUrl is used, as the single fixed upload zone.
                Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{uri.getHost()})).build();
                UploadManager uploadManager = new UploadManager(config);
                uploadManager.put(filePath, filename, uploadInfoBean.uploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            listener.onSuccess("upload");
                        } else {
                            listener.onFail(-1, "upload error");
                            DebugLog.warn("qiniu", info.error);
                        }
                    }
                }, null);

            } else if (TextUtils.equals(api, "obs")) {
                // The "obs" upload runs on its own thread, so every listener call for this backend
                // arrives off the caller's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String cloudInfo = uploadInfoBean.uploadToken;
                        if(TextUtils.isEmpty(cloudInfo))
                        {
                            listener.onFail(-1, "upload error");
                            return;
                        }
                        // All backslashes are stripped from the token before it is parsed as JSON.
                        cloudInfo=cloudInfo.replace("\\","");
                        JSONObject info = null;
                        try {
                            info = new JSONObject(cloudInfo);
                        } catch (JSONException e) {
                            // This rethrow happens on the worker thread, outside the outer catch,
                            // so the listener gets no callback for a malformed token.
                            Rethrower.rethrowUnchecked(e);
                            return;
                        }
                        String endpoint = "";
                        String ak = "";
                        String sk = "";
                        String securityToken = "";
                        String bucketName = "";
                        try {
                            endpoint = info.getString("endpoint");
                            ak = info.getString("accessKeyId");
                            sk = info.getString("accessKeySecret");
                            securityToken = info.getString("stsToken");
                            bucketName = info.getString("name");
                        } catch (JSONException e) {
                            Rethrower.rethrowUnchecked(e);
                            return;
                        }
                        // All five fields must be non-empty; otherwise the upload fails before any
                        // request is made.
                        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk) || TextUtils.isEmpty(securityToken)||TextUtils.isEmpty(bucketName)) {
                            listener.onFail(-1, "upload error");
                            return;
                        }
                        // drop the bucket name and the separator after it from the endpoint
                        if(endpoint.indexOf(bucketName)>0)
                        {
                            // Worked example: with endpoint "ab.b1.h" and bucket "b1", indexOf
                            // gives 3, so the cut starts at 3+2+1=6 and leaves "h". A name found
                            // at position 0, or not found at all, leaves the endpoint unchanged.
                            endpoint=endpoint.substring(endpoint.indexOf(bucketName)+bucketName.length()+1);
                        }
                        ObjectStorageClient provider = new StsObjectStorageClient(ak, sk, securityToken, endpoint);
                        ObjectUploadRequest request = new ObjectUploadRequest();
                        request.setBucketName(bucketName);
                        request.setObjectKey(filename);
                        request.setFile(new File(filePath));
                        request.setProgressListener((networkState) -> {
                            DebugLog.infoTagged("PutObject", "AverageSpeed:" + networkState.getAverageSpeed());
                            DebugLog.infoTagged("PutObject", "TransferPercentage:" + networkState.getTransferPercentage());
                            // Success is reported only from the progress listener, when the
                            // transfer reaches 100 percent. putObject itself never calls
                            // onSuccess.
                            if (networkState.getTransferPercentage() == 100) {
                                listener.onSuccess("upload");
                            }
                        });
                        // Progress is reported every 1048576 bytes, which is 1 MiB.
                        request.setProgressInterval(1048576L);
                        try {
                            provider.putObject(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFail(-1, "upload error");
                        }
                    }
                }).start();
            } else if (TextUtils.equals(api, "cos")) {
                // For "cos", the same OssTokenBean JSON supplies the region, the STS credentials
                // and the bucket name.
                OssTokenBean ossTokenBean = new Gson().fromJson(uploadInfoBean.uploadToken, OssTokenBean.class);
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(ossTokenBean.region)
                        .isHttps(true)
                        .builder();
                CosCredentialProvider credentials = new CosCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.stsToken);
                CosXmlSimpleService service = new CosXmlSimpleService(context, serviceConfig, credentials);
                TransferConfig transferConfig = new TransferConfig.Builder()
                        .setDivisionForUpload(2*1024 * 1024)// 设置大于等于 2M 的大小切换为分片上传
                        .setSliceSizeForUpload(1024* 1024) // 设置默认分片大小为 1M
                        .setForceSimpleUpload(true)
                        .build();
                TransferManager transferManager = new TransferManager(service, transferConfig);
                // A null upload id starts a new upload rather than resuming an earlier one.
                COSXMLUploadTask cosxmlUploadTask = transferManager.upload(ossTokenBean.name,filename, filePath, null);
                cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        listener.onSuccess("upload");
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // The failure is reported before logging. When clientException is null,
                        // serviceException is taken to be non-null.
                        listener.onFail(-1, "upload error");
                        if(clientException!=null){
                            clientException.printStackTrace();
                        }else {
                            serviceException.printStackTrace();
                        }
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
            listener.onFail(-1, "upload error");
            return;
        }

    }

    /**
     * TF卡格式化
     */
    public void formatTfCard(String deviceId,final ApiCallback<String> listener) {
        // An empty deviceId, or a device missing from the cache, returns with no callback.
        if (TextUtils.isEmpty(deviceId))
            return;
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null)
            return;
        String url = camera.getGatewayUrl() + "/v1/tfcard-format";
        JSONObject body = new JSONObject();
        RepoHttp.newPostRequest(url)
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> resp = response.body();
                        if (resp.isSuccess())
                            listener.onSuccess("success");
                        else
                            listener.onFail(resp.getResultCode(), resp.message);

                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * An empty url reports success with a null result and sends nothing. A null oriState or
     * curState is left out of the body.
     */
    public void controlPeripheralHwi(String url, String deviceId,String hwiId,String oriState,String curState,final ApiCallback<Object> listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject body=null;
        try {
            body = new JSONObject();
            body.put("hwiId",hwiId);
            if(curState!=null) {
                body.put("curState", curState);
            }
            if(oriState!=null)
                body.put("oriState",oriState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url + "/v1/peripheral-hwi-control")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        // The raw ResponseBean is passed on without checking isSuccess, so the
                        // caller must check it.
                        listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }


}

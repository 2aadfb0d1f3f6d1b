/* Stand-in for the Tencent COS upload client, which can't be had here; see TransferManager for what it does. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file with one signed HTTP PUT to the object's address in the bucket (the storage
 * service's documented request signing, HMAC-SHA1 over the method and path, with the STS token
 * in x-cos-security-token), on a thread of its own.
 */
public class TransferManager {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final long SIGN_SECONDS = 600;

    private final CosXmlSimpleService service;

    /**
     * The config is ignored, unlike the COS SDK, where TransferConfig settings such as division
     * and slice size decide when a file goes up in parts; this stub always sends the whole file in
     * one PUT.
     */
    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * uploadId is ignored, so an earlier multipart upload is never resumed as the SDK can resume
     * it; the task comes back at once while the PUT runs on its own thread.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath));
        new Thread(() -> put(task, bucket, cosPath, srcPath), "cos-upload").start();
        return task;
    }

    private void put(COSXMLUploadTask task, String bucket, String cosPath, String srcPath) {
        String url = service.config.objectUrl(bucket, cosPath);
        try {
            QCloudCredentialProvider credentials = service.credentials;
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", authorization(credentials, URI.create(url).getRawPath()))
                    .header("x-cos-security-token", credentials.getToken())
                    .put(RequestBody.create(new File(srcPath), MediaType.parse("application/octet-stream")))
                    .build();
            try (Response response = HTTP.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    task.finish(new CosXmlResult(response.code(), url), null, null);
                } else {
                    task.finish(null, null, new CosXmlServiceException(response.code(), response.message()));
                }
            }
        } catch (Exception e) {
            task.finish(null, new CosXmlClientException("upload of " + srcPath + " failed", e), null);
        }
    }

    private static String authorization(QCloudCredentialProvider credentials, String path) throws GeneralSecurityException {
        long now = System.currentTimeMillis() / 1000;
        String keyTime = now + ";" + (now + SIGN_SECONDS);
        String signKey = hex(hmacSha1(credentials.getSecretKey(), keyTime));
        String httpString = "put\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n"
                + hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes(StandardCharsets.UTF_8))) + "\n";
        return "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId()
                + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature=" + hex(hmacSha1(signKey, stringToSign));
    }

    private static byte[] hmacSha1(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

/* Stand-in for the Tencent COS upload client, which can't be had here; see TransferManager for what it does. */
package com.tencent.qcloud.core.auth;

/** Temporary (STS) credentials for signing requests. */
public interface QCloudCredentialProvider {
    String getSecretId();

    String getSecretKey();

    String getToken();
}

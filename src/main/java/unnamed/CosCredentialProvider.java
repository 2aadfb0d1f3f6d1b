package unnamed;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * The temporary storage credentials (key id, key secret and STS token) that the upload-token
 * answer gives for a "cos" upload.
 */
public class CosCredentialProvider implements QCloudCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final String token;

    public CosCredentialProvider(String secretId, String secretKey, String token) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getToken() {
        return token;
    }
}

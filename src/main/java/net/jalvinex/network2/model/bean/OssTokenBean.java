package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Temporary object-storage credentials carried in an upload token.
 */
public class OssTokenBean implements Serializable {
    public String accessKeyId;
    public String accessKeySecret;
    public String stsToken;
    public String endpoint;
    public String region;
    public String name;
}

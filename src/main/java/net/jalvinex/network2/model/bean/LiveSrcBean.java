/*
 * Serializable request description: string type, server, encryption mode, session key and token,
 * plus a StreamInfoBean.StreamInfo stream.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class LiveSrcBean implements Serializable {

    public String reqType;
    public String reqServer;
    public String encrytMode;
    public String sessionKey;
    public String token;
    public StreamInfoBean.StreamInfo stream;
}

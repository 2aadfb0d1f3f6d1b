/*
 * Serializable holder of ids and two int codes, nesting a serializable AccountInfo so the whole
 * graph serializes.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class BindStatusBean implements Serializable {

    public String context;
    public String deviceId;
    public String deviceType;
    public int retCode;
    public int status;
    public AccountInfo oriAccount;

    public static class AccountInfo implements Serializable {
        public String uid;
        public String username;
    }
}

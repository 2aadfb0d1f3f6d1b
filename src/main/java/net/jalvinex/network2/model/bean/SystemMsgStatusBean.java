package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * status 1 means there are unread system messages.
 */
public class SystemMsgStatusBean implements Serializable {
    public int status;
}

/*
 * Wraps one SystemMsgBean in its message field.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class SystemMsgSingleBean implements Serializable {
    public SystemMsgBean message;
}

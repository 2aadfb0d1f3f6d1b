/*
 * Holds a list of SystemMsgBean entries in its messages field.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

public class SystemMsgJsonBean implements Serializable {
    public List<SystemMsgBean> messages;
}

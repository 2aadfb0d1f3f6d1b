/*
 * Serializable holder of four public string fields, with no methods.
 */
package net.jalvinex.network2.model.bean;

import java.io.Serializable;

public class AccountNodeBean implements Serializable {

    public String accountExisted;
    public String uacNodeUrl;
    public String sdcUrl;
    public String crCode;
}

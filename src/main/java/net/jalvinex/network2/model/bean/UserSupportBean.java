/*
 * Wraps a list of UserSupportTipBean entries; the list is null until something assigns it.
 */
package net.jalvinex.network2.model.bean;

import java.util.List;

public class UserSupportBean {


    public List<UserSupportTipBean> tips;
}

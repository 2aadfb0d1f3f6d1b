/*
 * Holds a single public String field with no behavior; it stays null until assigned.
 */
package net.jalvinex.network2.model.bean;

public class UploadNotifyBean {

    public String resourceUrl;
}

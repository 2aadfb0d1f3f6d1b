package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Error body sent with a non-200 HTTP status.
 */
public class ResponseErrorBean implements Serializable {
    public int statusCode;
    public String message;
}

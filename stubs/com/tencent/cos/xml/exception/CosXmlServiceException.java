/* Stand-in for the Tencent COS upload client, which can't be had here; see TransferManager for what it does. */
package com.tencent.cos.xml.exception;

/** The storage service refused the upload. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}

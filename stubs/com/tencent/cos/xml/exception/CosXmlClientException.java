/* Stand-in for the Tencent COS upload client, which can't be had here; see TransferManager for what it does. */
package com.tencent.cos.xml.exception;

/** The upload failed on this side: the file, the connection or the signing. */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

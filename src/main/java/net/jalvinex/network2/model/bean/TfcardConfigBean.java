package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The TF card: status 1 not inserted, 2 normal, 3 error, 4 deleting, 5 formatting, 6 unsupported
 * file system, 8 error; sizes in bytes.
 */
public class TfcardConfigBean implements Serializable {
    public int status;
    public long capacityBytes;
    public long freespaceBytes;

    /** A card is in the slot but cannot be used. */
    public boolean isAbnormal() {
        return status == 3 || status == 6 || status == 8;
    }
}

/*
 * Mutable holder for one CloudStorageOrderInfo, set at construction and replaceable through its
 * public field.
 */
package unnamed;

import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;

public class CloudStorageOrderHolder {
    public CloudStorageOrderInfo orderInfo;

    public CloudStorageOrderHolder(CloudStorageOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}

/*
 * Receives the result of a device-info fetch; on success it casts the payload to DevicesInfosBean
 * and hands it to handleDevicesInfo.
 */
package unnamed;

import net.jalvinex.network2.model.bean.DevicesInfosBean;

public final class DevicesInfoCallback implements ApiCallback {

    @Override
    public void onSuccess(Object data) {
        // A payload of any other type throws ClassCastException here.
        DevicesInfosBean devicesInfosBean = (DevicesInfosBean) data;
        handleDevicesInfo(devicesInfosBean);
    }

    @Override
    public void onFail(int code, String msg) {
    }

    public void handleDevicesInfo(DevicesInfosBean devicesInfosBean) {
    }
}

/*
 * Bridges an ApiCallback into an RxJava ObservableEmitter. On success it emits one
 * DevicesInfosBean and then completes. On failure it only completes.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.DevicesInfosBean;

import unnamed.ApiCallback;
import io.reactivex.ObservableEmitter;

public class DevicesInfoEmitterCallback implements ApiCallback {
    public final DeviceApiUnit unit;
    public final ObservableEmitter emitter;

    public DevicesInfoEmitterCallback(DeviceApiUnit unit, ObservableEmitter emitter) {
        this.unit = unit;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object data) {
        handleDevicesInfos((DevicesInfosBean) data);
    }

    @Override
    public void onFail(int code, String msg) {
        // A failure emits no item and no error. Subscribers see an empty stream that finishes
        // normally.
        emitter.onComplete();
    }

    public void handleDevicesInfos(DevicesInfosBean bean) {
        emitter.onNext(bean);
        emitter.onComplete();
    }
}

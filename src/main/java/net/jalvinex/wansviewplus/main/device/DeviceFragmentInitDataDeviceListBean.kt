/*
 * Subclasses Gson's TypeToken so that Gson can take DeviceListBean as its target type.
 */
package net.jalvinex.wansviewplus.main.device

import com.google.gson.reflect.TypeToken
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean

class DeviceFragmentInitDataDeviceListBean :
    TypeToken<DeviceListBean>()

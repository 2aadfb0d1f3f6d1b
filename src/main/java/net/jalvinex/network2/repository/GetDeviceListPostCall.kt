/*
 * Posts body to url and returns the reply, parsed as DeviceListBean, converted into a
 * NetworkResult by ApiResponseConverter.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.device.DeviceListBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

/**
 * post 获取设备列表
 */
suspend fun BaseNetworkRepository.getDeviceListPostCall(url:String,body:RequestBody): NetworkResult<DeviceListBean> {
    // Read once so that postApi and apiResponseType below run on the same client instance.
    val networkClient = client
    return ApiResponseConverter.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(DeviceListBean::class.java)))
}

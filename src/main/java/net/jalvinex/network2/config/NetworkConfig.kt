package net.jalvinex.network2.config

import android.app.Application
import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.provider.IRequestMetaProvider
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import unnamed.CertificatePinning

/**
 * 网络库初始化配置
 */
data class NetworkConfig(

    /**
     * Application 上下文
     */
    val application: Application,

    /**
     * 设备ID，用于装配 meta 中的 deviceId 字段
     */
    val deviceId: String,

    /**
     * 是否 debug 模式（debug 模式会打印网络日志，release 不打印）
     */
    val debug: Boolean = false,

    /**
     * 连接超时（毫秒）
     */
    val connectTimeoutMs: Long = 60_000,

    /**
     * 读取超时（毫秒）
     */
    val readTimeoutMs: Long = 60_000,

    /**
     * 写入超时（毫秒）
     */
    val writeTimeoutMs: Long = 60_000,

    /**
     * 请求元数据提供者
     *
     * 用于获取 meta 字段。
     */
    val metaProvider: IRequestMetaProvider? = null,

    /**
     * Web 平台 URL 策略提供者
     *
     * 提供 Web API 基础 URL。
     */
    val webUrlPolicy: IWebUrlPolicy? = null,

    /**
     * 额外注册给内置 OkHttpClient 的扩展拦截器列表
     *
     * 开放扩展点，接受任意自定义 [Interceptor]。
     *
     * 调用时机：NetworkClient 构建默认 OkHttpClient 时最先注册，
     * 在 HttpClientDecorator.decorate 装饰之前；
     * 用户拦截器会进入 OkHttp 标准拦截器链。请自行保证拦截器顺序与异常传播语义，
     * 避免吞异常或重复消耗 ResponseBody。
     */
    val extraInterceptors: List<Interceptor> = emptyList(),

    /**
     * 证书固定
     *
     * 默认由 CertificatePinning.buildCertificatePinner() 生成；
     * 非 null 时应用到内置默认 OkHttpClient。
     */
    val certificatePinner: CertificatePinner? = CertificatePinning.INSTANCE.buildCertificatePinner(),

    /**
     * 自定义 OkHttpClient
     *
     * 如果不传，由 NetworkClient 使用内置默认值
     * （60s 超时、debug 日志）自动创建。
     */
    val okHttpClient: OkHttpClient? = null,

    /**
     * 自定义原生的 OkHttpClient（可选）
     */
    val uncheckHttpClient: OkHttpClient? = null,
)

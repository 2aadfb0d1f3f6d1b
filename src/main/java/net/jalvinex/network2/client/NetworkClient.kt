package net.jalvinex.network2.client

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvinex.network2.config.NetworkConfig
import net.jalvinex.network2.gson.GsonIntTypeAdapter
import net.jalvinex.network2.model.ApiResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.CommonApiService
import unnamed.ErrorReporter
import unnamed.HttpClientDecorator

/**
 * NetworkClient — 统一网络客户端，系统的"引擎"
 *
 * 职责：
 * 1. 持有完整装配好的 OkHttpClient + 服务工厂 + Gson
 * 2. 预创建 CommonApiService
 * 3. 提供 createService<T>() 供各模块按需获取自己的 ApiService
 * 4. 提供 postRawString() 作为 JSON 透传能力
 *
 * 获取方式：NetworkClient.getInstance()
 */
class NetworkClient private constructor() {
    companion object {
        /**
         * 占位基础 URL，构建服务工厂时所需的基础地址。
         */
        private const val DEFAULT_BASE_URL = "https://placeholder.example/"

        @Volatile
        private var instance: NetworkClient? = null

        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): NetworkClient {
            return instance ?: synchronized(this) {
                // Double-checked locking: the volatile read skips the lock once set, and the
                // second check inside the lock keeps two racing threads from both creating an
                // instance.
                instance ?: NetworkClient().also { instance = it }
            }
        }
    }

    // =========================================================================
    //  内部组件（由 init() 装配完成）
    // =========================================================================

    private lateinit var okHttpClient: OkHttpClient
    lateinit var retrofit: Retrofit
        private set

    // 保存 NetworkConfig 引用，供 resolveHttpClient() 对外部传入的 OkHttpClient
    // 重新应用 HttpClientDecorator。null 表示 NetworkClient 未 init，跳过装饰直接透传。
    private var config: NetworkConfig? = null

    /**
     * 内置 Gson 实例
     *
     * 不可被外部替换。
     * 配置：
     * - serializeNulls(): null 字段也输出到 JSON
     * - int / Integer 使用 GsonIntTypeAdapter 解析
     */
    val gson: Gson = GsonBuilder()
        .serializeNulls()
        .registerTypeAdapter(Int::class.java, GsonIntTypeAdapter())
        .registerTypeAdapter(Int::class.javaObjectType, GsonIntTypeAdapter())
        .create()

    /**
     * CommonApiService：init() 时预先创建的内置接口服务
     *
     * 各业务模块的 ApiService 不经过此字段，
     * 而是由各自调用 createService<T>() 按需创建。
     */
    lateinit var commonApiService: CommonApiService
        private set

    // =========================================================================
    //  初始化
    // =========================================================================

    /**
     * 装配底层网络引擎，根据配置创建 OkHttpClient + 服务工厂 + CommonApiService
     *
     * @param config 网络配置
     */
    fun init(config: NetworkConfig) {
        // Stored before anything else so resolveHttpClient can decorate caller-supplied clients
        // with the same config.
        this.config = config
        // 1. 原始 OkHttpClient（优先使用外部提供的，否则由 NetworkClient 创建）
        val rawClient = config.okHttpClient ?: buildDefaultOkHttpClient(config)
        // 2. 装饰：交由 HttpClientDecorator 处理
        okHttpClient = HttpClientDecorator.decorate(rawClient, config)
        // 3. 服务工厂（使用内置 gson）
        retrofit = buildRetrofit(okHttpClient)
        // 4. 预创建 CommonApiService
        commonApiService = retrofit.create(CommonApiService::class.java)
    }

    /**
     * 构建默认 OkHttpClient（当外部未提供时使用）
     *
     * | 职责                      | 实现位置                                             |
     * |---------------------------|------------------------------------------------------|
     * | 用户注册的扩展 interceptor | config.extraInterceptors 循环注册                    |
     * | debug 日志拦截器           | config.debug=true 时注入 HttpLoggingInterceptor      |
     * | 连接超时                  | config.connectTimeoutMs，默认 60s                   |
     * | 读取超时                  | config.readTimeoutMs，默认 60s                      |
     * | 写入超时                  | config.writeTimeoutMs，默认 60s                     |
     *
     * 返回裸 client（不含装饰），后续统一交由 HttpClientDecorator 处理
     */
    private fun buildDefaultOkHttpClient(config: NetworkConfig): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // 注册用户扩展拦截器
        for (interceptor in config.extraInterceptors) {
            builder.addInterceptor(interceptor)
        }

        // debug 模式才启用 BODY 级别日志
        if (config.debug) {
            // Added after the extra interceptors, so the log shows requests as those interceptors
            // left them.
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }

        // Values are milliseconds; the config default 60_000 gives 60 seconds.
        builder.connectTimeout(config.connectTimeoutMs, TimeUnit.MILLISECONDS)
        builder.readTimeout(config.readTimeoutMs, TimeUnit.MILLISECONDS)
        builder.writeTimeout(config.writeTimeoutMs, TimeUnit.MILLISECONDS)

        // 证书固定
        config.certificatePinner?.let { builder.certificatePinner(it) }
        // 其余装饰统一交由 HttpClientDecorator.decorate() 处理
        return builder.build()
    }

    /**
     * 构建服务工厂实例
     *
     * 固定使用基于内置 gson 的转换器，不接受外部替换。
     *
     * [DEFAULT_BASE_URL] 仅作为占位基础 URL。
     */
    private fun buildRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(DEFAULT_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    // =========================================================================
    //  ApiService 创建
    // =========================================================================

    /**
     * ApiService 创建工厂方法
     *
     * 供各业务模块创建自己的 ApiService。
     * 各模块自行定义 ApiService 接口，
     * 调用此方法获得代理实例后自行调用接口方法，例如：
     *
     * ```kotlin
     * // 各业务模块内部
     * val userApi = NetworkClient.getInstance().createService<UserApiService>()
     * userApi.login(...)
     * userApi.logout(...)
     * ```
     *
     * @param T 开发者自定义的 ApiService 接口类型
     * @return 服务工厂生成的 ApiService 代理实例
     */
    inline fun <reified T> createService(): T {
        // T::class.java drops type arguments, so the service type must be a plain interface.
        return createService(T::class.java)
    }

    /**
     * 获取指定类型的 ApiService 实例（Java 兼容版本）
     *
     * @param serviceClass ApiService 接口类型的 Class 引用
     * @return 服务工厂生成的 ApiService 代理实例
     */
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    // =========================================================================
    //  请求调用
    // =========================================================================

    /**
     * 直接返回 OkHttpClient 实例
     */
    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * 解析实际使用的 OkHttpClient
     *  - null：使用已装配的默认 okHttpClient
     *  - 其他实例：已 init 时经 HttpClientDecorator 装饰后使用，否则直接透传
     */
    fun resolveHttpClient(okHttp: OkHttpClient?): OkHttpClient {
        // 未传指定httpClient，使用默认okHttpClient实例即可
        if (okHttp == null) {
            checkInitialized() // 未 init 时在此报告错误
            // If the error report returns without throwing, reading the unset lateinit here throws
            // UninitializedPropertyAccessException.
            return okHttpClient
        }
        // NetworkClient 未初始化时 config 为 null，无法装饰，直接透传
        val cfg = config ?: return okHttp
        // A fresh decoration is made on every call; nothing is cached, so pass the same client
        // repeatedly only if repeated decoration is acceptable.
        return HttpClientDecorator.decorate(okHttp, cfg)
    }

    /**
     * 构造 ApiResponse<[resultType]> 的 [Type]
     */
    fun apiResponseType(resultType: Type): Type =
        TypeToken.getParameterized(ApiResponse::class.java, resultType).type

    /**
     * 构造 ApiResponse<[resultClass]> 的 [Type]; it keeps the result class, so postApi infers T from it
     */
    fun <T> apiResponseType(resultClass: Class<T>): ApiResponseType<T> = ApiResponseType(apiResponseType(resultClass as Type))

    /** The [Type] of ApiResponse<T> for one result class. */
    class ApiResponseType<T>(val type: Type)

    /**
     * 以 POST 发送 [body] 到 [url]，并将响应体按 [responseType] 解析为 ApiResponse
     */
    suspend fun <T> postApi(okHttp: OkHttpClient?, url: String, body: RequestBody, responseType: Type): ApiResponse<T> {
        val client = resolveHttpClient(okHttp) // ← 自定义裸 client 也会被装饰

        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        val call = client.newCall(request)
        // Executed and read on the IO dispatcher, so a caller on the main thread is not blocked; an
        // IOException from the network propagates to the caller.
        val rawString = withContext(Dispatchers.IO) {
            val response = call.execute()
            // use closes the response even if reading fails; a null body becomes an empty string.
            response.use { it.body?.string() }
        } ?: ""
        // Parsed with the built-in gson, so int fields go through GsonIntTypeAdapter.
        return gson.fromJson(rawString, responseType)
    }

    suspend fun <T> postApi(okHttp: OkHttpClient?, url: String, body: RequestBody, responseType: ApiResponseType<T>): ApiResponse<T> =
        postApi(okHttp, url, body, responseType.type)

    suspend fun <T> postApi(url: String, body: RequestBody, responseType: ApiResponseType<T>): ApiResponse<T> =
        postApi(null, url, body, responseType.type)

    suspend inline fun <reified T> postApi(url: String, body: RequestBody): ApiResponse<T> {
        // The erased class is used, so a parameterized result such as List<X> loses its element
        // type; pass a Type from apiResponseType(Type) instead.
        val responseType = apiResponseType(T::class.java)
        return postApi(url, body, responseType)
    }

    suspend fun <T> postApi(url: String, body: RequestBody, responseType: Type): ApiResponse<T> {
        return postApi(null, url, body, responseType)
    }

    /**
     * 校验 [NetworkClient] 是否已通过 NetworkBootstrap.init() 初始化。
     *
     * 使用 [::okHttpClient.isInitialized] 检查 lateinit var 初始化状态，**不触碰**变量本身。
     * - 若未初始化：通过 [ErrorReporter] 报告错误
     */
    private fun checkInitialized() {
        // Checks only okHttpClient, which init assigns after decoration; it does not read the
        // property.
        if (!::okHttpClient.isInitialized) {
            ErrorReporter.report("NetworkClient is not initialized. Call NetworkBootstrap.init() first.")
        }
    }

    /**
     * 以 POST 发送 json body 到 [url]，返回原始响应字符串
     */
    @Throws(IOException::class)
    fun postRawString(url: String, body: RequestBody, okHttp: OkHttpClient? = null): String {
        val client = resolveHttpClient(okHttp) // ← 自定义裸 client 也会被装饰
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        val call = client.newCall(request)

        // use closes the response even if reading the body throws; a missing body yields an empty
        // string.
        return call.execute().use { response ->
            response.body?.string().orEmpty()
        }
    }
}

/*
 * Chainable HTTP request builders for GET, JSON POST, raw POST and file upload. Each enqueue or
 * callback-style execute runs blocking work on one shared thread pool. Results come back through
 * the main-looper Handler: onSuccess or onError first, then onFinish. GET and upload calls use
 * OkHttp directly on a client from resolveClientWithDefault. POST calls go through Network2 with a
 * body built from the "data" and "meta" parts of a JSON string, and their NetworkResult is turned
 * into a ResponseBean. Calls can be cancelled by the Object-class request tag that GetRequest
 * sets.
 */
package net.jalvinex.wansviewplus.support.utils.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import net.jalvinex.network2.bootstrap.Network2;
import net.jalvinex.network2.call.NetworkCall;
import net.jalvinex.network2.model.ApiBusinessException;
import net.jalvinex.network2.model.NetworkResult;
import net.jalvinex.network2.provider.RequestBodyBuilder;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.BitmapCallback;
import net.jalvinex.wansviewplus.support.network.legacy.callback.FileCallback;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.network.legacy.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.DebugLog;
import unnamed.ResponseCallback;
import unnamed.ResponseConverter;

/**
 * RepoHttp 提供链式请求 API，内部委托给 Network2 网络层。
 * <p>
 * 需要 HttpClient 参数的方法使用 OkHttpClient 参数。
 */
public abstract class RepoHttp {

    /**
     * Every callback is posted here, so it runs on the UI thread in posting order. onSuccess or
     * onError is therefore seen before the onFinish that the same worker posts after it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool makes new threads as needed and reuses idle ones. It has no upper bound on
     * how many requests run at once.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /** Throws t as it is, so a checked exception escapes a method that declares none. */
    @SuppressWarnings("unchecked")
    static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        // Callers write "throw sneakyThrow(x)" so that the compiler treats the statement as ending
        // the method. The throw inside always happens first.
        throw (E) t;
    }

    // ======================== GET — 返回 GetRequest ========================

    public static GetRequest newGetRequest(String url) {
        return new GetRequest(url);
    }

    // ======================== POST — 返回 PostRequest ========================

    public static PostRequest newPostRequest(String path) {
        return new PostRequest(path);
    }

    /**
     * Same as newPostRequest.
     */
    public static PostRequest post(String path) {
        return newPostRequest(path);
    }

    /**
     * Same as newPostRequest.
     */
    public static PostRequest newRequest(String path) {
        return newPostRequest(path);
    }

    // ======================== RAW POST — 返回 RawPostRequest ========================

    public static RawPostRequest newRawPostRequest(String path) {
        return new RawPostRequest(path);
    }

    // ======================== Upload — 返回 UploadRequest ========================

    public static UploadRequest newUploadRequest(String path) {
        return new UploadRequest(path);
    }

    // ======================== Cancel ========================

    public static void cancelAll(OkHttpClient client) {
        // A null client is ignored. Otherwise every queued and running call on that client's
        // dispatcher is cancelled, whatever its tag.
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    public static void cancelRequestsByTag(Object tag) {
        // Uses the application's global client. A client passed to setClient is not searched, so
        // calls made on it are not cancelled here.
        OkHttpClient httpClient = MainApplication.getApplication().httpClient;
        cancelRequestsByTagOn(httpClient, tag);
    }

    public static void cancelRequestsByTagOn(OkHttpClient httpClient, Object tag) {
        // A null client or tag makes this a no-op.
        if (httpClient == null || tag == null) return;
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            // Only a tag stored under the Object.class key matches, which is how
            // GetRequest.execute4 stores it. Matching uses the tag's equals.
            if (tag.equals(call.request().tag(Object.class))) {
                call.cancel();
            }
        }
        // Cancelling a running call makes its execute throw IOException. execute4 then sees
        // isCanceled and stops retrying.
        for (Call call : httpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag(Object.class))) {
                call.cancel();
            }
        }
    }

    // ======================== Download ========================

    public static void downloadFile(String fileUrl, String destPath, String fileName, DownloadListener callback) {
        // Runs on the download client; FileDownloadCallback hands the saved File or the failure to the listener.
        newGetRequest(fileUrl)
                .setClient(HttpClientFactory.getDownloadClient())
                .enqueueFile(new FileDownloadCallback(destPath, fileName, callback));
    }

    /**
     * Same as downloadFile.
     */
    public static void download(String fileUrl, String destPath, String fileName, DownloadListener callback) {
        downloadFile(fileUrl, destPath, fileName, callback);
    }

    /**
     * Same as downloadFile.
     */
    public static void downLoadAlarmImage(String fileUrl, String destPath, String fileName, DownloadListener callback) {
        downloadFile(fileUrl, destPath, fileName, callback);
    }

    // ======================== client resolver ========================

    public static OkHttpClient resolveClient(OkHttpClient httpClient) {
        // Delegates to resolveClientWithDefault, so a null argument falls back to the global
        // client.
        return resolveClientWithDefault(httpClient);
    }

    // 未指定时使用全局 client，Network2 已初始化时再交给它解析
    public static OkHttpClient resolveClientWithDefault(OkHttpClient httpClient) {
        if (httpClient == null) {
            httpClient = MainApplication.getApplication().httpClient;
        }
        // Returns null only when neither the argument nor the global client is set.
        if (httpClient == null) {
            return null;
        }
        // Network2 may map the client when it is initialized. Before that, the client is returned
        // unchanged.
        return Network2.isInitialized() ? Network2.resolveHttpClient(httpClient) : httpClient;
    }

    public static boolean isNetworkError(NetworkResult.Error error) {
        // A network error here is an Error carrying a throwable that is not an
        // ApiBusinessException. Business errors and errors with no throwable don't count.
        return hasNonBusinessError(error);
    }

    public static ResponseBean toResponseBean(NetworkResult<?> result) {
        // Success becomes status "ok", code "0" and result set to the data. Any other result is
        // cast to Error below.
        if (result instanceof NetworkResult.Success) {
            Object data = ((NetworkResult.Success<?>) result).getData();
            ResponseBean bean = new ResponseBean<>();
            bean.status = "ok";
            bean.code = "0";
            bean.result = data;
            return bean;
        }
        NetworkResult.Error error = (NetworkResult.Error) result;
        ResponseBean bean = new ResponseBean<>();
        bean.status = "error";
        // The numeric code becomes a string, e.g. 401 becomes "401". The message and retriesLeft
        // are copied as they are.
        bean.code = String.valueOf(error.getCode());
        bean.message = error.getMessage();
        bean.retriesLeft = error.getRetriesLeft();
        return bean;
    }

    public static boolean hasNonBusinessError(NetworkResult.Error error) {
        Throwable throwable = error.getThrowable();
        return throwable != null && !(throwable instanceof ApiBusinessException);
    }

    /**
     * Same as toResponseBean.
     */
    public static ResponseBean wrapResult(NetworkResult<?> result) {
        return toResponseBean(result);
    }

    // ======================== GetRequest ========================

    public static final class GetRequest {
        /**
         * The URL is used as given, so it has to be absolute for OkHttp.
         */
        public final String url;
        public OkHttpClient client;
        /**
         * The number of extra attempts after the first. It is only used when an IOException is
         * thrown.
         */
        public int retryCount = 0;
        public Object tag;
        /**
         * When set, this converter is used instead of the callback's own convertResponse.
         */
        public ResponseConverter converter;

        public GetRequest(String absUrl) {
            this.url = absUrl;
        }

        public GetRequest setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public GetRequest setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        // 返回带转换器的新请求副本，当前请求不变
        public GetRequest setConvert(ResponseConverter converter) {
            // Callers must keep the returned object. The receiver keeps its old converter, which
            // is null if none was ever set.
            GetRequest request = new GetRequest(url);
            request.client = client;
            request.tag = tag;
            request.retryCount = retryCount;
            request.converter = converter;
            return request;
        }

        public GetRequest setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        // The names the callers use for the same steps
        public GetRequest tag(Object tag) {
            return setTag(tag);
        }

        public GetRequest client(OkHttpClient client) {
            return setClient(client);
        }

        public GetRequest retryCount(int retryCount) {
            return setRetryCount(retryCount);
        }

        public GetRequest retry(int retryCount) {
            return setRetryCount(retryCount);
        }

        /**
         * download, downloader and progress all go through setConvert, so they also return a new
         * copy rather than this.
         */
        public GetRequest download(ResponseConverter converter) {
            return setConvert(converter);
        }

        public GetRequest downloader(ResponseConverter converter) {
            return setConvert(converter);
        }

        public GetRequest progress(ResponseConverter converter) {
            return setConvert(converter);
        }

        /**
         * The executor holds this same request, not a copy. Setters called before execute3 runs
         * still take effect.
         */
        public GetExecutor build() {
            return newExecutor();
        }

        /**
         * Despite its name this is asynchronous: it only queues the work on the shared pool.
         */
        public void execute(StringCallback callback) {
            enqueueString(callback);
        }

        public void execute(BitmapCallback callback) {
            enqueueBitmap(callback);
        }

        public void enqueueString(StringCallback callback) {
            // The blocking call runs on a pool thread, and deliver posts the callbacks back to the
            // main thread.
            getExecutor().execute(() -> deliverString(callback));
        }

        public void enqueueFile(FileCallback callback) {
            getExecutor().execute(() -> deliverFile(callback));
        }

        public void enqueueBitmap(BitmapCallback callback) {
            getExecutor().execute(() -> deliverBitmap(callback));
        }

        public GetExecutor newExecutor() {
            return new GetExecutor(this);
        }

        /**
         * sneakyThrow lets the checked IOException escape without a throws clause.
         */
        public final Response execute4() {
            // IOException 时按 retryCount 重试
            OkHttpClient httpClient = resolveClient();
            // One builder serves every attempt. Each build gives a new Request with the same URL
            // and tag.
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .get();
            Object currentTag = tag;
            if (currentTag != null) {
                // The tag is stored under the Object.class key so that cancelRequestsByTagOn can
                // match it.
                builder.tag(Object.class, currentTag);
            }
            // retryCount 2 gives 3 attempts. A negative count still gives 1 attempt.
            int max = Math.max(1, retryCount + 1);
            IOException last = null;
            for (int i = 0; i < max; i++) {
                // A new Call is made each time because an OkHttp Call can be executed only once.
                Call call = httpClient.newCall(builder.build());
                try {
                    // Any HTTP response, 4xx and 5xx included, is returned at once. Only an
                    // IOException leads to another attempt.
                    return call.execute();
                } catch (IOException e) {
                    last = e;
                    // A call cancelled by tag stops the loop instead of being tried again.
                    if (call.isCanceled()) {
                        break;
                    }
                }
            }
            // The most recent IOException is rethrown unchanged, without being wrapped.
            throw sneakyThrow(last != null ? last : new IOException("GET failed: " + url));
        }

        /**
         * Static accessors that GetExecutor uses to reach this request's converter and blocking
         * call.
         */
        public static ResponseConverter getConverter(GetRequest self) {
            return self.converter;
        }

        public static Response executeFrom(GetRequest self) {
            return self.execute4();
        }

        public final OkHttpClient resolveClient() {
            // A null client falls back to the global one, and the result may be mapped by
            // Network2.
            return RepoHttp.resolveClient(client);
        }

        /**
         * deliverString, deliverFile and deliverBitmap all share deliver. The callback type only
         * decides how the body is converted when no converter is set.
         */
        public final void deliverString(StringCallback callback) {
            deliver(callback);
        }

        public final void deliverFile(FileCallback callback) {
            deliver(callback);
        }

        public final void deliverBitmap(BitmapCallback callback) {
            deliver(callback);
        }

        public final void deliver(ResponseCallback callback) {
            // Runs on a pool thread. Every Throwable, failures from conversion included, becomes
            // onError, and onFinish is always posted last.
            Response response = null;
            try {
                response = execute4();
                ResponseConverter currentConverter = converter;
                // The converter must read everything it needs from the body before it returns,
                // because the response is closed in the finally block. The HttpResponse then holds
                // a closed response.
                Object body = currentConverter != null
                        ? currentConverter.convertResponse(response)
                        : callback.convertResponse(response);
                HttpResponse res = HttpResponse.success(false, body, null, response);
                getMainHandler().post(() -> callback.onSuccess(res));
            } catch (Throwable error) {
                HttpResponse res = HttpResponse.error(false, null, null, error);
                getMainHandler().post(() -> callback.onError(res));
            } finally {
                if (response != null) {
                    // Closing here releases the connection whether the call succeeded or not.
                    response.close();
                }
                // onFinish is posted after onSuccess or onError, so it runs after them on the main
                // thread.
                getMainHandler().post(callback::onFinish);
            }
        }
    }

    // ======================== GetExecutor ========================

    public static final class GetExecutor {
        /**
         * The request is read only when execute3 runs.
         */
        public final GetRequest request;

        public GetExecutor(GetRequest request) {
            this.request = request;
        }

        /**
         * Runs the call synchronously on the caller's thread. send does the same.
         */
        public HttpResponse execute() {
            return execute3();
        }

        public HttpResponse send() {
            return execute3();
        }

        public HttpResponse execute3() {
            Response response = null;
            try {
                // This blocks and may retry the same way enqueued GETs do.
                response = GetRequest.executeFrom(request);
                // The request's converter is required here. When none is set, the
                // NullPointerException is rethrown to the caller by the catch below.
                Object body = GetRequest.getConverter(request).convertResponse(response);
                return HttpResponse.success(false, body, null, response);
            } catch (Exception throwable) {
                // Exceptions are rethrown unchanged. Other Throwables are wrapped in an Exception,
                // which sneakyThrow lets escape.
                throw sneakyThrow(throwable);
            } catch (Throwable throwable) {
                throw sneakyThrow(new Exception(throwable));
            } finally {
                // The response is closed before the value is returned, so the converter must have
                // read the body in full.
                if (response != null) {
                    response.close();
                }
            }
        }
    }

    // ======================== PostRequest ========================

    public static final class PostRequest {
        public final String path;
        /**
         * An empty object until a body is parsed. It is later sent as the request payload.
         */
        public JSONObject data = new JSONObject();
        public OkHttpClient client;
        public int retryCount = 0;
        public Object tag;
        /**
         * deviceId and deviceType are taken from the body's "meta" object and passed to Network2
         * with the payload.
         */
        public String deviceId;
        public Integer deviceType;

        public PostRequest(String path) {
            this.path = path;
        }

        /**
         * Expects {"data":{...},"meta":{...}}. For example
         * {"data":{"a":1},"meta":{"deviceId":"d1","deviceType":3}} gives data {"a":1}, deviceId
         * "d1" and deviceType 3.
         */
        public PostRequest parseJsonBody(String body) {
            try {
                JSONObject json = new JSONObject(body);
                JSONObject content = json.optJSONObject("data");
                // When "data" is missing or not an object, the payload is reset to empty.
                // Malformed JSON leaves every field unchanged, because the exception is only
                // printed.
                this.data = content != null ? content : new JSONObject();
                JSONObject meta = json.optJSONObject("meta");
                if (meta != null) {
                    if (meta.has("deviceId")) {
                        String id = meta.optString("deviceId");
                        // An empty deviceId keeps whatever value was there before.
                        if (id != null && !id.isEmpty()) {
                            this.deviceId = id;
                        }
                    }
                    if (meta.has("deviceType")) {
                        // optInt gives 0 for a value that is not a number. deviceType is then
                        // non-null and buildCall takes the device-type route.
                        this.deviceType = meta.optInt("deviceType");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public PostRequest setRetryCount(int retryCount) {
            // A negative count is logged and null is returned instead of this. The stored count
            // stays as it was.
            if (retryCount < 0) {
                DebugLog.error("retryCount must >= 0");
                return null;
            }
            this.retryCount = retryCount;
            return this;
        }

        public PostRequest setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public PostRequest setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        // The names the API units call the same steps by
        public PostRequest tag(Object tag) {
            return setTag(tag);
        }

        public PostRequest client(OkHttpClient client) {
            return setClient(client);
        }

        public PostRequest retryCount(int retryCount) {
            return setRetryCount(retryCount);
        }

        /**
         * body, setBody, requestBody, upRequestBody and upJson all parse the string in the same
         * way.
         */
        public PostRequest body(String body) {
            return parseJsonBody(body);
        }

        public PostRequest setBody(String body) {
            return parseJsonBody(body);
        }

        public PostRequest requestBody(String body) {
            return parseJsonBody(body);
        }

        public PostRequest upRequestBody(String body) {
            return parseJsonBody(body);
        }

        public PostRequest upJson(String body) {
            return parseJsonBody(body);
        }

        /**
         * Asynchronous, through enqueue. The no-argument execute below is synchronous and returns
         * a raw response.
         */
        public void execute(JsonCallback callback) {
            enqueue(callback);
        }

        public Response execute() {
            return executeRaw();
        }

        // ==================== Unified enqueue ====================

        public void enqueue(JsonCallback callback) {
            getExecutor().execute(() -> executeWithRetry(callback));
        }

        public final void executeWithRetry(JsonCallback callback) {
            // retryCount 1 gives 2 attempts. Negative counts give 1.
            int maxAttempts = Math.max(1, retryCount + 1);
            for (int attempt = 0; attempt < maxAttempts; attempt++) {
                try {
                    // The expected result shape is read from the callback's generic type on each
                    // attempt.
                    ResponseTypeInfo typeInfo = ResponseTypeInfo.fromCallback(callback);
                    NetworkResult<?> result = buildCall(typeInfo).executeBlocking();
                    // Only non-business errors reach onError. Success and business errors reach
                    // onSuccess as a ResponseBean, so callers must check status "error" there.
                    if (result instanceof NetworkResult.Error && isNetworkError((NetworkResult.Error) result)) {
                        NetworkResult.Error typedError = (NetworkResult.Error) result;
                        Throwable throwable = typedError.getThrowable();
                        // A throwable that is not an Exception is wrapped, keeping the result's
                        // message and the original as cause.
                        Exception error = throwable instanceof Exception
                                ? (Exception) throwable
                                : new Exception(typedError.getMessage(), throwable);
                        HttpResponse res = HttpResponse.error(false, null, null, error);
                        getMainHandler().post(() -> callback.onError(res));
                        getMainHandler().post(callback::onFinish);
                    } else {
                        HttpResponse res = HttpResponse.success(false, wrapResult(result), null, null);
                        getMainHandler().post(() -> callback.onSuccess(res));
                        getMainHandler().post(callback::onFinish);
                    }
                    // Any NetworkResult ends the loop, errors included. Only an exception thrown
                    // while building or running the call leads to another attempt.
                    return;
                } catch (Exception e) {
                    // Exceptions from earlier attempts are dropped. Only the last one is passed to
                    // onError.
                    if (attempt == maxAttempts - 1) {
                        HttpResponse res = HttpResponse.error(false, null, null, e);
                        getMainHandler().post(() -> callback.onError(res));
                    }
                }
            }
            // Reached only when every attempt threw. onFinish then follows the onError posted by
            // the last attempt.
            getMainHandler().post(callback::onFinish);
        }

        public final NetworkCall buildCall(ResponseTypeInfo typeInfo) {
            // Whether this client is explicit is decided by HttpClientFactory.isExplicitClient.
            boolean useExplicitClient = HttpClientFactory.isExplicitClient(client);
            NetworkCall call;
            switch (typeInfo.kind) {
                case SINGLE:
                    // When deviceType is set it takes priority, and any explicit client is
                    // ignored.
                    if (deviceType != null) {
                        call = NetworkRepositories.post(path, data, deviceId, deviceType.intValue(), typeInfo.rawType);
                    } else if (useExplicitClient) {
                        call = NetworkRepositories.postWithClient(client, path, data, deviceId, typeInfo.rawType);
                    } else {
                        call = NetworkRepositories.post(path, data, deviceId, typeInfo.rawType);
                    }
                    break;
                case LIST:
                    // LIST results always use the default route, whatever the client or
                    // deviceType.
                    call = NetworkRepositories.postList(path, data, deviceId, typeInfo.elementType);
                    break;
                case VOID:
                    if (useExplicitClient) {
                        call = NetworkRepositories.postVoidWithClient(client, path, data, deviceId);
                    } else {
                        call = NetworkRepositories.postVoid(path, data, deviceId);
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
            return call;
        }

        // ==================== Raw Response ====================

        public Response executeRaw() {
            try {
                // A client that is not explicit is passed as null, which leaves the choice to
                // Network2.
                OkHttpClient httpClient = HttpClientFactory.isExplicitClient(client) ? client : null;
                String result = Network2.getClient().postRawString(path, RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null), httpClient);
                // A 200 OK response is built around the returned string with a JSON media type.
                // Real status codes and headers from the server are not carried over.
                return new Response.Builder()
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(result, MediaType.get("application/json; charset=utf-8")))
                        .protocol(Protocol.HTTP_1_1)
                        .request(new Request.Builder().url(path).build())
                        .build();
            } catch (Exception e) {
                // Every failure surfaces as IOException, thrown through sneakyThrow.
                throw sneakyThrow(new IOException(e));
            }
        }
    }

    /**
     * The result shapes buildCall can request from NetworkRepositories.
     */
    public enum ResponseKind {
        SINGLE,
        LIST,
        VOID
    }

    /**
     * rawType is the single result class, or List.class. elementType is the list element class,
     * and equals rawType for SINGLE.
     */
    public static final class ResponseTypeInfo {
        public final ResponseKind kind;
        public final Class<?> rawType;
        public final Class<?> elementType;

        public ResponseTypeInfo(ResponseKind kind, Class<?> rawType, Class<?> elementType) {
            this.kind = kind;
            this.rawType = rawType;
            this.elementType = elementType;
        }

        public static ResponseTypeInfo fromCallback(JsonCallback callback) {
            // Only the direct superclass is read, so the callback must directly extend a
            // parameterized JsonCallback, for example an anonymous subclass. Its first type
            // argument is taken as the response type.
            Type superType = callback.getClass().getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                // A raw JsonCallback, or a type argument that isn't ResponseBean<...> (e.g.
                // JsonCallback<String>), is treated as VOID.
                return new ResponseTypeInfo(ResponseKind.VOID, Object.class, Object.class);
            }

            Type jsonCallbackType = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(jsonCallbackType instanceof ParameterizedType)) {
                return new ResponseTypeInfo(ResponseKind.VOID, Object.class, Object.class);
            }

            ParameterizedType callbackParameterized = (ParameterizedType) jsonCallbackType;
            if (callbackParameterized.getRawType() != ResponseBean.class) {
                return new ResponseTypeInfo(ResponseKind.VOID, Object.class, Object.class);
            }

            Type resultType = callbackParameterized.getActualTypeArguments()[0];
            if (resultType instanceof Class) {
                Class<?> rawType = (Class<?>) resultType;
                // ResponseBean<Object> means the result is discarded, so it is treated as VOID.
                if (rawType == Object.class) {
                    return new ResponseTypeInfo(ResponseKind.VOID, Object.class, Object.class);
                }
                // For example, ResponseBean<Device> gives SINGLE with Device as both types.
                return new ResponseTypeInfo(ResponseKind.SINGLE, rawType, rawType);
            }

            if (resultType instanceof ParameterizedType) {
                ParameterizedType listType = (ParameterizedType) resultType;
                if (listType.getRawType() == List.class) {
                    Type elementType = listType.getActualTypeArguments()[0];
                    // For example, ResponseBean<List<Device>> gives LIST with element Device. A
                    // wildcard or type-variable element becomes Object.class.
                    Class<?> elementClass = elementType instanceof Class ? (Class<?>) elementType : Object.class;
                    return new ResponseTypeInfo(ResponseKind.LIST, List.class, elementClass);
                }
            }

            // Any other generic result, such as a Map or a type variable, is read as SINGLE
            // Object.
            return new ResponseTypeInfo(ResponseKind.SINGLE, Object.class, Object.class);
        }
    }

    // ======================== RawPostRequest ========================

    public static final class RawPostRequest {
        public final String path;
        public JSONObject data = new JSONObject();
        public Object tag;
        public String deviceId;
        public Integer deviceType;


        public RawPostRequest(String path) {
            this.path = path;
        }

        /**
         * Works like PostRequest.parseJsonBody, except that "meta.deviceType" is not read, so
         * deviceType stays null unless it is set directly.
         */
        public RawPostRequest parseJsonBody(String body) {
            try {
                JSONObject json = new JSONObject(body);
                JSONObject content = json.optJSONObject("data");
                this.data = content != null ? content : new JSONObject();
                JSONObject meta = json.optJSONObject("meta");
                if (meta != null && meta.has("deviceId")) {
                    String id = meta.optString("deviceId");
                    if (id != null && !id.isEmpty()) {
                        this.deviceId = id;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }



        public RawPostRequest setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public void enqueue(StringCallback callback) {
            // Runs on the shared pool. The callbacks are posted to the main thread.
            getExecutor().execute(() -> execute5(callback));
        }


        public final void execute5(StringCallback callback) {
            try {
                // The client argument is null, so Network2 picks the client. The returned string
                // becomes the success body.
                HttpResponse res = HttpResponse.success(false, Network2.getClient().postRawString(path, RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null), null), null, null);
                getMainHandler().post(() -> callback.onSuccess(res));
            } catch (Exception e) {
                HttpResponse res = HttpResponse.error(false, null, null, e);
                getMainHandler().post(() -> callback.onError(res));
            } finally {
                // Posted after onSuccess or onError in every case.
                getMainHandler().post(callback::onFinish);
            }
        }
    }

    // ======================== UploadRequest ========================

    public static final class UploadRequest {
        public final String path;
        public File file;
        /**
         * A map, so adding the same key again replaces the earlier value instead of sending two
         * headers.
         */
        public final Map<String, String> headers = new HashMap<>();
        public OkHttpClient client;
        public Object tag;

        public UploadRequest(String path) {
            this.path = path;
        }

        public UploadRequest setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public void enqueue(StringCallback callback) {
            getExecutor().execute(() -> executeUpload(callback));
        }

        public UploadRequest addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public final void executeUpload(StringCallback callback) {
            try {
                // This is RepoHttp's static resolveClient, so a null client falls back to the
                // global one.
                OkHttpClient httpClient = resolveClient(client);
                MediaType mediaType = MediaType.get("application/octet-stream");
                // The whole file is sent as one application/octet-stream body.
                RequestBody body = RequestBody.create(file, mediaType);
                Request.Builder builder = new Request.Builder()
                        .url(path)
                        .post(body);
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                // try-with-resources closes the response after the body has been read as a string.
                try (Response response = httpClient.newCall(builder.build()).execute()) {
                    // The HTTP status is not checked, so 4xx and 5xx replies also reach onSuccess.
                    // A missing body gives "".
                    HttpResponse res = HttpResponse.success(false, response.body() != null ? response.body().string() : "", null, response);
                    getMainHandler().post(() -> callback.onSuccess(res));
                }
            } catch (Exception e) {
                HttpResponse res = HttpResponse.error(false, null, null, e);
                getMainHandler().post(() -> callback.onError(res));
            } finally {
                // Posted after onSuccess or onError in every case.
                getMainHandler().post(callback::onFinish);
            }
        }

        public UploadRequest setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public UploadRequest setFile(File file) {
            this.file = file;
            return this;
        }

        // The names the API units call the same steps by
        public UploadRequest tag(Object tag) {
            return setTag(tag);
        }

        public UploadRequest client(OkHttpClient client) {
            return setClient(client);
        }

        public UploadRequest header(String key, String value) {
            return addHeader(key, value);
        }

        public UploadRequest file(File file) {
            return setFile(file);
        }
    }

    /**
     * Adapts FileCallback results to a DownloadListener.
     */
    static final class FileDownloadCallback extends FileCallback {
        /**
         * Receives the outcome of one download.
         */
        DownloadListener listener;

        public FileDownloadCallback(String destPath, String fileName, DownloadListener listener) {
            super(destPath, fileName);
            this.listener = listener;
        }

        @Override
        public void onError(HttpResponse<File> response) {
            Throwable cause = response.getException();
            Throwable error = cause;
            // A failure with no exception becomes a generic IOException, so the listener is never
            // given null.
            if (cause == null)
                error = new IOException("download failed");
            this.listener.onFailure(error);
        }

        @Override
        public void onSuccess(HttpResponse<File> response) {
            // The body is the File that FileCallback saved from destPath and fileName.
            this.listener.onSuccess(response.body());
        }
    }
}

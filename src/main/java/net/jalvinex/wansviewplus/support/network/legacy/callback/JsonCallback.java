/*
 * Parses a JSON body into a ResponseBean-based result. The target type is found by reflection on
 * the concrete subclass. A status-200 body is read with Gson as that type, while any other status
 * is turned into a ResponseBean with status "error". Every return after the null-body check closes
 * the response.
 */
package net.jalvinex.wansviewplus.support.network.legacy.callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.jalvinex.network2.model.bean.ResponseErrorBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.gson.GsonIntTypeAdapter;

import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ErrorReporter;
import unnamed.HttpResponse;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public abstract void onSuccess(HttpResponse<T> response);

    @Override
    public T convertResponse(Response response) throws Throwable {

        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // Works only when the runtime class directly extends JsonCallback with a concrete
        // argument, e.g. new JsonCallback<ResponseBean<User>>(){}. Otherwise the superclass is not
        // a ParameterizedType and this cast throws.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        //没有泛型参数时无法解析
        if (!(type instanceof ParameterizedType)) {
            ErrorReporter.report("没有填写泛型参数");
            return null;
        }

        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type rawType = parameterizedType.getRawType();
        // For ResponseBean<User>, rawType is ResponseBean and typeArgument is User.
        Type typeArgument = parameterizedType.getActualTypeArguments()[0];

        ResponseBody body = response.body();
        if (body == null)
            return null;
        GsonBuilder builder = new GsonBuilder();
        GsonIntTypeAdapter intTypeAdapter = new GsonIntTypeAdapter();
        Gson gson = builder.registerTypeAdapter(int.class, intTypeAdapter)
                .registerTypeAdapter(Integer.class, new GsonIntTypeAdapter())
                .create();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Only exactly 200 takes the parse path. A 201 or 204 falls into the error branch below.
        if(response.code() == 200) {
            // An Object argument is parsed as the whole type, whatever its raw type. A null parse
            // result becomes ResponseBean.ErrorBean(), so callers get a bean and not null.
            if(typeArgument == Object.class) {
                ResponseBean responseBean = gson.fromJson(jsonReader, type);
                if(responseBean == null) {
                    responseBean = ResponseBean.ErrorBean();
                }
                response.close();
                return (T) responseBean;
            } else if (rawType == ResponseBean.class) {  //有基类的情况下,就以最外层解析基类
                ResponseBean responseBean = gson.fromJson(jsonReader, type);
                if(responseBean == null) {
                    responseBean = ResponseBean.ErrorBean();
                }
                response.close();
                return (T) responseBean;
            } else {
                //基类错误无法解析
                response.close();
                ErrorReporter.report("基类错误无法解析!");
                return null;
            }
        } else {
            // Non-200 responses never yield null. For example, a 401 with an unparseable body
            // gives code "401", status "error" and the HTTP reason phrase as its message.
            ResponseBean responseBean = new ResponseBean();
            try {
                ResponseErrorBean errorBean = gson.fromJson(jsonReader, ResponseErrorBean.class);
                if(errorBean != null) {
                    // A parsed error body's own statusCode and message take the place of the HTTP
                    // status and reason phrase.
                    responseBean.code = String.valueOf(errorBean.statusCode);
                    responseBean.status = "error";
                    responseBean.message = errorBean.message;
                    response.close();
                    return (T) responseBean;
                } else {
                    responseBean.code = String.valueOf(response.code());
                    responseBean.status = "error";
                    responseBean.message = response.message();
                    response.close();
                    return (T) responseBean;
                }
            } catch (Exception e) {
                e.printStackTrace();
                responseBean.code = String.valueOf(response.code());
                responseBean.status = "error";
                responseBean.message = response.message();
                response.close();
                return (T) responseBean;
            }
        }
    }
}

/*
 * Supplies Retrofit converters for raw OkHttp bodies, Void and Kotlin Unit, and returns null for
 * every other type. Under Retrofit's factory chain, a null result lets a later factory handle that
 * type. Request bodies pass through unchanged. Response bodies are streamed, buffered or closed
 * and discarded, depending on the declared type and on whether @Streaming is present. Each
 * converter is a stateless singleton. The only state in the factory is the flag that stops Unit
 * checks once Kotlin cannot be loaded.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import retrofit2.http.Streaming;

public final class BodyConverterFactory extends Converter.Factory {
    /**
     * Set to false the first time Unit cannot be loaded, so later calls skip that check and its
     * error.
     */
    public boolean kotlinUnitSupported = true;

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Matches RequestBody and any subclass of it, and passes the body on unchanged.
        if (okhttp3.RequestBody.class.isAssignableFrom(retrofit2.Utils.getRawType(type))) {
            return RequestBodyPassThrough.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact type equality, so a subclass of ResponseBody falls through and gets null.
        if (type == okhttp3.ResponseBody.class) {
            // With @Streaming the body stays open and unread, so the caller consumes the stream
            // and must close it.
            if (retrofit2.Utils.isAnnotationPresent(annotations, Streaming.class)) {
                return StreamingResponseBodyConverter.INSTANCE;
            }
            // Without @Streaming the whole body is read into memory and the network body is
            // closed.
            return BufferedResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        if (this.kotlinUnitSupported) {
            // Touching Unit.class throws NoClassDefFoundError when Kotlin is absent from the
            // classpath, which the catch turns into disabling the flag.
            try {
                if (type == Unit.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            }
            catch (NoClassDefFoundError ignored) {
                this.kotlinUnitSupported = false;
            }
        }
        return null;
    }

    public static final class StreamingResponseBodyConverter implements Converter {
        public static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        public okhttp3.ResponseBody convertStreaming(okhttp3.ResponseBody tVar) {
            return tVar;
        }

        @Override
        public Object convert(Object obj) {
            return convertStreaming((okhttp3.ResponseBody) obj);
        }
    }

    public static final class BufferedResponseBodyConverter implements Converter {
        public static final BufferedResponseBodyConverter INSTANCE = new BufferedResponseBodyConverter();

        public okhttp3.ResponseBody readBytes(okhttp3.ResponseBody tVar) {
            try {
                // The finally block closes the original body even if buffering throws, and the
                // returned buffered copy needs no further closing.
                return retrofit2.Utils.buffer(tVar);
            } finally {
                tVar.close();
            }
        }

        @Override
        public Object convert(Object obj) {
            return readBytes((okhttp3.ResponseBody) obj);
        }
    }

    public static final class VoidResponseBodyConverter implements Converter {
        public static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        public Void discard(okhttp3.ResponseBody tVar) {
            // The body is closed unread, because a Void result carries no content.
            tVar.close();
            return null;
        }

        @Override
        public Object convert(Object obj) {
            return discard((okhttp3.ResponseBody) obj);
        }
    }

    public static final class UnitResponseBodyConverter implements Converter {
        public static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        public Unit discardToUnit(okhttp3.ResponseBody tVar) {
            // Closes the body unread and returns the Unit singleton instead of null.
            tVar.close();
            return Unit.INSTANCE;
        }

        @Override
        public Object convert(Object obj) {
            return discardToUnit((okhttp3.ResponseBody) obj);
        }
    }

    public static final class RequestBodyPassThrough implements Converter {
        public static final RequestBodyPassThrough INSTANCE = new RequestBodyPassThrough();

        public okhttp3.RequestBody passThrough(okhttp3.RequestBody rVar) {
            return rVar;
        }

        @Override
        public Object convert(Object obj) {
            return passThrough((okhttp3.RequestBody) obj);
        }
    }

    /**
     * Neither factory method shown returns this converter. It calls toString, so a null argument
     * throws NullPointerException.
     */
    public static final class ToStringConverter implements Converter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object obj) {
            return obj.toString();
        }
    }
}

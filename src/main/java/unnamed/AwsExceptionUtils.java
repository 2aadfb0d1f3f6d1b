/*
 * Always throws an AmazonClientException whose message is the given text followed by the object's
 * string form, keeping the cause.
 */
package unnamed;

import com.amazonaws.AmazonClientException;

/**
 * 将一个SDK异常包装起来，变成一个 @{@link AmazonClientException}
 */
public final class AwsExceptionUtils {
    public static void throwWithMessage(String message, Object object, Throwable cause) {
        StringBuilder sb = new StringBuilder(message);
        String finalMsg = sb.append(object).toString();
        throw new AmazonClientException(finalMsg, cause);
    }
}

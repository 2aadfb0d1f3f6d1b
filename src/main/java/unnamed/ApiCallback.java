package unnamed;

/**
 * Result of an API unit call: onSuccess with the parsed result, or onFail with the server's
 * result code (-1 for a local precondition, -100 for a transport failure) and its message.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}

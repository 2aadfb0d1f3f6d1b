package unnamed;

public interface SingleObserverCallback {

    void onSubscribe(iz3 disposable);

    void onSuccess(Object obj);

    void onError(Throwable th);
}

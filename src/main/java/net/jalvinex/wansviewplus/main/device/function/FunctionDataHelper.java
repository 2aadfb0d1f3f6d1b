/*
 * Keeps one LiveData per string tag in a process-wide singleton, so components that ask for the
 * same tag share one channel. getLiveData returns a plain MutableLiveData. getBusLiveData returns
 * a BusMutableLiveData, which starts each new lifecycle observer at the current version, so the
 * observer only receives values set after it subscribed. The lookups and remove are synchronized
 * on the single instance.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class FunctionDataHelper {
    public static final FunctionDataHelper INSTANCE = new FunctionDataHelper();
    /**
     * Keyed by tag alone; the getters' Class argument is not part of the key, so two callers using
     * the same tag with different types get the same object.
     */
    public final Map liveDataMap = new ArrayMap();
    public final Map busLiveDataMap = new ArrayMap();

    public static FunctionDataHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 共享LiveData，remove
     */
    public synchronized void remove(String target) {
        // Only drops the map entries: observers attached to the old instances stay with them, and
        // the next get with this tag creates a new, unconnected instance.
        liveDataMap.remove(target);
        busLiveDataMap.remove(target);
    }

    public synchronized MutableLiveData getLiveData(String tag, Class type) {
        if (!liveDataMap.containsKey(tag)) {
            // Created lazily on first request and kept until remove, so every caller with this tag
            // gets the same instance until then.
            liveDataMap.put(tag, new MutableLiveData());
        }
        return (MutableLiveData) liveDataMap.get(tag);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> getBusLiveData(String tag, Class<T> type) {
        if (!busLiveDataMap.containsKey(tag)) {
            busLiveDataMap.put(tag, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) busLiveDataMap.get(tag);
    }

    /**
     * 重写一个 MutableLiveData，防止数据倒灌
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            // The hook must run after super.observe, because the wrapper it edits is created
            // there. Only observe is overridden, so observeForever still delivers the current
            // value.
            super.observe(owner, observer);
            hook(observer);
        }

        /**
         * Uses reflection to copy LiveData's private mVersion into the new observer wrapper's
         * mLastVersion; dispatch skips a wrapper whose last version is not below the data's
         * version. Example: after two setValue calls mVersion is 1; a new wrapper starts at -1 and
         * would get the second value, but after the hook it holds 1 and waits for the next
         * setValue.
         */
        private void hook(Observer<? super T> observer) {
            try {
                //get wrapper's version
                Class<LiveData> classLiveData = LiveData.class;
                Field fieldObservers = classLiveData.getDeclaredField("mObservers");
                fieldObservers.setAccessible(true);
                Object objectObservers = fieldObservers.get(this);
                Class<?> classObservers = objectObservers.getClass();
                Method methodGet = classObservers.getDeclaredMethod("get", Object.class);
                methodGet.setAccessible(true);
                Object objectWrapperEntry = methodGet.invoke(objectObservers, observer);
                Object objectWrapper = null;
                if (objectWrapperEntry instanceof Map.Entry) {
                    objectWrapper = ((Map.Entry) objectWrapperEntry).getValue();
                }
                if (objectWrapper == null) {
                    // This and any other failure end in the empty catch below, which leaves the
                    // observer registered normally and able to receive the current value.
                    throw new NullPointerException("observerWraper is null");
                }
                // mLastVersion is looked up on the wrapper's direct superclass, so the lookup
                // depends on that class declaring the field.
                Class<?> classObserverWrapper = objectWrapper.getClass().getSuperclass();
                Field fieldLastVersion = classObserverWrapper.getDeclaredField("mLastVersion");
                fieldLastVersion.setAccessible(true);

                // get livedata's version
                Field fieldVersion = classLiveData.getDeclaredField("mVersion");
                fieldVersion.setAccessible(true);
                Object objectVersion = fieldVersion.get(this);

                // set wrapper's version
                fieldLastVersion.set(objectWrapper, objectVersion);

            } catch (Exception e) {
            }
        }
    }
}

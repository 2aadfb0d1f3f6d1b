package unnamed;

/**
 * Common type of the recording-storage units: the cloud one (CloudStorageApiUnit) and the TF-card
 * one on the camera (LocalStorageApiUnit). The url is the cloud storage address of the camera.
 */
public abstract class StorageApiUnit {

    public abstract void getCalendar(String url, String deviceId, String accessKey, String timezone, ApiCallback listener);

    public abstract void getGroupList(String url, String deviceId, String accessKey, String timezone, long startTime, long endTime, ApiCallback listener);
}

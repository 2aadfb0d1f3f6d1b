package unnamed;

import java.util.Objects;

/**
 * The cover image of a recording, loaded by the image loader: the device, the date and time of
 * the recording, the stream index and the file path where the image is kept.
 */
public final class ImageKey {
    public final String deviceId;
    public final String date;
    public final int time;
    public final int index;
    public final String path;

    public ImageKey(String deviceId, String date, int time, int index, String path) {
        this.deviceId = deviceId;
        this.date = date;
        this.time = time;
        this.index = index;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageKey)) {
            return false;
        }
        ImageKey k = (ImageKey) o;
        return time == k.time && index == k.index && Objects.equals(deviceId, k.deviceId)
                && Objects.equals(date, k.date) && Objects.equals(path, k.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, date, time, index, path);
    }
}

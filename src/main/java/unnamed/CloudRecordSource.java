package unnamed;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * A source of a camera's recorded groups: the cloud (CloudRecordRepository), the TF card over
 * HTTP (RecordGroupRequest) or over P2P (RecordListLoader). ModeRoutingDownloader picks one.
 */
public interface CloudRecordSource {

    /** Deletes the groups from first to last. */
    void syncGroups(String site, Camera camera, GroupListBean.GroupInfo first, GroupListBean.GroupInfo last, ApiCallback callback);

    /** Deletes the groups of one day with the given ids. */
    void fetchRecords(String site, Camera camera, long day, List<String> groupIds, ApiCallback callback);

    /** The groups of one day between start and end. */
    void downloadRange(String site, Camera camera, long day, long start, long end, ApiCallback callback);

    void cancel();

    int getState();

    /** The days that hold records. */
    void requestFile(String site, Camera camera, ApiCallback callback);

    /** The record screen's mode for this camera. */
    void requestSnapshot(Camera camera, ApiCallback callback);
}

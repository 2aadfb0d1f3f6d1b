/*
 * Converts recording groups reported by the device into a GroupListBean for an ApiCallback. Each
 * MSG_SD_GROUP becomes a GroupInfo tagged with the camera's device id, and multi-view cameras get
 * extra picture and playlist fields. The list is built even when callback is null, but it is
 * delivered only when a callback is present.
 */
package unnamed;

import com.p2p.MSG_SD_GROUP;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class GroupMessageConverter implements GroupListCallback {
    public final ApiCallback callback;
    public final Camera camera;

    public GroupMessageConverter(ApiCallback callback, Camera camera) {
        this.callback = callback;
        this.camera = camera;
    }

    @Override
    public void onGroupListReceived(List groups) {
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 for an
        // iterable that is not a collection.
        ArrayList converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (Object obj : groups) {
            MSG_SD_GROUP group = (MSG_SD_GROUP) obj;
            GroupListBean.GroupInfo info = new GroupListBean.GroupInfo();
            Camera source = this.camera;
            // Without a camera, did stays null and no extra view fields are set.
            info.did = source != null ? source.deviceId : null;
            info.fps = String.valueOf(group.getFps());
            info.tsStart = group.getStartTime();
            info.tsEnd = group.getEndTime();
            info.recordType = String.valueOf(group.getRecord_type());
            info.duration = String.valueOf(group.getDuration());
            info.groupId = String.valueOf(group.getGroup_id());
            // intraPicture, m3u8Url and the view-specific fields all receive the group id as text.
            info.intraPicture = String.valueOf(group.getGroup_id());
            info.date = group.getDate();
            info.m3u8Url = String.valueOf(group.getGroup_id());
            info.cognitives = group.getAITags();
            // Triple view is checked first, so a triple-view camera fills both the second and
            // third fields and skips the double-view branch.
            if (camera != null && camera.isRealTripleView()) {
                info.intraPicture2 = String.valueOf(group.getGroup_id());
                info.intraPicture3 = String.valueOf(group.getGroup_id());
                info.m3u8Url2 = String.valueOf(group.getGroup_id());
                info.m3u8Url3 = String.valueOf(group.getGroup_id());
            } else if (camera != null && camera.isRealDoubleView()) {
                info.intraPicture2 = String.valueOf(group.getGroup_id());
                info.m3u8Url2 = String.valueOf(group.getGroup_id());
            }
            converted.add(info);
        }
        if (callback != null) {
            GroupListBean result = new GroupListBean();
            result.groups = converted;
            callback.onSuccess(result);
        }
    }
}

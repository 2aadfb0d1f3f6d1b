/*
 * Serves recording data for a camera through the shared P2pDownloadManager. requestSnapshot picks
 * a UI mode from the camera's state, requestFile asks for a calendar, and downloadRange asks for
 * recording groups in a time window. Results reach the ApiCallback through GroupListAdapter or
 * GroupMessageConverter.
 */
package unnamed;

import java.util.List;

import net.jalvinex.network2.model.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.network2.model.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class RecordListLoader implements CloudRecordSource {
   public P2pDownloadManager service;

   public RecordListLoader() {
      this.service = P2pDownloadManager.instance;
   }

   @Override
   public void requestSnapshot(Camera camera, ApiCallback callback) {
      // An offline, switched-off or low-data camera gives OFFLINE before the TF card test is made;
      // a null camera falls through to NO_TF.
      if(camera != null && (camera.isOffline() || camera.isOff() || camera.isSimsLowData())) {
         if(callback != null) {
            callback.onSuccess(RECORD_UI_MODE.OFFLINE);
         }
      } else if(camera != null && camera.isShowTfCardTab() && camera.tfcardConfig != null && camera.tfcardConfig.status == 2) {
         if(callback != null) {
            callback.onSuccess(RECORD_UI_MODE.NORMAL);
         }
      } else if(callback != null) {
         callback.onSuccess(RECORD_UI_MODE.NO_TF);
      }

   }

   @Override
   public void requestFile(String did, Camera camera, ApiCallback callback) {
      // The id comes from camera.deviceId and falls back to an empty string when the camera or its
      // id is null.
      String deviceId = "";
      if(camera != null) {
         String cameraId = camera.deviceId;
         if(cameraId != null) {
            deviceId = cameraId;
         }
      }

      this.service.requestCalendar(deviceId, new GroupListAdapter(callback));
   }

   @Override
   public void syncGroups(String did, Camera camera, GroupListBean.GroupInfo group, GroupListBean.GroupInfo endGroup, ApiCallback callback) {
   }

   @Override
   public void fetchRecords(String did, Camera camera, long dayTimestampMs, List existingGroups, ApiCallback callback) {
   }

   @Override
   public int getState() {
      return 2000;
   }

   @Override
   public void downloadRange(String did, Camera camera, long date, long startTs, long endTs, ApiCallback callback) {
      // The date is formatted with the camera's time zone name, or with null when there is none.
      String timeZone = null;
      if(camera != null) {
         DeviceTimeBean timeConfig = camera.timeConfig;
         if(timeConfig != null) {
            timeZone = timeConfig.tzName;
         }
      }

      String dateStr = DateUtils.formatCompactDateInZone(date, timeZone);
      P2pDownloadManager manager = this.service;
      String deviceId = "";
      if(camera != null) {
         deviceId = camera.deviceId;
         if(deviceId == null) {
            deviceId = "";
         }
      }

      // The converter also receives the camera, for the device id and the multi-view fields.
      manager.requestGroupList(deviceId, dateStr, startTs, endTs, new GroupMessageConverter(callback, camera));
   }

   @Override
   public void cancel() {
   }
}

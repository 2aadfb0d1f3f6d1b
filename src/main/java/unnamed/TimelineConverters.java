/*
 * Converts timeline data between three shapes. A TimelineModel becomes a TimelineEditModel by
 * passing its fields to the constructor in order. A TimelineEditModel becomes a
 * GroupListBean.GroupInfo, with duration and time-zone value turned into strings.
 */
package unnamed;

import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel;

public abstract class TimelineConverters {
  public static final TimelineEditModel toEditModel(TimelineModel model, boolean isEdit) {
     // Argument order must follow the TimelineEditModel constructor; a swap between values of the
     // same type would still compile.
     return new TimelineEditModel(false, model.getId(), model.getDeviceId(), model.getStartTime(), model.getEndTime(), model.getDuration(), model.getTzValue(), model.getTzName(), model.getThumbnail1(), model.getThumbnail2(), model.getThumbnail3(), model.getVideoUrl1(), model.getVideoUrl2(), model.getVideoUrl3(), model.getTags(), model.isMixed(), model.getMixedList());
  }

  public static final GroupListBean.GroupInfo toGroupInfo(TimelineEditModel model) {
      GroupListBean.GroupInfo grp = new GroupListBean.GroupInfo();
      grp.groupId = model.getId();
      grp.did = model.getDeviceId();
      grp.tsStart = model.getStartTime();
      grp.tsEnd = model.getEndTime();
      grp.duration = String.valueOf(model.getDuration());
      grp.tzValue = String.valueOf(model.getTzValue());
      grp.tzName = model.getTzName();
      grp.intraPicture = model.getThumbnail1();
      grp.intraPicture2 = model.getThumbnail2();
      grp.intraPicture3 = model.getThumbnail3();
      grp.m3u8Url = model.getVideoUrl1();
      grp.m3u8Url2 = model.getVideoUrl2();
      grp.m3u8Url3 = model.getVideoUrl3();
      // Tags, the mixed flag and the mixed list are not carried into GroupInfo, and fps is set to
      // the constant "15" rather than taken from the model.
      grp.fps = "15";
      return grp;
   }
}

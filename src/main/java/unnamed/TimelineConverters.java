package unnamed;

import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel;

public abstract class TimelineConverters {
  public static final TimelineEditModel toEditModel(TimelineModel $this$toEditModel, boolean isEdit) {
     return new TimelineEditModel(false, $this$toEditModel.getId(), $this$toEditModel.getDeviceId(), $this$toEditModel.getStartTime(), $this$toEditModel.getEndTime(), $this$toEditModel.getDuration(), $this$toEditModel.getTzValue(), $this$toEditModel.getTzName(), $this$toEditModel.getThumbnail1(), $this$toEditModel.getThumbnail2(), $this$toEditModel.getThumbnail3(), $this$toEditModel.getVideoUrl1(), $this$toEditModel.getVideoUrl2(), $this$toEditModel.getVideoUrl3(), $this$toEditModel.getTags(), $this$toEditModel.isMixed(), $this$toEditModel.getMixedList());
  }

  /**
   * Tags and the mixed fields are not copied into the GroupInfo.
   */
  public static final GroupListBean.GroupInfo toGroupInfo(TimelineEditModel $this$toGroupInfo) {
      GroupListBean.GroupInfo grp = new GroupListBean.GroupInfo();
      grp.groupId = $this$toGroupInfo.getId();
      grp.did = $this$toGroupInfo.getDeviceId();
      grp.tsStart = $this$toGroupInfo.getStartTime();
      grp.tsEnd = $this$toGroupInfo.getEndTime();
      // Numbers become strings here: duration 60 becomes "60".
      grp.duration = String.valueOf($this$toGroupInfo.getDuration());
      grp.tzValue = String.valueOf($this$toGroupInfo.getTzValue());
      grp.tzName = $this$toGroupInfo.getTzName();
      grp.intraPicture = $this$toGroupInfo.getThumbnail1();
      grp.intraPicture2 = $this$toGroupInfo.getThumbnail2();
      grp.intraPicture3 = $this$toGroupInfo.getThumbnail3();
      // The three video URLs map in order to m3u8Url, m3u8Url2 and m3u8Url3, matching the
      // thumbnails.
      grp.m3u8Url = $this$toGroupInfo.getVideoUrl1();
      grp.m3u8Url2 = $this$toGroupInfo.getVideoUrl2();
      grp.m3u8Url3 = $this$toGroupInfo.getVideoUrl3();
      // Frame rate is always "15", whatever the clip had.
      grp.fps = "15";
      return grp;
   }
}

package unnamed;

import java.util.List;

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

/**
 * What the record control tells the screen that shows replay: the cloud offer it shows, the
 * position and group being played, the record source, the records' state and the record list.
 */
public interface ReplayViewListener {
    int getDiscountPercentage();

    boolean isDiscount();

    void onRecordPositionChanged(float position, int state);

    void onCurrentGroupChanged(GroupListBean.GroupInfo group);

    void onRecordTypeChanged(int type);

    void onRecordStatusChanged(RECORD_UI_MODE mode);

    void onRecordDataChanged(List<GroupListBean.GroupInfo> records);
}

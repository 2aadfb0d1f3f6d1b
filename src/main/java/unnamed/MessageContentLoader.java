package unnamed;

import java.util.List;

import net.jalvinex.network2.model.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;

/**
 * Loads the contents of the account's system messages (the message list of the alarm portal) for
 * the main service. A failed request hands on null.
 */
public class MessageContentLoader {

    public interface Callback {
        void onLoaded(List<SystemMsgBean> messageContents);
    }

    public void load(Callback callback) {
        new AlertApiUnit(MainApplication.getApplication()).getSystemMessages(new ApiCallback<List<SystemMsgBean>>() {
            @Override
            public void onSuccess(List<SystemMsgBean> data) {
                callback.onLoaded(data);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onLoaded(null);
            }
        });
    }
}

/*
 * Builds its list in code at onCreate and stacks it in a white vertical layout, shown full width
 * at the bottom of the screen. The list starts with a grey line holding the receiver's name, then
 * at most one status action chosen by sendStatus, then edit and delete. Each action row closes the
 * dialog first and then calls the matching listener method.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

/**
 * What can be done with one receiver of a shared camera: a paused share ("0") can be enabled, an
 * active one ("1") paused, an ended one ("3") shared again; every share can be edited or deleted.
 */
public class ShareMoreDialog extends Dialog {

    public interface ShareMoreListener {
        void activate();

        void reshare();

        void edit();

        void deactivate();

        void delete();
    }

    private final String sendStatus;
    private final String userName;
    private ShareMoreListener listener;

    public ShareMoreDialog(Context context, String sendStatus, String userName) {
        super(context, R.style.NoTitleDialog);
        this.sendStatus = sendStatus;
        this.userName = userName;
    }

    public void setMoreListener(ShareMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.white);
        // A null action leaves this row without a click listener, so tapping the name line does
        // nothing.
        TextView title = option(userName, null);
        title.setTextColor(getContext().getResources().getColor(R.color.gray_second));
        content.addView(title);
        // TextUtils.equals treats a null status as a plain mismatch. Any other value, such as "2",
        // adds no status row and leaves only edit and delete.
        if (TextUtils.equals(sendStatus, "0")) {
            content.addView(option(getContext().getString(R.string.set_share_enable), () -> listener.activate()));
        } else if (TextUtils.equals(sendStatus, "1")) {
            content.addView(option(getContext().getString(R.string.set_share_disable), () -> listener.deactivate()));
        } else if (TextUtils.equals(sendStatus, "3")) {
            content.addView(option(getContext().getString(R.string.set_share_again), () -> listener.reshare()));
        }
        content.addView(option(getContext().getString(R.string.me_edit), () -> listener.edit()));
        content.addView(option(getContext().getString(R.string.common_delete), () -> listener.delete()));
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private TextView option(String text, Runnable action) {
        TextView view = new TextView(getContext());
        // Converts 16 dp to pixels, truncated; at density 2.75 this gives 44 px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        if (action != null) {
            view.setOnClickListener(v -> {
                // Dismisses first. With no listener set, a tap only closes the dialog, so the
                // lambdas never run against a null listener.
                dismiss();
                if (listener != null) {
                    action.run();
                }
            });
        }
        return view;
    }
}

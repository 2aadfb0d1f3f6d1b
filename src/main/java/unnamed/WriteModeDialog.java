/*
 * Builds the two choices in code as rows of a white vertical list, cover first and stop second;
 * option makes each row and its click handler, which calls the matching callback method when a
 * callback is set and then dismisses. The lambdas read the callback field only at tap time, so
 * setCallback may come before or after the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

/**
 * Asks what the camera does when its card is full: overwrite the oldest recordings or stop
 * recording. Either choice calls the callback and closes.
 */
public class WriteModeDialog extends Dialog {

    public interface Callback {
        void onStop();

        void onCover();
    }

    private Callback callback;

    public WriteModeDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.white);
        // Row order on screen: cover above stop.
        content.addView(option(R.string.set_tfcard_full_action_cover, () -> callback.onCover()));
        content.addView(option(R.string.set_tfcard_full_action_stop, () -> callback.onStop()));
        setContentView(content);
    }

    private TextView option(int text, Runnable onChosen) {
        TextView view = new TextView(getContext());
        // 16 dp in pixels, so on a screen of density 2.0 each side gets 32.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(text);
        view.setOnClickListener(v -> {
            // The null check guards both choices in one place; with no callback set, a tap only
            // closes the dialog.
            if (callback != null) {
                onChosen.run();
            }
            dismiss();
        });
        return view;
    }
}

package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

/**
 * The incoming visitor call of a doorbell: the device name, the time left to answer, and an
 * answer and a decline button. Answering asks the listener whether the call may close
 * (canDismiss); declining tells it to close (onDismiss).
 */
public class VisitorCallView extends LinearLayout {

    public interface OnBackListener {
        boolean canDismiss();

        void onDismiss();
    }

    public OnBackListener backListener;
    private final TextView deviceNameText;
    private final TextView declineTimeText;
    private final Button answerButton;
    private final Button declineButton;

    public VisitorCallView(Context context) {
        this(context, null);
    }

    public VisitorCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        deviceNameText = new TextView(context);
        deviceNameText.setTextSize(20);
        deviceNameText.setTextColor(Color.WHITE);
        addView(deviceNameText);
        declineTimeText = new TextView(context);
        declineTimeText.setTextColor(Color.WHITE);
        addView(declineTimeText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        declineButton = new Button(context);
        declineButton.setText(R.string.home_visitor_call_decline);
        declineButton.setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
        declineButton.setTextColor(Color.WHITE);
        answerButton = new Button(context);
        answerButton.setText(R.string.home_visitor_call_answer);
        answerButton.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        answerButton.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        buttons.addView(declineButton, lp);
        buttons.addView(answerButton, new LayoutParams(lp));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        answerButton.setOnClickListener(v -> {
            if (backListener != null && backListener.canDismiss()) {
                setButtonsEnabled(false);
            }
        });
        declineButton.setOnClickListener(v -> {
            setButtonsEnabled(false);
            if (backListener != null) {
                backListener.onDismiss();
            }
        });
    }

    private void setButtonsEnabled(boolean enabled) {
        answerButton.setEnabled(enabled);
        declineButton.setEnabled(enabled);
    }

    /**
     * Ready for a new call: both buttons work again and the time text is cleared.
     */
    public void resetState() {
        setButtonsEnabled(true);
        declineTimeText.setText("");
        setVisibility(VISIBLE);
    }

    public void setTextDeviceName(String name) {
        deviceNameText.setText(name);
    }

    public void setTextDeclineTime(String text) {
        declineTimeText.setText(text);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

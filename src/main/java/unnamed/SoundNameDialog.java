/*
 * Full-screen-themed dialog that collects a name, preset from initialName, and passes the trimmed,
 * non-empty text to a listener. The confirm button reports the name and dismisses; the close
 * button only dismisses. The views are looked up in onCreate, so onClick relies on onCreate having
 * run.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class SoundNameDialog extends Dialog implements View.OnClickListener {

    public ImageView closeButton;
    public TextView confirmButton;
    public MaterialEditText nameInput;
    /**
     * Set only by the one-argument constructor, which the two-argument one also runs; onCreate
     * needs it to size the window.
     */
    public Context context;
    public SoundNameListener listener;
    public String initialName;

    public interface SoundNameListener {
        void onNameEntered(String name);
    }

    public void setListener(SoundNameListener listener) {
        this.listener = listener;
    }

    public SoundNameDialog(Context context, String initialName) {
        this(context);
        // Assigned before the dialog is shown, so onCreate can still put it into the input field.
        this.initialName = initialName;
    }

    public SoundNameDialog(Context context) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public SoundNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // A null text returns without dismissing.
            if (nameInput.getText() == null) return;

            // Surrounding spaces are cut, so "  Rain  " is passed on as "Rain"; text made only of
            // spaces leaves the dialog open.
            final String name = nameInput.getText().toString().trim();

            if (!TextUtils.isEmpty(name)) {
                if (listener != null) {
                    listener.onNameEntered(name);
                }
                dismiss();
            }
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_soothing_sound_name);
        setCancelable(false);

        final Window window = getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is fixed at 327 dp converted to pixels; the height follows the content.
        wlp.width = DensityUtil.dp2px(context, 327);
        window.setAttributes(wlp);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        setCanceledOnTouchOutside(true);

        closeButton = (ImageView) findViewById(R.id.iv_close);
        confirmButton = (TextView) findViewById(R.id.btn_ok);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        nameInput = (MaterialEditText) findViewById(R.id.met_name);

        // An empty or null initialName leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(initialName)) {
            nameInput.setText(initialName);
        }
    }
}

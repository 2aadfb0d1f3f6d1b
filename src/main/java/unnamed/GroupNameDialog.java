/*
 * Fixed-width dialog that asks for a name, optionally prefilled, and hands the trimmed entry to a
 * NameConfirmListener. onCreate inflates the layout and wires both buttons to onClick, which
 * either confirms and dismisses or only dismisses. The views exist only after onCreate, and the
 * context field used for sizing is set through the Context constructor chain.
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

public class GroupNameDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public String initialName;
    public ImageView closeView;
    public TextView okButton;
    /**
     * May stay null; onClick then simply dismisses after a valid entry.
     */
    public NameConfirmListener listener;
    public MaterialEditText nameInput;

    public interface NameConfirmListener {
        void onNameConfirmed(String str);
    }

    public GroupNameDialog(Context context) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public void setListener(NameConfirmListener listener) {
        this.listener = listener;
    }

    public GroupNameDialog(Context context, String initialName) {
        this(context);
        this.initialName = initialName;
    }

    public GroupNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v == this.okButton) {
            String name = null;
            // A null text leaves name null, which TextUtils.isEmpty treats the same as blank.
            if (this.nameInput.getText() != null) {
                name = this.nameInput.getText().toString().trim();
            }
            
            // Blank or whitespace-only input keeps the dialog open without calling the listener;
            // for example "  " trims to "" and returns here.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            NameConfirmListener callback = this.listener;
            if (callback != null) {
                callback.onNameConfirmed(name);
            }
            dismiss();
        } else if (v == this.closeView) {
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_name);
        setCancelable(false);
        Window dmWindow = getWindow();
        WindowManager.LayoutParams params = dmWindow.getAttributes();
        // The dialog is centered at content height.
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtil.dp2px(this.context, 327);
        dmWindow.setAttributes(params);
        // A ColorDrawable made with no color is transparent, replacing the theme's window
        // background so only the layout's own background shows.
        dmWindow.setBackgroundDrawable(new ColorDrawable());
        setCanceledOnTouchOutside(true);
        // Views are looked up only after setContentView, since before it findViewById would return
        // null.
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.okButton = (TextView) findViewById(R.id.btn_ok);
        this.closeView.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.nameInput = (MaterialEditText) findViewById(R.id.met_name);
        // An empty or null initial name leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(this.initialName)) {
            this.nameInput.setText(this.initialName);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class CloudDisableTipDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public Button mBtnGoSetting;
    public Button mBtnKnown;
    public ImageView mClose;
    public TextView mTvTip;

    /**
     * May stay null; each click handler checks it before calling.
     */
    public DialogActionListener listener;

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public CloudDisableTipDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_go_setting) {
            if (listener != null) {
                listener.onGoSetting();
            }
        } else if (v.getId() == R.id.btn_i_know || v.getId() == R.id.iv_close) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloud_disable_tip);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) mContext;
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = width;
        p.gravity = Gravity.CENTER;
        // Overwrites the screen width set just above, so the final width is 325 dp converted to
        // pixels.
        p.width = DensityUtil.dp2px(mContext, 325);
        window.setAttributes(p);
        // Touching outside cancels the dialog, which does not pass through onClick, so neither
        // listener method is called then.
        setCanceledOnTouchOutside(true);

        mTvTip = (TextView) findViewById(R.id.tv_receive);
        mBtnGoSetting = (Button) findViewById(R.id.btn_go_setting);
        mClose = (ImageView) findViewById(R.id.iv_close);
        mBtnKnown = (Button) findViewById(R.id.btn_i_know);

        mBtnGoSetting.setOnClickListener(this);
        mBtnKnown.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    public interface DialogActionListener {
        void onGoSetting();

        void onConfirm();
    }

}

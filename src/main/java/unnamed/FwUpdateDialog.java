package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.jalvinex.network2.model.bean.NewVersionBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.DialogFwUpdateBinding;

/**
 * Offers the camera's new firmware: shows the version, warns a battery camera to keep its
 * charge, and calls the listener when the user chooses to update.
 */
public class FwUpdateDialog extends Dialog {

    public interface OnUpdateListener {
        void onUpdate();
    }

    private final boolean isBattery;
    private OnUpdateListener listener;
    private NewVersionBean version;
    private DialogFwUpdateBinding binding;

    public FwUpdateDialog(Context context, boolean isBattery) {
        super(context, R.style.NoTitleDialog);
        this.isBattery = isBattery;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog for this version. */
    public void showVersion(NewVersionBean version) {
        this.version = version;
        show();
        if (binding != null) {
            fill();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFwUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnOk.setText(R.string.goto_upgrade);
        binding.btnOk.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onUpdate();
            }
        });
        binding.flCancel.setOnClickListener(v -> dismiss());
        fill();
    }

    private void fill() {
        binding.tvTips.setVisibility(isBattery ? View.VISIBLE : View.GONE);
        binding.tvTips.setText(R.string.set_battery_low_update_tips);
        binding.mkContent.loadMarkdown(version == null || version.version == null ? "" : version.version);
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.DialogAlertDetailBinding;

/**
 * The action sheet of one alert row (dialog_alert_detail): download, share, delete and cancel.
 * Each action closes the sheet before it reaches the listener.
 */
public class AppHostInfo extends Dialog {

    public interface ActionListener {
        /** Download the alert's clip or pictures. */
        void onShare();

        /** Share the alert's clip or pictures. */
        void onPlay();

        void onDelete();
    }

    private final DialogAlertDetailBinding binding;
    private ActionListener actionListener;

    public AppHostInfo(Context context) {
        super(context, R.style.NoTitleDialog);
        binding = DialogAlertDetailBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.tvDownload.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) actionListener.onShare();
        });
        binding.tvShare.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) actionListener.onPlay();
        });
        binding.tvDelete.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) actionListener.onDelete();
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    /** True for the owner's camera: only then is deleting offered. */
    public void setShareMode(boolean shareMode) {
        binding.tvDelete.setVisibility(shareMode ? View.VISIBLE : View.GONE);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}

/*
 * Shows a fixed-width, centered warning dialog for a failed subscription cancellation, with a
 * colored tap target inside its message. onCreate inflates the layout, sizes the window, hides
 * both buttons and sets the title, so the user leaves through the close icon or through the link.
 * Tapping the link calls the listener's onConfirm and then dismisses, but only after setListener
 * has supplied a listener; with none set, the link does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class ConfirmDialog2 extends Dialog {
    public Button continueButton;
    public Button cancelButton;
    public TextView titleView;
    public ImageView closeView;
    public Context context;
    public TextView contextView;
    public Listener listener;

    public ConfirmDialog2(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    /**
     * Calls onConfirm before dismissing, so the listener runs while the dialog is still showing;
     * without a listener the dialog stays open.
     */
    public final void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
            ConfirmDialog2.this.dismiss();
        }
    }

    /**
     * Dismisses without notifying the listener, and only when one is set.
     */
    public final void onCancelClick(View v) {
        if (listener != null) {
            ConfirmDialog2.this.dismiss();
        }
    }

    /**
     * Unlike the other handlers, closes the dialog whether or not a listener exists.
     */
    public final void onCloseClick(View v) {
        ConfirmDialog2.this.dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);

        // Together with setCancelable(false), neither taps outside nor the back key close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 290 dp is converted to pixels for the device density, so the dialog keeps the same
        // physical width on every screen.
        layoutParams.width = DensityUtil.dpToPx(context, 290);
        window.setAttributes(layoutParams);
        // A ColorDrawable created with no color is transparent, which removes the default window
        // background behind the layout.
        window.setBackgroundDrawable(new ColorDrawable());

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        continueButton = (Button) findViewById(R.id.btn_continue);
        titleView = (TextView) findViewById(R.id.tv_title);
        closeView = (ImageView) findViewById(R.id.iv_close);
        contextView = (TextView) findViewById(R.id.tv_context);

        // The hidden buttons keep the click handlers set below, but the user cannot tap them.
        cancelButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        titleView.setText(R.string.cloud_cancel_subscription_fail);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        contextView.setMovementMethod(LinkMovementMethod.getInstance());
        contextView.setText(SpanUtils.buildClickableText(context.getString(R.string.cloud_cancel_fail_tips),
                context.getString(R.string.cloud_cancel_fail_tips_color),
                context.getColor(R.color.colorPrimary), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onConfirm();
                            ConfirmDialog2.this.dismiss();
                        }
                    }
                }));

        continueButton.setOnClickListener((v) -> {
            this.onConfirmClick(v);
        });

        cancelButton.setOnClickListener((v) -> {
            this.onCancelClick(v);
        });

        closeView.setOnClickListener((v) -> {
            this.onCloseClick(v);
        });
    }

    public interface Listener {
        void onConfirm();
    }
}

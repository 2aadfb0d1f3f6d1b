/*
 * Fragment for one step of adding a gateway, shown inside AddGControlActivity. At view creation it
 * reads an optional "isBind" argument and fills the image, title and note for either bind mode or
 * normal mode. Its two click targets lead onward. The confirm button checks that the activity
 * holds a pre-bind token. It then uses the Wi-Fi binding and connection state to choose between a
 * location dialog, step 3 and step 2. The prompt text opens a separate help screen instead.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.wansviewplus.R;
import unnamed.ImageLoader;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddGConfigurationFragment extends Fragment {

    @BindView(R.id.btn_wifi_mode_heard_voice)
    Button mHeardVoice;
    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;

    @BindView(R.id.iv_image_gateway)
    ImageView mImage;
    @BindView(R.id.textView4)
    TextView mTitle;
    @BindView(R.id.textView5)
    TextView mNote;
    private View rootView;
    /**
     * Set in onCreateView from the host activity, so it is null before the view is created.
     */
    public AddGControlActivity activity;
    /**
     * 是否为bind设备，默认为false
     */
    private boolean bindMode = false;

    /**
     * Sets no arguments, so a fragment made here stays in normal mode unless the caller adds an
     * "isBind" argument afterwards.
     */
    public static AddGConfigurationFragment newInstance() {
        AddGConfigurationFragment fragment = new AddGConfigurationFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_configuration_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The host must be an AddGControlActivity, or this cast throws ClassCastException.
        activity = (AddGControlActivity) getActivity();
        // Arguments are read before updateViews so that it sees the final bindMode.
        Bundle arg = getArguments();
        if (arg != null) {
            bindMode = arg.getBoolean("isBind", false);
        }
        updateViews();
        return rootView;
    }

    /**
     * Bind mode sets the image, the title and a start-aligned note. Normal mode sets a different
     * image and a note with the add_red_blue_LEDs substring highlighted in gray_first, and keeps
     * the layout's own title.
     */
    private void updateViews() {

        if (bindMode) {
            ImageLoader.getInstance().load(AddGConfigurationFragment.this.getContext(), R.drawable.gateway_add_open, mImage);
            mTitle.setText(getString(R.string.tittle_add_device_with_cloud));
            mNote.setText(getString(R.string.gateway_add_description1));
            mNote.setGravity(Gravity.START);
        } else {
            ImageLoader.getInstance().load(AddGConfigurationFragment.this.getContext(), R.drawable.add_gateway_type4, mImage);
            // Uses activity as the Context for the color, so it relies on activity being assigned
            // earlier in onCreateView.
            mNote.setText(SpanUtils.highlight(getResources().getString(R.string.gateway_add_description2), getResources().getString(R.string.add_red_blue_LEDs), ContextCompat.getColor(activity, R.color.gray_first)));
        }

    }

    @OnClick({R.id.btn_wifi_mode_heard_voice, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_mode_heard_voice:
                // Without a pre-bind token nothing can continue, so an error toast is shown and
                // the step stays as it is.
                if (TextUtils.isEmpty(activity.preBindToken)) {
                    ToastUtils.showMessage(activity.getString(R.string.common_error));
                    return;
                }
                // Not bound and not failed goes to the location dialog. Bound, not failed and on
                // the current Wi-Fi goes to step 3. Every other case goes to step 2, e.g. bound
                // but with Wi-Fi failed.
                if (!WifiHelper.isBound(activity) && !activity.isWifiFailed()) {
                    activity.showLocationDialog();
                } else if (WifiHelper.isBound(activity) && !activity.isWifiFailed() && activity.isCurrentWifi()) { //绑定+已连接成功
                    activity.switchStep(3);
                } else {
                    activity.switchStep(2);
                }
                break;
            case R.id.tv_no_vice_prompt:
                // Starts AddDeviceNotFlashActivity and passes the value 14.
                AddDeviceNotFlashActivity.start(getActivity(), 14);
                break;
        }
    }

}

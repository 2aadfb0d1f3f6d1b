/*
 * Shows a screen whose button opens the system Wi-Fi settings, so the user can join a network
 * there. The prompt text from the layout is hidden once the view is created.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;

public class AddSoftSecondFragment extends Fragment {


    private Button wifiSettingsButton;
    private TextView tipView;

    /**
     * A public no-argument constructor is needed so the framework can recreate the fragment, and
     * newInstance calls it with no arguments.
     */
    public AddSoftSecondFragment() {
        AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();
    }

    public static AddSoftSecondFragment newInstance() {
        return new AddSoftSecondFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_soft_second, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set in onViewCreated because the button exists only after onCreateView
        // has inflated the layout.
        wifiSettingsButton = view.findViewById(R.id.btn_into_wifi_set);
        wifiSettingsButton.setOnClickListener(view1 -> openWifiSettings());
        tipView = view.findViewById(R.id.tv_no_vice_prompt);
        ImageView image = view.findViewById(R.id.iv_image_gateway);
        tipView.setVisibility(View.GONE);
    }

    private void openWifiSettings() {
        // ACTION_WIFI_SETTINGS opens the platform Wi-Fi settings screen. startActivity needs the
        // fragment to be attached.
        Intent wireless_connect_intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wireless_connect_intent);
    }
}

package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.databinding.FragmentAddGHotspotBinding;

/**
 * Step 2 of the gateway hotspot pairing (AddGControlActivity): asks the user to join the gateway's
 * hotspot in the system Wi-Fi settings. The activity checks the connection again when the settings
 * screen returns (request code 112).
 */
public class AddGHotspotFragment extends Fragment {

    private static final int REQUEST_WIFI_SETTINGS = 112;

    public static AddGHotspotFragment newInstance() {
        return new AddGHotspotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAddGHotspotBinding binding = FragmentAddGHotspotBinding.inflate(inflater, container, false);
        binding.btnIntoWifiSet.setOnClickListener(v ->
                requireActivity().startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS));
        return binding.getRoot();
    }
}

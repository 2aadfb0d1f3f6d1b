/*
 * Shows the second soft-AP add-device step. It inflates its layout, wires the next button and the
 * no-voice prompt, and titles the page with the host activity's device name when one is set. Next
 * calls confirmSecondStep on the AddDeviceControlActivity. The prompt first opens a ConfirmDialog
 * and calls onNoVoiceConfirmed only if the user confirms. Each call into the activity is skipped
 * when getActivity returns null.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.soft.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.addDevice.soft.AddDeviceControlActivity;

import unnamed.ConfirmDialog;

public class AddSoftSecondFragment extends Fragment {

    private Button nextButton;
    private TextView promptView;

    /**
     * No arguments are attached, so this fragment reads all its state from the host activity.
     */
    public static AddSoftSecondFragment newInstance() {

        return new AddSoftSecondFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_soft_second, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, after onCreateView has returned the inflated layout.
        nextButton = view.findViewById(R.id.add_soft_second_next);
        nextButton.setOnClickListener(v -> onNextClicked(v));
        promptView = view.findViewById(R.id.no_vice_prompt);
        promptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPromptClicked();
            }
        });

        AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();
        // TextUtils.isEmpty treats both null and an empty name as absent, so the layout's own
        // title is kept in either case.
        if (activity != null && !TextUtils.isEmpty(activity.deviceName)) {
            ((TextView) view.findViewById(R.id.add_soft_qq_title)).setText(String.format(getString(R.string.add_soft_title),activity.deviceName));
        }
    }

    private void onPromptClicked() {
        showConfirmDialog();
    }

    private void onNextClicked(View v) {
        proceed();
    }

    /**
     * Looks up the activity at click time, so a click after the fragment is detached does nothing.
     */
    private void proceed() {
        AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();
        if (activity != null) {
            activity.confirmSecondStep();
        }
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The activity is fetched when the user confirms, not when the dialog opened, so a
                // detach while the dialog is showing skips the call.
                AddDeviceControlActivity activity = (AddDeviceControlActivity) getActivity();
                if(activity!=null){
                    activity.onNoVoiceConfirmed();
                }
            }
        });
        dialog.show();
    }

}

/*
 * Shows the first step of an add-device flow. It picks a title, a note and an illustration from
 * the host activity's add type and an "isBind" argument, and routes the main button to the next
 * step. The fragment must be hosted by AddDeviceControlActivity, cast in onCreateView, because it
 * relies on that activity for the add type, the token, Wi-Fi checks and step switching.
 * ButterKnife binds the views in onCreateView, and the stored Unbinder releases them in
 * onDestroyView.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.annotation.SuppressLint;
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
import butterknife.Unbinder;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import unnamed.ImageLoader;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;

public class AddSoftFirstFragment extends Fragment {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.btn_flash)
    Button mHeardVoice;
    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;
    @BindView(R.id.iv_image_gateway)
    ImageView mImage;
    @BindView(R.id.textView4)
    TextView mTitle;
    @BindView(R.id.textView5)
    TextView mNote;
    /**
     * Set in onCreateView by casting getActivity(). It is null before that, so updateUi and the
     * click handler may only run after view creation.
     */
    public AddDeviceControlActivity activity;
    /**
     * Read from the "isBind" argument. It stays false when there are no arguments or no such key,
     * and only the type 14 branch of updateUi looks at it.
     */
    private boolean isBind = false;

    /**
     * Sets the generic title and note first, so add types without their own texts keep them. Each
     * listed type then loads its image, and types 11, 12 and 18 replace the note with the flash
     * tip. Any other type keeps the defaults and loads no image, so the ImageView shows whatever
     * the layout gives it. This needs bound views and a set activity.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateUi() {
        mTitle.setText(getString(R.string.tittle_add_device_with_cloud));
        mNote.setText(getString(R.string.gateway_add_description1));
        mNote.setGravity(Gravity.START);
        int mode = activity.getAddType();
        if (mode == 6) {
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_k3, mImage);
        } else if (mode == 8) {
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_q3, mImage);
        } else if (mode == 9) {
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_q5, mImage);
        } else if (mode == 7) {
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_k5, mImage);
        } else if (mode == 11) {
            mNote.setText(R.string.add_check_double_flash_tips);
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_w4, mImage);
        } else if (mode == 12) {
            mNote.setText(R.string.add_check_double_flash_tips);
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_w5, mImage);
        } else if (mode == 10) {
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_q6, mImage);
        } else if (mode == 13) {
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_w9, mImage);
        } else if (mode == 18) {
            mNote.setText(R.string.add_check_double_flash_tips);
            ImageLoader.getInstance().load(activity, R.drawable.ic_pair_configuration_w6, mImage);
        } else if (mode == 14) {
            // For type 14 the flag picks one of two screens. When true, it shows the open
            // illustration and sets the same texts as the defaults. When false, it shows a
            // formatted title, another image and a note passed through SpanUtils.highlight with a
            // gray colour.
            if (isBind) {
                ImageLoader.getInstance().load(activity, R.drawable.gateway_add_open, mImage);
                mTitle.setText(getString(R.string.tittle_add_device_with_cloud));
                mNote.setText(getString(R.string.gateway_add_description1));
            } else {
                mTitle.setText(String.format(getString(R.string.gateway_add_add), getString(R.string.Addbyuid_summary_name_gateway)));
                ImageLoader.getInstance().load(activity, R.drawable.add_gateway_type4, mImage);
                mNote.setText(SpanUtils.highlight(getResources().getString(R.string.gateway_add_description2), getResources().getString(R.string.add_red_blue_LEDs),
                        ContextCompat.getColor(activity, R.color.gray_first)));
            }
        }
    }

    /**
     * Creates the fragment with no arguments, so isBind stays false unless the caller sets
     * arguments before the view is created.
     */
    public static AddSoftFirstFragment newInstance() {
        return new AddSoftFirstFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.add_soft_first_fragment, container, false);
        // Binding has to come before updateUi, which writes to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (AddDeviceControlActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBind = bundle.getBoolean("isBind", false);
        }
        // Runs after isBind is read, so that type 14 takes the right branch.
        updateUi();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the unbinder after use, because the binding's unbind throws IllegalStateException
        // on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }



    /**
     * Handles two views. Without a token, the main button only asks the activity for a pre-bind
     * and returns, so a later tap repeats all the checks. With a token, Wi-Fi state picks the
     * step. Step 3 is shown only when Wi-Fi is connected, the activity's current-Wi-Fi check is
     * false and its Wi-Fi-failed flag is set. If either Wi-Fi is connected or the current-Wi-Fi
     * check holds, step 2 is shown instead. Example: connected true, current false, failed false
     * gives step 2. With neither, the location dialog opens.
     */
    @OnClick({R.id.btn_flash, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_flash) {
            if (TextUtils.isEmpty(activity.token)) {
                activity.requestPreBind();
                return;
            }
            if (WifiHelper.isWifiConnected(activity) || activity.isCurrentWifi()) {
                if (WifiHelper.isWifiConnected(activity) && !activity.isCurrentWifi() && activity.isWifiFailed()) {
                    activity.showStep(3);
                } else {
                    activity.showStep(2);
                }
            } else {
                activity.showLocationDialog();
            }
        } else if (id == R.id.tv_no_vice_prompt) {
            // The prompt text opens AddDeviceNotFlashActivity and passes the current add type.
            AddDeviceNotFlashActivity.start(getActivity(),activity.getAddType());
        }
    }


}

/*
 * Shows the first soft-AP add-device step. It inflates and binds the layout, reads an isBind
 * argument and the host AddDeviceControlActivity, then sets the title, note and image from the
 * model family reported by DeviceModelChecker and from the activity's device type. For the voice,
 * hub, smart and WifiV families, a confirmation checkbox row is shown and the next button advances
 * only once the box is checked. Other families advance directly. The no-voice link opens
 * AddDeviceNotFlashActivity for the same device type.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.soft.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.jalvinex.wansviewplus.main.device.addDevice.DeviceAddTypeHelper;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.soft.SoftApModel;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

import unnamed.ImageLoader;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
public class AddSoftFirstFragment extends Fragment {


    @BindView(R.id.add_soft_first_next)
    Button mHeardVoice;
    @BindView(R.id.no_vice_prompt)
    TextView mNoVicePrompt;
    @BindView(R.id.add_soft_first_image)
    ImageView mImage;
    @BindView(R.id.cb_check)
    AppCompatCheckBox cb_check;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are valid only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.add_soft_qq_title)
    TextView mTitle;
    @BindView(R.id.add_soft_qq_note)
    TextView mNote;
    private View rootView;
    public AddDeviceControlActivity activity;
    private SoftApModel softApModel;
    /**
     * Defaults to false when no arguments were set. It changes the texts only for device type 14.
     */
    private boolean isBind = false;

    /**
     * No arguments are attached here, so isBind stays false unless the caller sets arguments
     * itself.
     */
    public static AddSoftFirstFragment newInstance() {
        return new AddSoftFirstFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_soft_first, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The cast requires the host to be an AddDeviceControlActivity. refreshUi reads the device
        // type from it and also uses it as the Context for colours and drawables.
        activity = (AddDeviceControlActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBind = bundle.getBoolean("isBind", false);
        }
        if (activity != null) {
            // Scoping the provider to the activity hands the same SoftApModel instance to every
            // fragment that asks with that activity.
            softApModel = new ViewModelProvider(activity).get(SoftApModel.class);
        }
        // Must run after bind and after activity is set, because refreshUi writes to the bound
        // views and reads the type from the activity.
        refreshUi();
        return rootView;
    }

    @SuppressLint("StringFormatInvalid")
    private void refreshUi() {
        // These are defaults that later branches overwrite. For example, a flash model with type
        // 11 ends with station_mode_prompt_six, after passing through des_eight and then
        // des_seven.
        mTitle.setText(getString(R.string.add_device_soft_ensure_device_soft_prompt));
        mNote.setText(getString(R.string.add_device_soft_ensure_device_soft_prompt_des_eight));
        mNote.setGravity(Gravity.START);
        int type = activity.getDeviceType();
        // setType is called before imageResource is read, so the image id is taken after the
        // helper has been given the current type.
        final DeviceAddTypeHelper helper = DeviceAddTypeHelper.getInstance(activity);
        helper.setType(type);
        if (DeviceModelChecker.isFlash() || DeviceModelChecker.isPlain()) {
            mNote.setText(getString(R.string.add_device_soft_ensure_device_soft_prompt_des_seven));
            ImageLoader.getInstance().loadResourceWithContext(this, helper.imageResource.getResId(), mImage);
            if (type == 11) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            } else if (type == 12) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            } else if (type == 18) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            } else if (type == 26 || type == 29 || type == 33 || type == 30 || type == 31) {
                mNote.setText(2132017269);
            } else if (type == 14) {
                // Only type 14 looks at isBind. When it is true, the default title is kept and the
                // note becomes des_twelve. Otherwise, the title is formatted with app_099 and the
                // note is highlighted.
                if (isBind) {
                    mTitle.setText(getString(R.string.add_device_soft_ensure_device_soft_prompt));
                    mNote.setText(getString(R.string.add_device_soft_ensure_device_soft_prompt_des_twelve));
                } else {
                    mTitle.setText(String.format(getString(R.string.add_device_known_open_lamp_monitoring_prompt_two),getString(R.string.app_099)));
                    mNote.setText(SpanUtils.highlight(getResources().getString(R.string.add_device_soft_ensure_device_soft_prompt_des_thirteen),
                            getResources().getString(R.string.home_005), ContextCompat.getColor(activity, R.color.colorTextTip)));
                }
            }
        } else if (DeviceModelChecker.isLegacy()) {
            // Legacy models load through loadImage rather than loadResourceWithContext. Among
            // legacy types, only type 4 gets a different note here.
            ImageLoader.getInstance().loadImage(this, helper.imageResource.getResId(), mImage);
            if (type == 4) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            }
        }
        // Both branches below set the image directly from the helper's resource id, after any
        // ImageLoader request made above.
        if (DeviceModelChecker.isVoice() || DeviceModelChecker.isHub() ||DeviceModelChecker.isSmart()||DeviceModelChecker.isWifiV()) {
            mImage.setImageResource(helper.imageResource.getResId());
            // Reveals the checkbox row and restyles the next button. onViewClicked tests the same
            // four families, so the checkbox gate applies only where the row is visible.
            ll_choose.setVisibility(View.VISIBLE);
            mHeardVoice.setText(R.string.task_216);
            mHeardVoice.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_soild_corner_ff7b22_side));
        } else {
            mImage.setImageResource(helper.imageResource.getResId());
            // For families without the checkbox, types 4, 42 and 103 get station_mode_prompt_six,
            // replacing any note chosen earlier.
            if (type == 4) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            } else if (type == 42) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            } else if (type == 103) {
                mNote.setText(R.string.add_device_soft_station_mode_prompt_six);
            }
        }
        // Registered for every family, including those whose checkbox row stays hidden. Unchecking
        // restores the same background that was set for the checkbox families.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mHeardVoice.setBackground(ContextCompat.getDrawable(activity, isChecked ? 2131232086 : R.drawable.shape_soild_corner_ff7b22_side));
            }
        });
    }

    /**
     * Shared handler for the next button and the no-voice prompt, told apart by view id.
     */
    @OnClick({R.id.add_soft_first_next, R.id.no_vice_prompt})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_soft_first_next) {
            if (DeviceModelChecker.isHub() || DeviceModelChecker.isVoice() || DeviceModelChecker.isSmart()||DeviceModelChecker.isWifiV()) {
                // An unchecked box shows the app_014 toast and keeps the user on this step.
                if (!cb_check.isChecked()) {
                    ToastUtils.show(R.string.app_014);
                } else {
                    activity.nextStep();
                }
            } else {
                activity.nextStep();
            }
        } else if (view.getId() == R.id.no_vice_prompt) {
            // Passes the activity's current device type so the next screen matches this one.
            AddDeviceNotFlashActivity.start(getActivity(), activity.getDeviceType());
        }
    }

    /**
     * After unbind the view fields are null, so refreshUi must not run until onCreateView binds
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
    }
}

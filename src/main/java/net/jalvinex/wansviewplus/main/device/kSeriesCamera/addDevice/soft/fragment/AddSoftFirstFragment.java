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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import unnamed.ImageLoader;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;

public class AddSoftFirstFragment extends Fragment {

    private View rootView;
    @BindView(R.id.mHeardVoice)
    Button mHeardVoice;
    @BindView(R.id.mNoVicePrompt)
    TextView mNoVicePrompt;
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mNote)
    TextView mNote;
    public AddDeviceControlActivity activity;
    private boolean isBind = false;

    @SuppressLint("StringFormatInvalid")
    private void updateUi() {
        mTitle.setText(getString(2131755077));
        mNote.setText(getString(2131755139));
        mNote.setGravity(Gravity.START);
        int mode = activity.getDeviceMode();
        if (mode == 6) {
            ImageLoader.getInstance().load(this, 2131165346, mImage);
        } else if (mode == 8) {
            ImageLoader.getInstance().load(this, 2131165351, mImage);
        } else if (mode == 9) {
            ImageLoader.getInstance().load(this, 2131165352, mImage);
        } else if (mode == 7) {
            ImageLoader.getInstance().load(this, 2131165350, mImage);
        } else if (mode == 11) {
            mNote.setText(2131755222);
            ImageLoader.getInstance().load(this, 2131165355, mImage);
        } else if (mode == 12) {
            mNote.setText(2131755222);
            ImageLoader.getInstance().load(this, 2131165356, mImage);
        } else if (mode == 10) {
            ImageLoader.getInstance().load(this, 2131165353, mImage);
        } else if (mode == 13) {
            ImageLoader.getInstance().load(this, 2131165358, mImage);
        } else if (mode == 18) {
            mNote.setText(2131755222);
            ImageLoader.getInstance().load(this, 2131165357, mImage);
        } else if (mode == 14) {
            if (isBind) {
                ImageLoader.getInstance().load(this, 2131165354, mImage);
                mTitle.setText(getString(2131755077));
                mNote.setText(getString(2131755139));
            } else {
                mTitle.setText(String.format(getString(2131755130), getString(2131755008)));
                ImageLoader.getInstance().load(this, 2131165340, mImage);
                mNote.setText(SpanUtils.highlight(getResources().getString(2131755143), getResources().getString(2131755184),
                        ContextCompat.getColor(activity, 2131034248)));
            }
        }
    }

    public static AddSoftFirstFragment newInstance() {
        return new AddSoftFirstFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427492, container, false);
        ButterKnife.bind(this, rootView);
        activity = (AddDeviceControlActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBind = bundle.getBoolean("isBind", false);
        }
        updateUi();
        return rootView;
    }



    @OnClick({R.id.mHeardVoice, R.id.mNoVicePrompt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mHeardVoice) {
            if (TextUtils.isEmpty(activity.token)) {
                activity.requestToken();
                return;
            }
            if (WifiHelper.isWifiConnected(activity) || activity.isApConnected()) {
                if (WifiHelper.isWifiConnected(activity) && !activity.isApConnected() && activity.canSkipApStep()) {
                    activity.showStep(3);
                } else {
                    activity.showStep(2);
                }
            } else {
                activity.showWifiTip();
            }
        } else if (id == R.id.mNoVicePrompt) {
            AddDeviceNotFlashActivity.start(getActivity(),activity.getDeviceMode());
        }
    }


}

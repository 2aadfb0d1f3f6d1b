/*
 * Tells the user that the device being added is already bound to another account, showing that
 * account's username and a model picture chosen by device type. start passes the account info and
 * type in the intent, and initData fills the views that initView looked up. Both the home button
 * and the back key lead to HomeActivity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.network2.model.bean.BindStatusBean;

/**
 * 设备已被绑定
 */

public class AddDeviceAlreadyActivity extends BaseTittleActivity {

    private TextView messageText;
    private Button homeButton;
    private BindStatusBean.AccountInfo accountInfo;
    private ImageView statusImage;
    private int deviceType;

    public static void start(Context context, BindStatusBean.AccountInfo accountInfo, int type) {
        Intent intent = new Intent(context, AddDeviceAlreadyActivity.class);
        intent.putExtra("accountInfo", accountInfo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_already;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Read back with getSerializableExtra, so the AccountInfo given to start must travel
            // as a Serializable; a missing extra yields null.
            this.accountInfo = (BindStatusBean.AccountInfo) getIntent().getSerializableExtra("accountInfo");
            // The type defaults to 6 when absent; values outside 6 through 10 leave the layout's
            // default picture.
            this.deviceType = getIntent().getIntExtra("type", 6);
            // With no account info the message keeps the layout's text; otherwise the username is
            // inserted into the add_device_already_bound format string.
            if(accountInfo != null) {
                messageText.setText(String.format(getResources().getString(R.string.add_device_already_bound), accountInfo.username));
            }
            // the device type selects the illustration
            if (deviceType == 6) {
                statusImage.setImageResource(R.drawable.ic_model_k3);
            } else if (deviceType == 8) {
                statusImage.setImageResource(R.drawable.ic_model_q3);
            } else if (deviceType == 9) {
                statusImage.setImageResource(R.drawable.ic_model_q5);
            } else if (deviceType == 7) {
                statusImage.setImageResource(R.drawable.ic_model_k5);
            } else if (deviceType == 10) {
                statusImage.setImageResource(R.drawable.ic_model_q6);
            }
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_device));
        getToolbar().setLeftImg(R.drawable.ic_back);
        messageText = (TextView) findViewById(R.id.tv_message);
        statusImage = (ImageView) findViewById(R.id.device_image);
        homeButton = (Button) findViewById(R.id.btn_home);
        // Opens HomeActivity on top of this screen without finishing it.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviceAlreadyActivity.this.startActivity(new Intent(AddDeviceAlreadyActivity.this, HomeActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then HomeActivity is started, so leaving by back
        // also lands on the home screen.
        super.onBackPressed();
        startActivity(new Intent(AddDeviceAlreadyActivity.this, HomeActivity.class));
    }
}

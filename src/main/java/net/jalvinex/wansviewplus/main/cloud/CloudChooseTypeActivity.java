/*
 * Offers two purchase paths, and each opens CloudPlanBuyActivity with an int extra "type": 1 for
 * the battery button and 0 for the other.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

@Deprecated
public class CloudChooseTypeActivity extends BaseTittleActivity {
    private Button mBuyBattery, mBuyIpc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_choose_type;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The buttons are looked up in initView, so these calls need initView to have run first.
        mBuyBattery.setOnClickListener(this);
        mBuyIpc.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(R.string.cloud_purchase_title);
        mBuyBattery = findViewById(R.id.btn_buy_battery);
        mBuyIpc = findViewById(R.id.btn_buy_ipc);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tells the two buttons apart by identity with the fields set in initView; any other view
        // gets only the super.onClick handling.
        if (v == mBuyBattery) {
            Intent i = new Intent(this, CloudPlanBuyActivity.class);
            i.putExtra("type", 1);
            startActivity(i);
        } else if (v == mBuyIpc) {
            Intent i = new Intent(this, CloudPlanBuyActivity.class);
            i.putExtra("type", 0);
            startActivity(i);
        }
    }
}

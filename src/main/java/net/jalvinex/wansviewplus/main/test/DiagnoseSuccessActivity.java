/*
 * Screen for a successful diagnosis, titled with the login-diagnose string. Its single OK button
 * closes the screen through onClickView.
 */
package net.jalvinex.wansviewplus.main.test;

import android.view.View;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class DiagnoseSuccessActivity extends BaseTittleActivity {
    private Button ok;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose_success;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getString(R.string.login_diagnose));

        ok = findViewById(R.id.btn_ok);

        ok.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);

        // The click is matched by view id, so any view with id btn_ok routed here closes the
        // screen.
        int id = v.getId();
        if (id == R.id.btn_ok) {
            finish();
        }
    }
}

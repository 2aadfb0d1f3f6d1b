/*
 * Screen for a failed diagnosis, titled with the login-diagnose string. Both buttons send clicks
 * to onClickView, which closes the screen only for the OK button.
 */
package net.jalvinex.wansviewplus.main.test;

import android.view.View;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class DiagnoseFailActivity extends BaseTittleActivity {
    private Button reUpload;

    private Button ok;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose_fail;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getString(R.string.login_diagnose));

        reUpload = findViewById(R.id.btn_re_up);
        ok = findViewById(R.id.btn_ok);

        reUpload.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);

        // The view is matched by reference, not by id. A re-upload click gets no handling beyond
        // the superclass call.
        if (v == ok) {
            finish();
        }
    }
}

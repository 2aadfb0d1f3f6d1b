package net.jalvinex.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import net.jalvinex.store.databinding.ActivityStoreBinding;

/**
 * The store process's screen: one store page (StoreDetailFragment) under a title bar that shows
 * when the opener asks for it or the page asks for it. Extras as StoreServiceImpl gives them: url,
 * title, is_show_action_bar, can_native_refresh and night_mode.
 */
public class StoreActivity extends AppCompatActivity {

    private ActivityStoreBinding binding;
    private StoreDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // This process doesn't share the main process's settings, so the night mode travels with
        // the intent.
        getDelegate().setLocalNightMode(intent.getIntExtra("night_mode", AppCompatDelegate.MODE_NIGHT_NO));
        super.onCreate(savedInstanceState);
        binding = ActivityStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showTitle(intent.getBooleanExtra("is_show_action_bar", false), intent.getStringExtra("title"));
        binding.flBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        if (savedInstanceState == null) {
            fragment = StoreDetailFragment.newInstance(intent.getStringExtra("url"),
                    intent.getBooleanExtra("can_native_refresh", false));
            getSupportFragmentManager().beginTransaction().add(R.id.web_view_fragment, fragment).commitNow();
        } else {
            fragment = (StoreDetailFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        }
    }

    public void showTitle(boolean show, String title) {
        binding.layoutTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvTittle.setVisibility(show ? View.VISIBLE : View.GONE);
        updateTitle(title);
    }

    /** Only a title that the opener didn't fix follows the page. */
    public void updateTitle(String title) {
        String fixed = getIntent().getStringExtra("title");
        binding.tvTittle.setText(TextUtils.isEmpty(fixed) ? title : fixed);
    }

    /** The page's colour for the status bar and the title bar. */
    public void applyChromeColor(int color) {
        getWindow().setStatusBarColor(color);
        binding.layoutTitle.setBackgroundColor(color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.handleFileChooserResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Base fragment that keeps its host as a FragmentActivity from onAttach, so any other host fails
 * the cast, and reapplies the app language through LanguageManager on each configuration change.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.LanguageManager;

public abstract class WVFragment extends Fragment  {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageManager.autoSelectLanguage(mActivity);
    }
}

/*
 * First step of the diagnosis flow, built around a checkbox for being on the same Wi-Fi, which
 * starts checked. The Next button stores the inverse of the checkbox in the host's isCheckHide
 * flag and asks the host to switch to the check step. The host must be a DiagnosedActivity, or the
 * casts fail.
 */
package net.jalvinex.wansviewplus.main.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.R;

public class DiagnoseOneFragment extends Fragment {

    private Button btn_next;

    private AppCompatCheckBox isSameWifi;

    private LinearLayout ll_check;


    /**
     * Creates a new instance of this fragment with empty arguments.
     *
     * @return A new instance of DiagnoseOneFragment.
     */
    public static DiagnoseOneFragment newInstance() {
        DiagnoseOneFragment fragment = new DiagnoseOneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container with attachToRoot false gives the root its layout params; the fragment
        // manager attaches it.
        View view = inflater.inflate(R.layout.fragment_diagnose_one, container, false);
        btn_next = view.findViewById(R.id.btn_next);
        ll_check = view.findViewById(R.id.ll_check);
        isSameWifi = view.findViewById(R.id.cb_is_same_wifi);

        // Checked by default, so pressing Next without touching the box leaves isCheckHide false.
        isSameWifi.setChecked(true);

        btn_next.setOnClickListener(v -> {
            // getActivity() is null once the fragment is detached, and the click then does
            // nothing.
            if (getActivity() != null) {
                if (isSameWifi.isChecked()) {
                    ((DiagnosedActivity) getActivity()).isCheckHide = false;
                } else {
                    ((DiagnosedActivity) getActivity()).isCheckHide = true;
                }

                ((DiagnosedActivity) getActivity()).setTowFragment();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

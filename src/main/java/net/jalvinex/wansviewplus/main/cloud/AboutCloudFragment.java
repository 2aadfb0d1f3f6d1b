/*
 * Fills one page of the cloud explanation pager by swapping the third and fourth benefit rows
 * between two variants. newInstance stores the page position in the argument bundle. onCreateView
 * inflates the layout and caches the six row views. onViewCreated then reads the position back and
 * passes it to upView, which needs those cached views to be set. Position 0 shows the standard
 * camera benefits. Any other position shows the battery camera benefit in the third row and moves
 * the standard third benefit down into the fourth row.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;

public class AboutCloudFragment extends WVFragment {


    ImageView mImage3;
    ImageView mImage4;
    TextView mText3;
    TextView mText3Content;
    TextView mText4;
    TextView mText4Content;

    public static AboutCloudFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        AboutCloudFragment fragment = new AboutCloudFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only 0 is singled out: newInstance(1) and newInstance(5) both take the else branch.
     */
    private void upView(int position) {
        if (position == 0) {
            mImage3.setImageResource(R.drawable.ic_cloud_storage_benefit_4);
            mText3.setText(getString(R.string.cloud_explain_title_3));
            mText3Content.setText(getString(R.string.cloud_explain_detail_3));

            mImage4.setImageResource(R.drawable.ic_cloud_storage_benefit_3);
            mText4.setText(getString(R.string.cloud_explain_title_4));
            mText4Content.setText(getString(R.string.cloud_explain_detail_4));
        } else {
            mImage3.setImageResource(R.drawable.ic_cloud_storage_benefit_b_3);
            mText3.setText(getString(R.string.cloud_battery_explain_title_3));
            mText3Content.setText(getString(R.string.cloud_battery_explain_detail_3));

            mImage4.setImageResource(R.drawable.ic_cloud_storage_benefit_4);
            mText4.setText(getString(R.string.cloud_explain_title_3));
            mText4Content.setText(getString(R.string.cloud_explain_detail_3));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_cloud, null);

        // A clickable root consumes touches on its empty areas, so they are not passed on to views
        // underneath.
        view.setClickable(true);

        mImage3 = view.findViewById(R.id.image_3);
        mText3 = view.findViewById(R.id.text_3);
        mText3Content = view.findViewById(R.id.text_3_content);

        mImage4 = view.findViewById(R.id.image_4);
        mText4 = view.findViewById(R.id.text_4);
        mText4Content = view.findViewById(R.id.text_4_content);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments upView is skipped, and the rows keep whatever the layout itself
        // defines.
        if (getArguments() != null) {
            int position = getArguments().getInt("position");
            upView(position);
        }
    }

}

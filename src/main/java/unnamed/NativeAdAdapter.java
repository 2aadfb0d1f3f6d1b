/*
 * Shows one shared ad view inside RecyclerView items. onCreateViewHolder inflates the ad item
 * layout, and its holder keeps the card found in it. Binding moves the single ad view into the
 * card being bound, so the ad appears in one card at a time.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class NativeAdAdapter extends CameraAdapterBase {
    public Activity activity;
    public View adView;

    public NativeAdAdapter(Activity activity, View adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onBindViewHolder(Object data, int position, RecyclerView.ViewHolder holder) {
        // A data item that is not a Camera throws ClassCastException here.
        Camera camera = (Camera) data;
        bindAd(camera, position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_native_ad, parent, false);
        return new NativeAdViewHolder(itemView);
    }

    public void bindAd(Camera adView, int position, RecyclerView.ViewHolder holder) {
        NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
        // Only an empty card receives the ad; a card that already holds a child is left as it is.
        if (viewHolder.cardView.getChildCount() == 0) {
            // A view can have only one parent, so the ad is detached from the card it sits in
            // before being added here. Without this, addView would throw IllegalStateException.
            ViewParent parent = this.adView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.adView);
            }
            viewHolder.cardView.removeAllViews();
            viewHolder.cardView.addView(this.adView);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout must contain item_card, or cardView is null and binding
            // fails.
            cardView = itemView.findViewById(R.id.item_card);
        }
    }
}

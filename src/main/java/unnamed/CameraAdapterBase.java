package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of the device list: DelegateAdapter hands each view type to the delegate
 * registered for it, which makes and fills that row's holder.
 */
public abstract class CameraAdapterBase {

    /** The tag of the loading dialog that the rows' actions show. */
    public static String loadingTag = "LOADING";

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(Object data, int position, RecyclerView.ViewHolder holder);

    public void onViewAttached(RecyclerView.ViewHolder holder) {
    }
}

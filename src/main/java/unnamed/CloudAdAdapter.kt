package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.databinding.ItemCloudAdBinding
import org.greenrobot.eventbus.EventBus

/**
 * The cloud upgrade row (item_cloud_ad): tapping the picture opens the cloud page of the home
 * screen; the close button closes the row (CloudStateEvent of view type 4).
 */
class CloudAdAdapter(private val activity: Activity) : CameraAdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CloudAdViewHolder(ItemCloudAdBinding.inflate(activity.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(data: Any, position: Int, holder: RecyclerView.ViewHolder) {
        val binding = (holder as CloudAdViewHolder).binding
        binding.ivCloudAd.setOnClickListener { EventBus.getDefault().post(CloudEntranceEvent("cloud")) }
        binding.ivClose.setOnClickListener { EventBus.getDefault().post(CloudStateEvent(4, false)) }
    }

    class CloudAdViewHolder(val binding: ItemCloudAdBinding) : RecyclerView.ViewHolder(binding.root)
}

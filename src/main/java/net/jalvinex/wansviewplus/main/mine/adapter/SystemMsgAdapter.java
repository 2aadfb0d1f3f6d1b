package net.jalvinex.wansviewplus.main.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SimsConfigActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.RichMessageView;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import unnamed.CloudFragmentFactory;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.SharedPrefs;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.SystemMsgViewHolder> {


    private LayoutInflater inflater;
    private List<SystemMsgBean> data;
    private Context context;

    public SystemMsgAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public SystemMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_system_msg, parent, false);
        SystemMsgViewHolder viewHolder = new SystemMsgViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SystemMsgViewHolder holder, int position) {
        // Reached only after setData, because getItemCount reports 0 while data is null.
        SystemMsgBean bean = data.get(position);
        holder.titleText.setText(bean.title);

        String richText = bean.content;
        // Visibility is set in both branches because holders are recycled. A row that earlier
        // showed text must be hidden again when the next message has no content.
        if (!TextUtils.isEmpty(richText)) {
            holder.richText.setVisibility(View.VISIBLE);
            holder.richText.setText(richText);
        } else {
            holder.richText.setVisibility(View.GONE);
        }

        // Only the first image is displayed; any further entries in images are ignored.
        if (!bean.images.isEmpty()) {
            if (!holder.imageView.isShown()) {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().loadUrlWithContext(context, bean.images.get(0).url, holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        if (!bean.acts.isEmpty()) {
            if (!holder.actIcon.isShown()) {
                holder.actIcon.setVisibility(View.VISIBLE);
            }
            // Only the first action drives the click. Its url is the target, and its tags value
            // picks the route: "app" goes to appInternalJump and "web" opens the url with
            // ACTION_VIEW. Any other tag leaves the row with a listener that does nothing.
            String url = bean.acts.get(0).url;
            String tag = bean.acts.get(0).tags;
            // A message without props passes an empty device id, which the 4G card route treats as
            // having no device.
            final String did = bean.props == null ? "" : bean.props.did;
            if (!TextUtils.isEmpty(url)) {
                holder.itemView.setOnClickListener(v -> {
                    if (tag.equals("app")) {
                        // app internal jump
                        appInternalJump(holder.itemView, url, did);
                    } else if (tag.equals("web")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        holder.actIcon.setImageResource(R.drawable.ic_link);
                    }
                });
            } else {
                // Clearing the listener keeps a recycled row from holding on to an earlier
                // message's action.
                holder.itemView.setOnClickListener(null);
            }
        } else {
            holder.actIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

        // cts is passed to DateUtils, which returns a locale-aware date and time string.
        holder.timeText.setText(DateUtils.formatDateTimeLocalized(bean.cts));
    }


    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    public void setData(List<SystemMsgBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    private void appInternalJump(View view, String url, String did) {
        switch (url) {
            case "app://aboutCloudStorage":
                // The new-user flag is stored per account in the "ACCOUNT" preferences. If the
                // current account formats as 42, the key is IS_CLOUD_NEW_USER_42. A missing key
                // reads as false.
                Boolean isNewUser = SharedPrefs.getInstance(context, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s",
                        AccountManager.INSTANCE.getCurrentAccount()), false);
                CloudFragmentFactory.openAboutCloudStorage(context, true, isNewUser);
                break;
            case "app://purchaseCloudStorage":
                CloudFragmentFactory.openPurchaseCloudStorage(context);
                break;
            case "app://cloudStorageHome":
                PostHogManager.INSTANCE.cloudPlanPageEvent("SystemMessage");
                // Logs a cloud plan page event with the source "SystemMessage" before opening the
                // subscribe plan page, which is built from two empty arguments.
                SharedMethod.instance.openCloudStore(context, SharedMethod.instance.getSubscribePlanUrl("", ""));
                break;
            case "app://mallHome":
                Intent intent = new Intent(context, HomeActivity.class);
                // Passes "mall" as the fragmentType extra for HomeActivity to read.
                intent.putExtra("fragmentType", "mall");
                context.startActivity(intent);
                break;
            case "app://systemMessage":
                // This route stays on the current list and only rebinds all rows.
                notifyDataSetChanged();
                break;
            case "app://4GIoTCard":
               if (!TextUtils.isEmpty(did)){
                   Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
                   if(camera != null && !TextUtils.isEmpty(camera.getIccid())){
                       SimsConfigActivity.Companion.start(context, did);
                   }
               }
                break;
             case "app://coupon":
                 CloudFragmentFactory.openWebPage(context, WebUrls.getUrlSubscribeCoupons(),
                         context.getString(R.string.me_coupon), true);
                 break;
        }
    }


    public class SystemMsgViewHolder  extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView contentText;
        public TextView timeText;

        public ImageView imageView;
        public ImageView actIcon;

        public RichMessageView richText;

        public SystemMsgViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.tv_msg_title);
            this.contentText = (TextView) view.findViewById(R.id.tv_msg_content);
            this.timeText = (TextView) view.findViewById(R.id.tv_msg_time);

            this.imageView = (ImageView) view.findViewById(R.id.iv_msg_image);
            this.actIcon = (ImageView) view.findViewById(R.id.iv_msg_act);
            this.richText = (RichMessageView) view.findViewById(R.id.rmv_text);

        }

    }
}

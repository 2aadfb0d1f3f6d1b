/*
 * Shows a device's share invitations in a RecyclerView and lets the owner act on each one through
 * a per-row menu dialog. Binding turns each entry's sendStatus code into an icon, a colour and a
 * status text. The row's more icon opens ShareMoreDialog, whose actions call the share API to
 * activate, deactivate, resend or delete an invitation. Successful calls update the shared data
 * list in place, rebind the affected rows, report through ItemCallback and then refresh the device
 * list. maxNum caps how many entries may be waiting or received at once, so it needs setting
 * before activation can succeed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean;

import unnamed.ApiCallback;
import unnamed.DateUtils;
import unnamed.DialogRegistry;
import unnamed.ShareInviteDialog;
import unnamed.ShareMoreDialog;
import unnamed.ToastUtils;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InviteViewHolder> {

    private Context context;
    private List<ShareDeviceBean> data;
    private ItemCallback itemCallback;
    /**
     * Upper limit compared with getRealShareNum; left at 0, activation is always refused, because
     * a count is never below zero.
     */
    public int maxNum = 0;
    /**
     * Registry used to show a blocking progress dialog before each API call and to close it in the
     * callbacks.
     */
    DialogRegistry progressDialogManager;
    /**
     * Handed to the ShareInviteDialog shown after a resend succeeds.
     */
    private ShareInviteDialog.InviteCallback listener;
    /**
     * Last item view inflated by onCreateViewHolder; used only as the anchor for snack messages
     * from shareDelete.
     */
    private View view;

    public InviteListAdapter(Context context) {
        this.context = context;
        this.progressDialogManager = DialogRegistry.getInstance();
    }

    /**
     * Keeps the caller's list reference, so the removals and status edits made here are seen
     * through getData and by the caller.
     */
    public void setData(List<ShareDeviceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<ShareDeviceBean> getData() {
        return data;
    }

    public void setItemCallback(ItemCallback listener) {
        this.itemCallback = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setListener(ShareInviteDialog.InviteCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, final int position) {

        // Restores the name colour first because holders are recycled and the status 4 branch
        // greys the name; without this a reused row would keep grey text.
        holder.userNameView.setTextColor(holder.defaultUserNameColors);
        String userName = data.get(position).receiverName;
        // An entry with no receiver name shows the invitation-sent string instead.
        if (!TextUtils.isEmpty(userName)) {
            holder.userNameView.setText(userName);
        } else {
            holder.userNameView.setText(R.string.set_invitation_sent);
        }

        String createTime = DateUtils.formatDateTimeLocalized(data.get(position).createTs);
        holder.timeView.setText(createTime);

        // Grey is the default status colour, which the received branch keeps and the other
        // branches replace.
        int receiveStatus = ContextCompat.getColor(context, R.color.gray_third);
        String state = data.get(position).sendStatus;
        // sendStatus must be non-null here, since equals is called on it. Codes: 0 waiting, 2
        // expired, 3 rejected or deleted, 4 invalid, and any other value is shown as received.
        if (state.equals("0")) { // waiting
            holder.imageView.setImageResource(R.drawable.ic_share_portrait_wait);
            receiveStatus = ContextCompat.getColor(context, R.color.yellow_first);
            state = context.getString(R.string.set_waiting_to_receive);
            holder.timeLeftView.setVisibility(View.VISIBLE);
            holder.timeLeftView.setTextColor(receiveStatus);
            // A waiting entry whose optStatus is "0" (the value setShareStatus writes on
            // deactivation) is shown as invalid, yet its time-left line stays visible in yellow.
            if (TextUtils.equals("0", data.get(position).optStatus)) {
                holder.imageView.setImageResource(R.drawable.ic_share_portrait_invalid);
                state = context.getString(R.string.set_invitation_invalid);
                holder.timeLeftView.setTextColor(receiveStatus);
            }
        } else if (state.equals("2")) { // expired
            holder.imageView.setImageResource(R.drawable.ic_share_portrait_deleted);
            receiveStatus = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
            state = context.getString(R.string.set_invitation_timeout);
            holder.timeLeftView.setVisibility(View.GONE);
        } else if (state.equals("3")) { // rejected or deleted
            holder.imageView.setImageResource(R.drawable.ic_share_portrait_deleted);
            receiveStatus = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
            // Within status 3, rcvStatus "0" means the receiver rejected it; any other value shows
            // it as deleted.
            if (TextUtils.equals("0", data.get(position).rcvStatus)) {
                state = context.getString(R.string.set_share_be_rejected);
            } else {
                state = context.getString(R.string.set_been_deleted);
            }
            holder.timeLeftView.setVisibility(View.GONE);
        } else if (state.equals("4")) { // invalid
            holder.imageView.setImageResource(R.drawable.ic_share_portrait_invalid);
            receiveStatus = ContextCompat.getColor(context, R.color.gray_third);
            state = context.getString(R.string.set_invitation_invalid);
            holder.timeLeftView.setVisibility(View.GONE);
            // Only this branch greys the user name, which is why binding starts by restoring the
            // default colours.
            holder.userNameView.setTextColor(ContextCompat.getColor(context, R.color.gray_second));
        } else {
            holder.imageView.setImageResource(R.drawable.ic_share_portrait_received);
            state = context.getString(R.string.set_received);
            holder.timeLeftView.setVisibility(View.GONE);
        }
        holder.statusView.setText(state);
        holder.statusView.setTextColor(receiveStatus);

        // The listener captures the position from this bind and reads the entry's status and name
        // at click time.
        holder.moreIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(position, data.get(position).sendStatus, data.get(position).receiverName);
            }
        });
    }

    /**
     * Builds the per-row menu from the entry's status and name; every menu action works on the
     * same position.
     */
    private void showMoreDialog(final int position, String sendStatus, String userName) {
        final ShareMoreDialog moreDialog = new ShareMoreDialog(context,sendStatus,userName);
        moreDialog.setMoreListener(new ShareMoreDialog.ShareMoreListener() {
            @Override
            public void activate() {
                // Activation is refused once waiting plus received entries reach maxNum; e.g. with
                // maxNum 5 and five entries in status 0 or 1, the limit toast shows and the
                // callback is told the share stays inactive.
                if (getRealShareNum() >= maxNum) {
                    ToastUtils.showToast(R.string.set_share_num_max);
                    if (itemCallback != null) {
                        itemCallback.onShareStatusChanged(position, false);
                    }
                } else {
                    // Passing false activates; on success the entry becomes optStatus 1 and
                    // sendStatus 1.
                    setShareStatus(position, data.get(position), false);
                }
            }

            @Override
            public void reshare() {
                // Only a status 3 entry is checked against maxNum before resending; entries in
                // other statuses resend without the limit check.
                if (TextUtils.equals(data.get(position).sendStatus, "3") && getRealShareNum() >= maxNum) {
                    ToastUtils.showToast(R.string.set_share_num_max);
                    return;
                }
                createShare(position, data.get(position));
            }

            @Override
            public void edit() {
                if (itemCallback != null) {
                    itemCallback.onShareMore(position, data.get(position));
                }
            }

            @Override
            public void deactivate() {
                setShareStatus(position, data.get(position), true);
            }

            @Override
            public void delete() {
                removeShare(position);
            }
        });
        moreDialog.show();
    }

    /**
     * Counts entries in status 0 or 1; e.g. statuses 0, 1, 2, 3, 1 give 3. A null list counts as
     * 0.
     */
    private int getRealShareNum() {
        if (data == null) {
            return 0;
        }
        int realNum = 0;
        for (ShareDeviceBean bean : data) {
            if (TextUtils.equals(bean.sendStatus, "0") || TextUtils.equals(bean.sendStatus, "1")) {
                realNum++;
            }
        }
        return realNum;
    }

    /**
     * Called after each successful share change so the device list is refreshed.
     */
    private void getDeviceList() {
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(context);
        deviceApiUnit.refreshDeviceList();
    }

    /**
     * true deactivates and false activates. The progress dialog opens before the request and
     * closes in both callbacks; a failure shows no message.
     */
    private void setShareStatus(final int position, ShareDeviceBean shareDeviceBean, final boolean status) {
        progressDialogManager.showForeverDialog(context);
        UserApiUnit userApiUnit = new UserApiUnit(context);
        userApiUnit.updateShareStatus(shareDeviceBean.receiverUid, shareDeviceBean.deviceId, status, new ApiCallback() {
            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissForeverDialog();
            }

            @Override
            public void onSuccess(Object obj) {
                progressDialogManager.dismissForeverDialog();
                ToastUtils.showToast(R.string.common_success);
                // Mirrors the change locally so the row rebinds without a reload: deactivating
                // writes optStatus 0 and sendStatus 4 (shown as invalid), activating writes 1 and
                // 1 (shown as received).
                data.get(position).optStatus = status ? "0" : "1";
                data.get(position).sendStatus = status ? "4" : "1";
                notifyItemChanged(position);
                if (itemCallback != null) {
                    itemCallback.onShareStatusChanged(position, status);
                }
                getDeviceList();
            }
        });
    }

    /**
     * The progress dialog opened here is closed by shareDelete's callbacks or by its empty-list
     * branch.
     */
    private void removeShare(final int position) {
        progressDialogManager.showForeverDialog(context);
        ShareDeviceBean shareDeviceBean = data.get(position);
        shareDelete(position, shareDeviceBean.receiverUid);
    }

    private void shareDelete(final int position, String receiverUid) {
        UserApiUnit shareApiUnit = new UserApiUnit(context);
        // The delete request is sent only while the list has entries; otherwise the dialog is
        // closed and the list redrawn.
        if (data != null && data.size() != 0 ) {
            shareApiUnit.deleteShare(data.get(position).deviceId, receiverUid, new ApiCallback() {
                public void handleDeleteResponse(ResponseBean response) {
                    String status = response.status;
                    // Only a response status of "ok" counts as success; any other status shows a
                    // generic error snack but still closes dialogs and refreshes devices.
                    boolean isSuccess = status.equals("ok");
                    if (isSuccess) {
                        // Removal shifts every later entry up by one, so the whole list is
                        // rebound, which also renews the positions captured by click listeners.
                        data.remove(position);
                        notifyDataSetChanged();
                        if (itemCallback != null) {
                            itemCallback.onShareRemoved(position);
                        }
                    } else {
                        ToastUtils.showSnack(view,context.getResources().getString(R.string.common_error));
                    }
                    if (progressDialogManager != null) {
                        progressDialogManager.dismissAll();
                    }
                    getDeviceList();
                }

                @Override
                public void onFail(int code, String message) {
                    if (progressDialogManager != null) {
                        progressDialogManager.dismissAll();
                    }
                    // The server's message is shown as a snack anchored on the stored item view.
                    ToastUtils.showSnack(view, message);
                }

                @Override
                public void onSuccess(Object data) {
                    // The result is cast to ResponseBean, so the API must return that type for a
                    // delete.
                    handleDeleteResponse((ResponseBean) data);
                }
            });
        } else {
            progressDialogManager.dismissForeverDialog();
            notifyDataSetChanged();
        }

    }

    /**
     * Opens the invite dialog on the application's latest activity rather than the adapter's
     * context; with no such activity nothing is shown.
     */
    private void showShareSuccess(ShareDeviceBean data) {
        Activity topActivity = MainApplication.getApplication().getLatestActivity();
        if (topActivity != null){
            ShareInviteDialog shareInviteDialog = new ShareInviteDialog(topActivity, data);
            shareInviteDialog.setCallback(listener);
            shareInviteDialog.show();
        }
    }

    /**
     * Resends using the entry's device, receiver name, type and share capabilities; prodName and
     * vendorCode come from ext and stay empty strings when ext is null.
     */
    private void createShare(final int position, final ShareDeviceBean shareDeviceBean) {
        progressDialogManager.showForeverDialog(context);
        String productCode = "";
        String manufacturerId = "";
        if (shareDeviceBean.ext != null) {
            productCode = shareDeviceBean.ext.prodName;
            manufacturerId = shareDeviceBean.ext.vendorCode;
        }
        UserApiUnit shareApiUnit = new UserApiUnit(context);
        shareApiUnit.shareDevice(shareDeviceBean.deviceId, shareDeviceBean.receiverName,shareDeviceBean.receiverType, productCode, manufacturerId, shareDeviceBean.shareCap, new ApiCallback() {
            public void handleShareCreated(ShareDeviceBean shareInfo) {
                progressDialogManager.dismissForeverDialog();
                ShareDeviceBean dataBean = data.get(position);
                // The local entry is left as it is; the row is rebound and the share returned by
                // the API goes to the invite dialog.
                notifyItemChanged(position);
                showShareSuccess(shareInfo);
                getDeviceList();

            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissForeverDialog();
                // On failure the API message is shown as a toast and the list is not touched.
                ToastUtils.showText(message);
            }

            @Override
            public void onSuccess(Object data) {
                handleShareCreated((ShareDeviceBean) data);
            }
        });
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflation overwrites the view field, so snack messages anchor on the most recently
        // created row.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_list_layout, parent, false);
        InviteViewHolder inviteViewHolder = new InviteViewHolder(view);
        return inviteViewHolder;
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {

        public TextView userNameView;
        public TextView timeView;
        public TextView statusView;
        public ImageView moreIconView;
        public TextView timeLeftView;
        public ImageView imageView;
        /**
         * Colours read from the layout when the holder is created and restored on every bind to
         * undo the status 4 greying.
         */
        private final ColorStateList defaultUserNameColors;

        public InviteViewHolder(View itemView) {
            super(itemView);
            this.userNameView = itemView.findViewById(R.id.tv_invite_user_name);
            this.timeView = itemView.findViewById(R.id.tv_invite_time);
            this.statusView = itemView.findViewById(R.id.tv_invite_status);
            this.moreIconView = itemView.findViewById(R.id.iv_invite_more);
            this.timeLeftView = itemView.findViewById(R.id.tv_invite_time_left);
            this.imageView = itemView.findViewById(R.id.iv_image);
            this.defaultUserNameColors = this.userNameView.getTextColors();
        }
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Lets the host react to share changes: onShareStatusChanged gets true after deactivation and
     * false after activation or a refused activation, onShareRemoved gets the index the entry had
     * before removal, and onShareMore carries the edit action.
     */
    public interface ItemCallback {
        void onShareStatusChanged(int position, boolean isActive);
        void onShareRemoved(int position);
        void onShareMore(int position, ShareDeviceBean shareInfo);
    }
}

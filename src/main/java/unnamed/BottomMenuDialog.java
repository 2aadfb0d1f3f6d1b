/*
 * A full-width dialog pinned to the bottom of the screen that lists tappable labels in a
 * RecyclerView. The caller supplies a list of MenuItem objects, and the inner MenuAdapter reads
 * that list directly, so the list must hold only MenuItem instances. Tapping a label closes the
 * dialog and then runs that item's click listener, if it has one. onCreate builds the adapter, and
 * show() refreshes it, so the dialog must be shown before any list change is displayed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.dialog.ShortLabelView;

public class BottomMenuDialog extends Dialog {

    public Context context;
    /**
     * Shared with MenuAdapter by reference, so changes made to it appear on the next show(); every
     * element is cast to MenuItem when bound or clicked.
     */
    public List items;

    public MenuAdapter adapter;

    public BottomMenuDialog(Context context, List items) {
        super(context, R.style.FullscreenDialogWithAnim);
        this.context = context;
        this.items = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_bottom_menu_dialog);

        Window window = getWindow();
        // The context is cast to Activity to read the display size, so constructing the dialog
        // with any other Context type throws ClassCastException here.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The window is widened to the full display width in pixels, and bottom gravity anchors it
        // to the lower edge.
        int dialogWidth = dm.widthPixels;

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dialogWidth;
        lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ConstraintLayout lytOuter = findViewById(R.id.lyt_bottom_menu_outside);
        // The outer container also dismisses on tap, covering touches that land inside the dialog
        // window but outside the list.
        lytOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView viewList = findViewById(R.id.view_bottom_menu_list);
        viewList.setLayoutManager(new LinearLayoutManager(context));
        viewList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MenuAdapter();
        viewList.setAdapter(adapter);
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first call, so the adapter exists only after
        // super.show(); calling notifyDataSetChanged before it would hit a null adapter the first
        // time.
        super.show();
        adapter.notifyDataSetChanged();
    }

    public class MenuAdapter extends RecyclerView.Adapter {

        public class MenuViewHolder extends RecyclerView.ViewHolder {

            public ShortLabelView labelView;

            public MenuViewHolder(View view){
                super(view);
                labelView = view.findViewById(R.id.view_bottom_menu_label);
            }
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_menu_item, parent, false);
            MenuViewHolder viewHolder = new MenuViewHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((MenuViewHolder) holder, position);
        }

        public void bindItem(MenuViewHolder holder, int position){
            MenuItem item = (MenuItem) items.get(position);
            holder.labelView.setTitle(item.getTitle().toString());
            // A titleColor above zero is treated as a color resource id, while zero keeps the
            // label's default color; MenuItems built with the two-argument constructor leave it at
            // 0.
            if(item.getTitleColor() > 0){
                holder.labelView.setTitleColor(ContextCompat.
                        getColor(context, item.getTitleColor()));
            }
            // The position is stored on the view so the shared click handler can find the item
            // that was tapped, whichever row the view was recycled into.
            holder.labelView.setTag(position);
            holder.labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so it is already closing
                    // whatever the listener does.
                    dismiss();
                    int pos = (int) v.getTag();
                    MenuItem item = (MenuItem) items.get(pos);
                    View.OnClickListener listener = item.getListener();
                    if(listener != null){
                        // Before calling the listener, the view's tag is replaced with the item's
                        // own tag, so listeners read their item's payload through v.getTag().
                        v.setTag(((MenuItem) items.get(pos)).getTag());
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Describes one menu row: its label, an optional color resource, a click action and a
     * free-form tag that is passed to the action through the clicked view.
     */
    public static class MenuItem {
        public CharSequence title;//标题
        public int titleColor;
        public View.OnClickListener listener;
        public Object tag;

        public MenuItem(CharSequence title, int titleColor, View.OnClickListener listener) {
            this.title = title;
            this.titleColor = titleColor;
            this.listener = listener;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public Object getTag() {
            return tag;
        }

        public CharSequence getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }


        public MenuItem(CharSequence title, View.OnClickListener listener) {
            this.title = title;
            this.listener = listener;
        }
    }
}

/*
 * Binds the fragment_cloud layout to thirteen typed fields: buttons, images, the custom
 * SwipeRefreshLayout, a RecyclerView and several text views under a LinearLayout root. The inflate
 * overloads create the tree from the layout resource and pass its root to bind. bind looks up
 * every required child ID in a fixed order and stops at the first one that is missing. Then it
 * reports that ID's resource name through MissingViewReporter and returns null; otherwise it
 * returns a binding holding all thirteen views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class FragmentCloudBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final ImageView ivCloudAbout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as the app's own SwipeRefreshLayout from support.customview, so the view with this ID
   * must be that class for the typed result to fit.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llBuyNewPlay;

  @NonNull
  public final LinearLayout llCloudNone;

  /**
   * Typed as RecyclerView, so callers can attach an adapter and layout manager directly.
   */
  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  /**
   * The field name follows the tv_tittle ID exactly, because the binding names mirror the layout
   * IDs.
   */
  @NonNull
  public final TextView tvTittle;

  /**
   * Private; the only caller is bind, which passes views already checked for null.
   */
  private FragmentCloudBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudBuyDirect,
      @NonNull ImageView ivCloudAbout, @NonNull ImageView ivImage, @NonNull ImageView ivRight,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llBuyNewPlay,
      @NonNull LinearLayout llCloudNone, @NonNull RecyclerView rvMessageList,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.ivCloudAbout = ivCloudAbout;
    this.ivImage = ivImage;
    this.ivRight = ivRight;
    this.layoutRefresh = layoutRefresh;
    this.llBuyNewPlay = llBuyNewPlay;
    this.llCloudNone = llCloudNone;
    this.rvMessageList = rvMessageList;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root for parent while still returning the
    // layout root, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.iv_cloud_about;
      ImageView ivCloudAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAbout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The generic findChildViewById infers SwipeRefreshLayout from the target variable; a view
      // of another class under this ID would fail the cast.
      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_buy_new_play;
      LinearLayout llBuyNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNewPlay == null) {
        break missingId;
      }

      id = R.id.ll_cloud_none;
      LinearLayout llCloudNone = ViewBindings.findChildViewById(rootView, id);
      if (llCloudNone == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the arguments follow the same order as the
      // lookups.
      return new FragmentCloudBinding((LinearLayout) rootView, btnCloudBuy, btnCloudBuyDirect,
          ivCloudAbout, ivImage, ivRight, layoutRefresh, llBuyNewPlay, llCloudNone, rvMessageList,
          tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle, tvTittle);
    }
    // Example: if ll_cloud_none is absent, the first seven lookups pass, id holds
    // R.id.ll_cloud_none, and the report carries its package:id/ll_cloud_none name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}

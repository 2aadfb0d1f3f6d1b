/*
 * Binds the fragment_store_detail layout: a floating back button, a swipe-refresh container, an
 * action area and the web view, all under a FrameLayout root. Inflation and binding follow the
 * same flow as the activity binding. bind checks the four views in turn and reports the first one
 * missing.
 */
package net.jalvinex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.store.R;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.store.storeprocess.view.MyWebFloatAction;

import unnamed.MissingViewReporter;

/********************************************************************************
 * <Description>
 * ViewBinding生成的代码，用于绑定`fragment_store_detail`布局文件中的UI组件。
 *
 * 提供两个inflate静态方法解析布局文件，以及bind方法从根视图中获取所有UI组件的引用并创建实例。
 *******************************************************************************/
public final class FragmentStoreDetailBinding implements ViewBinding {
  /**
   * Layout root, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyWebFloatAction fabBack;

  @NonNull
  public final SwipeRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlAction;

  /**
   * The layout's web view must be a BaseWebView or a subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BaseWebView webview;

  /**
   * Private, so instances come only from bind once all four views are found.
   */
  private FragmentStoreDetailBinding(@NonNull FrameLayout rootView,
      @NonNull MyWebFloatAction fabBack, @NonNull SwipeRefreshLayout refreshlayout,
      @NonNull RelativeLayout rlAction, @NonNull BaseWebView webview) {
    this.rootView = rootView;
    this.fabBack = fabBack;
    this.refreshlayout = refreshlayout;
    this.rlAction = rlAction;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually, so bind always receives the layout root;
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's id. The order
    // is fab_back, refreshlayout, rl_action, webview.
    missingId: {
      id = R.id.fab_back;
      MyWebFloatAction fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SwipeRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rl_action;
      RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAction == null) {
        break missingId;
      }

      id = R.id.webview;
      BaseWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new FragmentStoreDetailBinding((FrameLayout) rootView, fabBack, refreshlayout,
          rlAction, webview);
    }
    // The id is turned into its resource name for the report, which throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // The report joins the fixed prefix with the resource name of whichever id was missing, such
    // as one ending in id/webview.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}

/*
 * Fills the subscription fragment's view fields from its root view and attaches two shared
 * debouncing click listeners that pass the tapped view to the fragment's handlers. Each clickable
 * view is also kept in a field of this binding. unbind first nulls the fragment's fields and then
 * uses these kept views to detach the listeners. A missing id or a view of the wrong type fails in
 * the constructor, and unbind works once and throws after that.
 */
package com.dormerio.icon.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

/**
 * Binds the plan buttons to onSubsClicked and the two links to onViewClicked. btnClose is bound
 * only as a field; the fragment sets its listener itself.
 */
public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  private View btnMonthSubsView;

  private View btnWeekSubsView;

  private View btnBuyView;

  private View txtRestorePurchaseView;

  private View txtUserTermsView;

  @UiThread
  public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
    this.target = target;

    // One listener object serves the three subscription views, and the handler receives the tapped
    // view so it can tell them apart.
    DebouncingOnClickListener onSubsClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubsClicked(p0);
      }
    };
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // Looked up under btn_close but typed as ImageView, and given no listener here.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'imgClose'", ImageView.class);
    // findRequiredView throws if the layout lacks the id, and this description names both the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_monthSubs, "field 'btnMonthSubs' and method 'onSubsClicked'");
    target.btnMonthSubs = Utils.castView(view, R.id.btn_monthSubs, "field 'btnMonthSubs'", LinearLayout.class);
    // Kept so unbind can still reach the view after the fragment's field is nulled.
    btnMonthSubsView = view;
    view.setOnClickListener(onSubsClicked);
    view = Utils.findRequiredView(source, R.id.btn_weekSubs, "field 'btnWeekSubs' and method 'onSubsClicked'");
    target.btnWeekSubs = Utils.castView(view, R.id.btn_weekSubs, "field 'btnWeekSubs'", LinearLayout.class);
    btnWeekSubsView = view;
    view.setOnClickListener(onSubsClicked);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onSubsClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(onSubsClicked);
    // The restore view, with id txt_restorePurchase, is stored in the field txtPurchase.
    view = Utils.findRequiredView(source, R.id.txt_restorePurchase, "field 'txtPurchase' and method 'onViewClicked'");
    target.txtPurchase = Utils.castView(view, R.id.txt_restorePurchase, "field 'txtPurchase'", TextView.class);
    txtRestorePurchaseView = view;
    view.setOnClickListener(onViewClicked);
    view = Utils.findRequiredView(source, R.id.txt_userTerms, "field 'txtTerms' and method 'onViewClicked'");
    target.txtTerms = Utils.castView(view, R.id.txt_userTerms, "field 'txtTerms'", TextView.class);
    txtUserTermsView = view;
    view.setOnClickListener(onViewClicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.btnMonthSubs = null;
    target.btnWeekSubs = null;
    target.btnBuy = null;
    target.txtPurchase = null;
    target.txtTerms = null;

    // Listeners are removed through the kept views, so the layout no longer reaches the fragment's
    // handlers.
    btnMonthSubsView.setOnClickListener(null);
    btnMonthSubsView = null;
    btnWeekSubsView.setOnClickListener(null);
    btnWeekSubsView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    txtRestorePurchaseView.setOnClickListener(null);
    txtRestorePurchaseView = null;
    txtUserTermsView.setOnClickListener(null);
    txtUserTermsView = null;
  }
}

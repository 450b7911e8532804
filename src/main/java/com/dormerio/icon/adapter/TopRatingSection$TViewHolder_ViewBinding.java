/*
 * Connects the recyclerViewChild field of a TopRatingSection.TViewHolder to the RecyclerView with
 * id recyclerView_child, and later clears it. The lookup fails with an error naming the field when
 * the view is absent or is not a RecyclerView. unbind throws if it is called twice.
 */
package com.dormerio.icon.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class TopRatingSection$TViewHolder_ViewBinding implements Unbinder {
  private TopRatingSection.TViewHolder target;

  @UiThread
  public TopRatingSection$TViewHolder_ViewBinding(TopRatingSection.TViewHolder target, View source) {
    this.target = target;

    target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.recyclerView_child, "field 'recyclerViewChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRatingSection.TViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewChild = null;
  }
}

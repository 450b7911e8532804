/*
 * Finds the nested RecyclerView in a CelebSection.CelebHolder's item view and assigns it to the
 * holder's recyclerViewChild field. The lookup throws when the id is missing or the view has
 * another type. unbind clears the field and throws if it is called twice.
 */
package com.dormerio.icon.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class CelebSection$CelebHolder_ViewBinding implements Unbinder {
  private CelebSection.CelebHolder target;

  public CelebSection$CelebHolder_ViewBinding(CelebSection.CelebHolder target, View source) {
    this.target = target;

    target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.recyclerView_child, "field 'recyclerViewChild'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CelebSection.CelebHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewChild = null;
  }
}

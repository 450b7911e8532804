/*
 * Assigns the image view of a HistoryChildAdapter.ChildHolder from its item view when ButterKnife
 * binds the holder. The lookup throws if the view is missing or is not an ImageView. unbind drops
 * the reference and rejects a second call.
 */
package com.dormerio.icon.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class HistoryChildAdapter$ChildHolder_ViewBinding implements Unbinder {
  private HistoryChildAdapter.ChildHolder target;

  public HistoryChildAdapter$ChildHolder_ViewBinding(HistoryChildAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryChildAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

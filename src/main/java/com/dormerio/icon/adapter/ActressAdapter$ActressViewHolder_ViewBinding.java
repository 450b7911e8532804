/*
 * Wires the two text views of an ActressAdapter.ActressViewHolder from its item view and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by the holder's class
 * name and calls the constructor. unbind may run only once, since a second call finds target null
 * and throws.
 */
package com.dormerio.icon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class ActressAdapter$ActressViewHolder_ViewBinding implements Unbinder {
  private ActressAdapter.ActressViewHolder target;

  public ActressAdapter$ActressViewHolder_ViewBinding(ActressAdapter.ActressViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.celeb_name, "field 'mName'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.celeb_job, "field 'mJob'", TextView.class);
  }

  @Override
  public void unbind() {
    ActressAdapter.ActressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mJob = null;
  }
}

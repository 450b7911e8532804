/*
 * Fills the two annotated fields of a TopRatingAdapter.TRatingViewHolder from its item view, and
 * clears them again. The constructor looks each view up by id and casts it, failing with a message
 * naming the field if a view is missing. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.dormerio.icon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class TopRatingAdapter$TRatingViewHolder_ViewBinding implements Unbinder {
  private TopRatingAdapter.TRatingViewHolder target;

  @UiThread
  public TopRatingAdapter$TRatingViewHolder_ViewBinding(TopRatingAdapter.TRatingViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.celeb_name, "field 'mName'", TextView.class);
    target.avlble = Utils.findRequiredViewAsType(source, R.id.avlble, "field 'avlble'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopRatingAdapter.TRatingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.avlble = null;
  }
}

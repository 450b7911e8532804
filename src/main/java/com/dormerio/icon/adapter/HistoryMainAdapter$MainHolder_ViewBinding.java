/*
 * Assigns the five views of a HistoryMainAdapter.MainHolder from its row: the nested child list,
 * the clickable root layout, the name text, and the user and celebrity images. Each lookup throws
 * when its id is missing or the view has another type, so the row layout must contain all five.
 * unbind clears all five fields and throws if the bindings were already cleared.
 */
package com.dormerio.icon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class HistoryMainAdapter$MainHolder_ViewBinding implements Unbinder {
  private HistoryMainAdapter.MainHolder target;

  public HistoryMainAdapter$MainHolder_ViewBinding(HistoryMainAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.celeb_name, "field 'txtName'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.imgCeleb = Utils.findRequiredViewAsType(source, R.id.img_celeb, "field 'imgCeleb'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryMainAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.root = null;
    target.txtName = null;
    target.imgUser = null;
    target.imgCeleb = null;
  }
}

/*
 * Connects ReactionFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the view, checked against the
 * field's type. unbind nulls the same fields and can be called only once.
 */
package com.dormerio.icon.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds one fragment from construction until unbind; the fragment's views must all exist in
 * source.
 */
public class ReactionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind.
   */
  private ReactionFragment target;

  @UiThread
  public ReactionFragment_ViewBinding(ReactionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.imgCeleb = Utils.findRequiredViewAsType(source, R.id.img_celeb, "field 'imgCeleb'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.noImgUser = Utils.findRequiredViewAsType(source, R.id.no_img_user, "field 'noImgUser'", ImageView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    target.paintBox = Utils.findRequiredViewAsType(source, R.id.checkbox_grease, "field 'paintBox'", CheckBox.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.heartBox = Utils.findRequiredViewAsType(source, R.id.heart_box, "field 'heartBox'", RelativeLayout.class);
    target.pagerBox = Utils.findRequiredViewAsType(source, R.id.pager_box, "field 'pagerBox'", CardView.class);
    target.bottomBox = Utils.findRequiredViewAsType(source, R.id.bottom_box, "field 'bottomBox'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReactionFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the fragment drop its references to the old view hierarchy.
    target.btnBack = null;
    target.imgCeleb = null;
    target.imgUser = null;
    target.noImgUser = null;
    target.heart = null;
    target.viewPager = null;
    target.btnShare = null;
    target.paintBox = null;
    target.indicator = null;
    target.heartBox = null;
    target.pagerBox = null;
    target.bottomBox = null;
    target.root = null;
    target.progress = null;
  }
}

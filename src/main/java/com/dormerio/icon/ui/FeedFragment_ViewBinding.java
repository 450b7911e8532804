/*
 * Connects FeedFragment's annotated fields and its click method to the views of the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it, and gives the three clickable views a listener that forwards to onViewClicked. It
 * keeps those three views so that unbind can detach their listeners and drop every reference.
 */
package com.dormerio.icon.ui;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormerio.icon.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  private View imgSearchView;

  private View imgChooseView;

  private View btnKidsView;

  /**
   * Runs on the UI thread during ButterKnife.bind in FeedFragment.onCreateView; a missing or
   * wrongly typed view fails here rather than at first use.
   */
  @UiThread
  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so the error for a missing view says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_choose, "field 'imgChoose' and method 'onViewClicked'");
    target.imgChoose = Utils.castView(view, R.id.img_choose, "field 'imgChoose'", ImageView.class);
    imgChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.rvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'rvLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_kids, "field 'btnKids' and method 'onViewClicked'");
    target.btnKids = Utils.castView(view, R.id.btn_kids, "field 'btnKids'", Button.class);
    btnKidsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box1, "field 'box1'", LinearLayout.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", LinearLayout.class);
    target.box3 = Utils.findRequiredViewAsType(source, R.id.box3, "field 'box3'", LinearLayout.class);
    target.imgGrade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'imgGrade'", ImageView.class);
    target.verticalScrollView = Utils.findRequiredViewAsType(source, R.id.vertical_scroll_view, "field 'verticalScrollView'", ScrollView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.prbar = Utils.findRequiredViewAsType(source, R.id.prbar, "field 'prbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.imgChoose = null;
    target.rvLayout = null;
    target.btnKids = null;
    target.box1 = null;
    target.box2 = null;
    target.box3 = null;
    target.imgGrade = null;
    target.verticalScrollView = null;
    target.horizontalScrollView = null;
    target.prbar = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // forwarding listeners.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgChooseView.setOnClickListener(null);
    imgChooseView = null;
    btnKidsView.setOnClickListener(null);
    btnKidsView = null;
  }
}

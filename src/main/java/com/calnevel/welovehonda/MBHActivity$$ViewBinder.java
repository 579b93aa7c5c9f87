/*
 * Binds thirteen views of this feature screen from their resource ids onto MBHActivity's fields:
 * the action bar icons and texts, the bar, the slider pager and its indicator, two option rows,
 * the menu grid, the coordinator root and the GPS icon. It returns an unbinder that nulls the same
 * thirteen fields. Binding must happen after the layout is set and before any listener touches a
 * field.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MBHActivity$$ViewBinder<T extends com.calnevel.welovehonda.MBHActivity> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each one is required, so a missing id throws and leaves every
   * later field unassigned.
   */
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.pageindicator, "field 'pageindicator'");
    target.pageindicator = finder.castView(view, R.id.pageindicator, "field 'pageindicator'");
    view = finder.findRequiredView(source, R.id.llregpoint, "field 'llregpoint'");
    target.llregpoint = finder.castView(view, R.id.llregpoint, "field 'llregpoint'");
    view = finder.findRequiredView(source, R.id.llgpstrack, "field 'llgpstrack'");
    target.llgpstrack = finder.castView(view, R.id.llgpstrack, "field 'llgpstrack'");
    view = finder.findRequiredView(source, R.id.menugrid, "field 'menugrid'");
    target.menugrid = finder.castView(view, R.id.menugrid, "field 'menugrid'");
    // The id main_content maps onto the differently named field mainContent; the quoted
    // description uses the field name so that error messages point at the field.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.imggps, "field 'imggps'");
    target.imggps = finder.castView(view, R.id.imggps, "field 'imggps'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.MBHActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled right after the fields are cleared, so calling unbind a second time
      // throws instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the thirteen fields that bind assigned, so the activity no longer holds
     * references into its old view tree.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.bar = null;
      target.container = null;
      target.pageindicator = null;
      target.llregpoint = null;
      target.llgpstrack = null;
      target.menugrid = null;
      target.mainContent = null;
      target.imggps = null;
    }
  }
}

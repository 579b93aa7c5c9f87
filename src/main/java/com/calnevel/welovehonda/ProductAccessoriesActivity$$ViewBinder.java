/*
 * Connects ProductAccessoriesActivity's twelve view fields to views in its inflated layout, and
 * clears them again. bind looks up each id through the Finder, casts the view to the field's type
 * and stores it on the target. It then returns the InnerUnbinder that was made before the lookups,
 * which later nulls the same twelve fields. bind must run after the activity's content view is
 * set, and each bind allows one unbind.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;

public class ProductAccessoriesActivity$$ViewBinder<T extends ProductAccessoriesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first through the protected createUnbinder, so a subclass can supply
    // its own InnerUnbinder before any field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description if the id is not in the layout, and
    // castView fails the same way if the view is of another type, so any layout the activity uses
    // must hold every id below.
    target.imgmenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
    target.tabs = (CustomTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    // mViewPager is bound to the container id, not to an id matching the field name.
    target.mViewPager = (CanScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mViewPager'"), R.id.container, "field 'mViewPager'");
    target.fab = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.imgleft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgleft, "field 'imgleft'"), R.id.imgleft, "field 'imgleft'");
    target.imgright = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgright, "field 'imgright'"), R.id.imgright, "field 'imgright'");
    target.main = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
    target.tactionbartitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
    target.imgsearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
    target.imgnotif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
    target.tnotif = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
    // linearLayout5 is bound to the bottombar id.
    target.linearLayout5 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottombar, "field 'linearLayout5'"), R.id.bottombar, "field 'linearLayout5'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductAccessoriesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls every field that bind set, so the activity no longer holds these views once unbound.
      target.imgmenu = null;
      target.tabs = null;
      target.mViewPager = null;
      target.fab = null;
      target.imgleft = null;
      target.imgright = null;
      target.main = null;
      target.tactionbartitle = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.linearLayout5 = null;
    }
  }
}

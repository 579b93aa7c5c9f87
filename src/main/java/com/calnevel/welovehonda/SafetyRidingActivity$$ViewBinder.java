/*
 * Copies the views of SafetyRidingActivity's layout into the activity's fields and returns an
 * Unbinder that later nulls them again. bind looks up each view by id, casts it to the field's
 * type and assigns it. The returned InnerUnbinder keeps the activity until its unbind clears those
 * same fields, which may happen only once.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;

public class SafetyRidingActivity$$ViewBinder<T extends SafetyRidingActivity> implements ViewBinder<T> {
  /**
   * Every view is required, so Butter Knife's findRequiredView throws when the id is absent from
   * source, and the quoted field name appears in that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The id and the field name differ here: the view with id container fills mViewPager, and
    // bottombar further down fills linearLayout5.
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.bottombar, "field 'linearLayout5'");
    target.linearLayout5 = finder.castView(view, R.id.bottombar, "field 'linearLayout5'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SafetyRidingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes a second unbind throw IllegalStateException
     * rather than null the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the activity's references to the eight views that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tabs = null;
      target.mViewPager = null;
      target.imgsearch = null;
      target.tactionbartitle = null;
      target.linearLayout5 = null;
    }
  }
}

/*
 * Binds eleven view fields of ProductSpesificationActivity to views in its inflated layout, and
 * returns an unbinder that sets those fields back to null. bind creates the unbinder first, then
 * looks up each required id, casts it to the field's declared type and stores it on the activity.
 * The unbinder keeps the activity only until unbind is called once; after that its reference is
 * dropped.
 */
package com.calnevel.welovehonda;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ProductSpesificationActivity$$ViewBinder<T extends com.calnevel.welovehonda.ProductSpesificationActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the layout, so the bound layout must
   * contain every id listed here. The description string names the field in that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built through an overridable factory so that a subclass binder can return
    // its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.imgmenu = finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
    target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    // The field name and the view id differ here: mViewPager is filled from the view with id
    // container.
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mViewPager'"), R.id.container, "field 'mViewPager'");
    target.fab = finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.imgleft = finder.castView((View) finder.findRequiredView(source, R.id.imgleft, "field 'imgleft'"), R.id.imgleft, "field 'imgleft'");
    target.imgright = finder.castView((View) finder.findRequiredView(source, R.id.imgright, "field 'imgright'"), R.id.imgright, "field 'imgright'");
    target.main = finder.castView((View) finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
    target.tactionbartitle = finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
    target.imgsearch = finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
    target.imgnotif = finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
    target.tnotif = finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so that its view fields can be nulled later. That lets the views be
   * released while the activity object lives on.
   */
  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.ProductSpesificationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes unbind one-shot and stops this object from keeping the
      // activity alive.
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind filled. It is protected so that a subclass can clear more
     * fields and then call this one.
     */
    protected void unbind(T target) {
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
    }
  }
}

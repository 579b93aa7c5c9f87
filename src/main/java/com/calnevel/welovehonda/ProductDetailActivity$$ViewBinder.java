/*
 * Wires each view field of a ProductDetailActivity to the view with the matching resource id found
 * from a source, and returns an Unbinder that later clears those same fields. bind looks up each
 * id with findRequiredView, casts it to the field's declared type and assigns it. The inner
 * unbinder keeps the target and nulls the fields exactly once.
 */
package com.calnevel.welovehonda;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, so a missing or wrongly typed view is
   * reported against that field rather than only by its id.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The container id is bound to mViewPager, so the id and field names differ here.
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.imgleft, "field 'imgleft'");
    target.imgleft = finder.castView(view, R.id.imgleft, "field 'imgleft'");
    view = finder.findRequiredView(source, R.id.imgright, "field 'imgright'");
    target.imgright = finder.castView(view, R.id.imgright, "field 'imgright'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.llline, "field 'llline'");
    target.llline = finder.castView(view, R.id.llline, "field 'llline'");
    // The actionbar id is bound to the field rlbarmain.
    view = finder.findRequiredView(source, R.id.actionbar, "field 'rlbarmain'");
    target.rlbarmain = finder.castView(view, R.id.actionbar, "field 'rlbarmain'");
    view = finder.findRequiredView(source, R.id.bottombar, "field 'bottombar'");
    target.bottombar = finder.castView(view, R.id.bottombar, "field 'bottombar'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return a subclass of InnerUnbinder, which then
   * receives the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductDetailActivity> implements Unbinder {
    /**
     * The only state; it becomes null once the bindings have been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call reaches this check with target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after the reset makes unbind one-shot and releases the reference to
      // the activity.
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigned, in the same order.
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
      target.llline = null;
      target.rlbarmain = null;
      target.bottombar = null;
    }
  }
}

/*
 * Binds ten views from the product-class layout into the fields of a ProductClassActivity and
 * clears them again on request. bind looks up each view ID in the given source, casts it to the
 * field's type and assigns it, then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object nulls the same ten fields and drops its reference to the target, so it can run
 * only once. createUnbinder is the one place the unbinder is built, so a subclass can return its
 * own InnerUnbinder.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProductClassActivity$$ViewBinder<T extends ProductClassActivity> implements ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup by ID, then a cast using the field's name for
   * error text. The unbinder is created before any lookup, but it is only handed back once all ten
   * views are bound.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmatic, "field 'imgmatic'");
    target.imgmatic = finder.castView(view, R.id.imgmatic, "field 'imgmatic'");
    view = finder.findRequiredView(source, R.id.imgcub, "field 'imgcub'");
    target.imgcub = finder.castView(view, R.id.imgcub, "field 'imgcub'");
    view = finder.findRequiredView(source, R.id.imgsport, "field 'imgsport'");
    target.imgsport = finder.castView(view, R.id.imgsport, "field 'imgsport'");
    view = finder.findRequiredView(source, R.id.imgbigbike, "field 'imgbigbike'");
    target.imgbigbike = finder.castView(view, R.id.imgbigbike, "field 'imgbigbike'");
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgev, "field 'imgev'");
    target.imgev = finder.castView(view, R.id.imgev, "field 'imgev'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductClassActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second call throw IllegalStateException, not
     * clear fields on an activity that was already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the fields bind assigned, so the activity keeps no references to views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.imgmatic = null;
      target.imgcub = null;
      target.imgsport = null;
      target.imgbigbike = null;
      target.imgmenu = null;
      target.imgev = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
    }
  }
}

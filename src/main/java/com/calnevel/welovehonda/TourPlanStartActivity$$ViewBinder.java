/*
 * Looks up the etstart, etend, imgswap and imgstart views by id, casting the first two to
 * TextView, and stores them into a TourPlanStartActivity. The returned InnerUnbinder sets all four
 * fields back to null.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TourPlanStartActivity$$ViewBinder<T extends TourPlanStartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups; it clears every field that the lookups below
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etstart, "field 'etstart'");
    target.etstart = (TextView) finder.castView(view, R.id.etstart, "field 'etstart'");
    view = finder.findRequiredView(source, R.id.etend, "field 'etend'");
    target.etend = (TextView) finder.castView(view, R.id.etend, "field 'etend'");
    view = finder.findRequiredView(source, R.id.imgswap, "field 'imgswap'");
    target.imgswap = (ImageView) finder.castView(view, R.id.imgswap, "field 'imgswap'");
    view = finder.findRequiredView(source, R.id.imgstart, "field 'imgstart'");
    target.imgstart = (ImageView) finder.castView(view, R.id.imgstart, "field 'imgstart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TourPlanStartActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so the bindings are cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind set; subclasses may override this to clear more.
     */
    protected void unbind(T target) {
      target.etstart = null;
      target.etend = null;
      target.imgswap = null;
      target.imgstart = null;
    }
  }
}

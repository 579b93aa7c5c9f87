/*
 * Binds the seven view fields of TourPlanRestoActivity from their layout ids and clears them
 * again. bind looks up each required view in the source through the Finder, casts the ImageView
 * and EditText ones, and returns an InnerUnbinder holding the target. Its unbind sets the same
 * seven fields to null and drops the target. A second unbind call therefore throws
 * IllegalStateException.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TourPlanRestoActivity$$ViewBinder<T extends TourPlanRestoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The map field is declared as a plain View, so it takes the found view without a castView
    // check.
    target.map = (View) finder.findRequiredView(source, R.id.map, "field 'map'");
    target.imgsearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
    target.imgadd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgadd, "field 'imgadd'"), R.id.imgadd, "field 'imgadd'");
    target.imgnear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgnear, "field 'imgnear'"), R.id.imgnear, "field 'imgnear'");
    target.etsearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'"), R.id.etsearch, "field 'etsearch'");
    target.imgdirections = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgdirections, "field 'imgdirections'"), R.id.imgdirections, "field 'imgdirections'");
    target.imgsearch1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch1, "field 'imgsearch1'"), R.id.imgsearch1, "field 'imgsearch1'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TourPlanRestoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is null only after an earlier unbind, so this guard makes unbinding a one-time
      // action.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.map = null;
      target.imgsearch = null;
      target.imgadd = null;
      target.imgnear = null;
      target.etsearch = null;
      target.imgdirections = null;
      target.imgsearch1 = null;

    }
  }
}

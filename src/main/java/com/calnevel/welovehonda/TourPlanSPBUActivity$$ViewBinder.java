/*
 * Looks up the etsearch and imgdirections views by id and stores them into a TourPlanSPBUActivity.
 * The returned InnerUnbinder later sets both fields back to null. bind must run before the
 * activity touches either field.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TourPlanSPBUActivity$$ViewBinder<T extends TourPlanSPBUActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target so that unbind can later clear exactly the fields set here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
    target.etsearch = (EditText) finder.castView(view, R.id.etsearch, "field 'etsearch'");
    view = finder.findRequiredView(source, R.id.imgdirections, "field 'imgdirections'");
    target.imgdirections = (ImageView) finder.castView(view, R.id.imgdirections, "field 'imgdirections'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TourPlanSPBUActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so each bind allows only one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etsearch = null;
      target.imgdirections = null;
    }
  }
}

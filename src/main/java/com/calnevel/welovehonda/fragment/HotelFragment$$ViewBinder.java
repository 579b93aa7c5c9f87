/*
 * Binds six views of a HotelFragment's inflated layout into its fields and returns an Unbinder
 * that clears them again. bind looks up each id with findRequiredView, which fails when the id is
 * absent from the layout, and then casts the view to the field's type. createUnbinder is a hook
 * that subclasses can override to supply a wider InnerUnbinder. The Unbinder holds the fragment
 * only until its single allowed unbind call.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.calnevel.welovehonda.R;

public class HotelFragment$$ViewBinder<T extends HotelFragment> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgadd, "field 'imgadd'");
    target.imgadd = finder.castView(view, R.id.imgadd, "field 'imgadd'");
    view = finder.findRequiredView(source, R.id.imgnear, "field 'imgnear'");
    target.imgnear = finder.castView(view, R.id.imgnear, "field 'imgnear'");
    view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
    target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
    view = finder.findRequiredView(source, R.id.imgdirections, "field 'imgdirections'");
    target.imgdirections = finder.castView(view, R.id.imgdirections, "field 'imgdirections'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching a
      // released fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that the final unbind() calls exactly once, after the null check and before
     * it drops its reference.
     */
    protected void unbind(T target) {
      target.mapView = null;
      target.imgsearch = null;
      target.imgadd = null;
      target.imgnear = null;
      target.etsearch = null;
      target.imgdirections = null;
    }
  }
}

/*
 * Binds RestoFragment's map, search field and four image buttons from an inflated view by resource
 * id, and returns an unbinder that later clears them. bind looks up each required view, casts it
 * to the field's type and assigns it. The returned InnerUnbinder keeps the target until unbind
 * nulls every bound field and drops its own reference.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.calnevel.welovehonda.R;

public class RestoFragment$$ViewBinder<T extends RestoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned last, so it holds exactly the target whose fields
    // are assigned below.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RestoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call on the same instance throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind sets, so the fragment holds no views after teardown.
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

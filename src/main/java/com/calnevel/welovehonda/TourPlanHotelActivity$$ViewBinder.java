/*
 * Fills the activity's seven view fields from its layout and clears them again on request. bind
 * looks up each view by its resource id, casts it to the field's declared type and returns an
 * unbinder tied to the same activity. Calling unbind on that object nulls every field once, and a
 * second call throws.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TourPlanHotelActivity$$ViewBinder<T extends com.calnevel.welovehonda.TourPlanHotelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder that clears more
    // fields; it runs before any lookup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting the field description when the id is absent.
    // map keeps the plain View type, so no cast follows.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = view;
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
    view = finder.findRequiredView(source, R.id.imgsearch1, "field 'imgsearch1'");
    target.imgsearch1 = finder.castView(view, R.id.imgsearch1, "field 'imgsearch1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.TourPlanHotelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag. It is nulled after the first unbind, so a repeat
      // call reaches this check and throws.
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

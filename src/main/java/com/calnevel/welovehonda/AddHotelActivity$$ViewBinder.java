/*
 * Wires thirteen view fields of AddHotelActivity to views found by id in the given source, and
 * returns an unbinder that later clears them. bind looks up each view with findRequiredView, casts
 * it to the field's type with castView and stores it on the target. The InnerUnbinder it returns
 * keeps the target until unbind nulls the same thirteen fields. bind must run before the activity
 * reads any of these fields, and unbind can succeed only once per bind.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AddHotelActivity$$ViewBinder<T extends AddHotelActivity> implements ViewBinder<T> {
  /**
   * The unbinder is made first but returned only after every lookup succeeds. A missing id or a
   * view of the wrong type throws out of bind partway, which leaves the earlier fields set and
   * gives the caller no unbinder.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only to build the error message when no view with this id
    // exists in the source. castView uses it again if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.imgaddfoto, "field 'imgaddfoto'");
    target.imgaddfoto = finder.castView(view, R.id.imgaddfoto, "field 'imgaddfoto'");
    view = finder.findRequiredView(source, R.id.etname, "field 'etname'");
    target.etname = finder.castView(view, R.id.etname, "field 'etname'");
    view = finder.findRequiredView(source, R.id.etlocation, "field 'etlocation'");
    target.etlocation = finder.castView(view, R.id.etlocation, "field 'etlocation'");
    view = finder.findRequiredView(source, R.id.etprice, "field 'etprice'");
    target.etprice = finder.castView(view, R.id.etprice, "field 'etprice'");
    view = finder.findRequiredView(source, R.id.etreview, "field 'etreview'");
    target.etreview = finder.castView(view, R.id.etreview, "field 'etreview'");
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'");
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.imgpreview, "field 'imgpreview'");
    target.imgpreview = finder.castView(view, R.id.imgpreview, "field 'imgpreview'");
    view = finder.findRequiredView(source, R.id.taddfoto, "field 'taddfoto'");
    target.taddfoto = finder.castView(view, R.id.taddfoto, "field 'taddfoto'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it and return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddHotelActivity> implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the flag that the bindings are already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check cannot be bypassed. A second call throws IllegalStateException
     * and never touches the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the reference to every bound view, so the activity no longer holds them. Any of these
     * fields read after this point is null.
     */
    protected void unbind(T target) {
      target.imgaddfoto = null;
      target.etname = null;
      target.etlocation = null;
      target.etprice = null;
      target.etreview = null;
      target.btnsubmit = null;
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.imgpreview = null;
      target.taddfoto = null;
    }
  }
}

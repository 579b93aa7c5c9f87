/*
 * Binds the nine views that BSHActivity declares to its fields by resource id, and returns an
 * unbinder that later nulls those same fields. bind looks up each view in source through the
 * Finder, casts it to the field's type and assigns it, with the quoted field name used in any
 * failure message. createUnbinder supplies the object that bind returns, and that object's unbind
 * may be called only once.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BSHActivity$$ViewBinder<T extends BSHActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.imgtips, "field 'imgtips'");
    target.imgtips = finder.castView(view, R.id.imgtips, "field 'imgtips'");
    view = finder.findRequiredView(source, R.id.imgposko, "field 'imgposko'");
    target.imgposko = finder.castView(view, R.id.imgposko, "field 'imgposko'");
    view = finder.findRequiredView(source, R.id.imginfo, "field 'imginfo'");
    target.imginfo = finder.castView(view, R.id.imginfo, "field 'imginfo'");
    return unbinder;
  }

  /**
   * Being protected and non-final, this lets a subclass return an InnerUnbinder subclass that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BSHActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the clearing of target always run together; a second call finds
     * target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields that bind sets, so the activity keeps no references to its views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.bar = null;
      target.imgtips = null;
      target.imgposko = null;
      target.imginfo = null;
    }
  }
}

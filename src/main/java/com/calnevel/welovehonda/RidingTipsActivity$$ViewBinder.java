/*
 * Connects the eight view fields of RidingTipsActivity, three header images and texts plus three
 * clickable rows, to their views by resource id, and clears them later. bind finds each required
 * view in the source, casts it and assigns it to the target. It returns an InnerUnbinder that
 * keeps the target. unbind nulls the same eight fields and drops the target, so calling it again
 * throws.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RidingTipsActivity$$ViewBinder<T extends RidingTipsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Returned only after every lookup succeeds; a missing id fails in findRequiredView before the
    // later fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    view = finder.findRequiredView(source, R.id.lltips, "field 'lltips'");
    target.lltips = finder.castView(view, R.id.lltips, "field 'lltips'");
    view = finder.findRequiredView(source, R.id.lldoa, "field 'lldoa'");
    target.lldoa = finder.castView(view, R.id.lldoa, "field 'lldoa'");
    view = finder.findRequiredView(source, R.id.lljadwal, "field 'lljadwal'");
    target.lljadwal = finder.castView(view, R.id.lljadwal, "field 'lljadwal'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can return an unbinder that clears additional
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RidingTipsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so unbind can run only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields that bind assigned, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.lltips = null;
      target.lldoa = null;
      target.lljadwal = null;
    }
  }
}

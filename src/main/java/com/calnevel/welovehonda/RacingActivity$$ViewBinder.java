/*
 * Wires the view fields of a RacingActivity to views found in a layout source, and returns an
 * unbinder that clears those same fields. bind fills nine fields in a fixed sequence, each by a
 * required lookup followed by a cast to the field's declared type. createUnbinder builds the
 * returned object before any lookup, so it already holds the target. The unbinder keeps the target
 * reference and drops it after one unbind, so a second call is rejected.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.util.fitxImageView;

public class RacingActivity$$ViewBinder<T extends RacingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id here stops the bind with an exception, and the quoted text names the field in
    // that error; fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.imgheadline, "field 'imgheadline'");
    // castView converts to the field's type, so the view with id imgheadline must be a
    // fitxImageView in the layout.
    target.imgheadline = finder.castView(view, R.id.imgheadline, "field 'imgheadline'");
    view = finder.findRequiredView(source, R.id.theadline, "field 'theadline'");
    target.theadline = finder.castView(view, R.id.theadline, "field 'theadline'");
    view = finder.findRequiredView(source, R.id.ListView, "field 'ListView'");
    target.ListView = finder.castView(view, R.id.ListView, "field 'ListView'");
    view = finder.findRequiredView(source, R.id.rlheadline, "field 'rlheadline'");
    target.rlheadline = finder.castView(view, R.id.rlheadline, "field 'rlheadline'");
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RacingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind: target is set to null after the first one, so any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the nine fields that bind assigned.
     */
    protected void unbind(T target) {
      target.imgheadline = null;
      target.theadline = null;
      target.ListView = null;
      target.rlheadline = null;
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
    }
  }
}

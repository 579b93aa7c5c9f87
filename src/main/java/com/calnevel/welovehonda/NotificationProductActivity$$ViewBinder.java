/*
 * Looks up ten views in the activity's layout by resource ID, casts each to its declared widget
 * type and stores it in the matching field of NotificationProductActivity. The returned unbinder
 * later clears the same ten fields. bind must run after the layout is set, because every lookup is
 * required and a missing or wrongly typed view stops binding at that field.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * T is bounded by NotificationProductActivity so the assignments below can reach its
 * package-private view fields directly.
 */
public class NotificationProductActivity$$ViewBinder<T extends com.calnevel.welovehonda.NotificationProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the ID is absent from source, and the quoted field name goes into
    // that error message. castView likewise fails instead of handing back a view of the wrong
    // class.
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = (ImageView) finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = (ImageView) finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = (ImageView) finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = (TextView) finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = (TextView) finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.imgtop, "field 'imgtop'");
    target.imgtop = (ImageView) finder.castView(view, R.id.imgtop, "field 'imgtop'");
    view = finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
    target.ttitle = (TextView) finder.castView(view, R.id.ttitle, "field 'ttitle'");
    view = finder.findRequiredView(source, R.id.tdate, "field 'tdate'");
    target.tdate = (TextView) finder.castView(view, R.id.tdate, "field 'tdate'");
    view = finder.findRequiredView(source, R.id.tbody, "field 'tbody'");
    target.tbody = (TextView) finder.castView(view, R.id.tbody, "field 'tbody'");
    view = finder.findRequiredView(source, R.id.tdetail, "field 'tdetail'");
    target.tdetail = (TextView) finder.castView(view, R.id.tdetail, "field 'tdetail'");
    // Only the unbinder is returned; the views stay in the target's fields until unbind runs.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until the first unbind call, then drops it so the activity is no longer
   * reachable from here.
   */
  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.NotificationProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the ten fields that bind filled; keep both lists in step when a view is added
     * or removed.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.imgtop = null;
      target.ttitle = null;
      target.tdate = null;
      target.tbody = null;
      target.tdetail = null;
    }
  }
}

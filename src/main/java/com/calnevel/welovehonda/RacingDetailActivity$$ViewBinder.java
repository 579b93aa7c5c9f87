/*
 * Assigns the nine view fields of a RacingDetailActivity from a layout source and returns an
 * unbinder that clears them again. bind creates the unbinder first, then handles each field in a
 * fixed sequence: a required lookup by id, then a cast to the field's declared type. The unbinder
 * keeps the target until its first unbind and refuses any later call.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.util.fitxImageView;

public class RacingDetailActivity$$ViewBinder<T extends RacingDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A view that is absent from the layout aborts the bind with an exception whose message
    // includes the quoted field text.
    view = finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
    target.ttitle = finder.castView(view, R.id.ttitle, "field 'ttitle'");
    view = finder.findRequiredView(source, R.id.tdate, "field 'tdate'");
    target.tdate = finder.castView(view, R.id.tdate, "field 'tdate'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    // The view with id img has to be a fitxImageView, the type of the target field, or the cast
    // fails.
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tbody, "field 'tbody'");
    target.tbody = finder.castView(view, R.id.tbody, "field 'tbody'");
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

  protected static class InnerUnbinder<T extends RacingDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final, so this once-only check cannot be bypassed; a subclass can only change which
     * fields the protected unbind(T) clears.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ttitle = null;
      target.tdate = null;
      target.img = null;
      target.tbody = null;
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
    }
  }
}

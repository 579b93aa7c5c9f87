/*
 * Looks up each annotated view of the check-in activity in the given source by its resource id,
 * casts it to the field's declared type and stores it in the matching field. It then returns an
 * unbinder that clears those same fields. The unbinder keeps the target only until its first
 * unbind, so the binding code and the clearing code must list the same eleven fields.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TripCheckinActivity$$ViewBinder<T extends TripCheckinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after every view is bound; a
    // missing required view makes findRequiredView throw, so a partial binding is never handed
    // back.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field only for the error raised when the view is absent or has the
    // wrong type.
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
    view = finder.findRequiredView(source, R.id.tname, "field 'tname'");
    target.tname = finder.castView(view, R.id.tname, "field 'tname'");
    view = finder.findRequiredView(source, R.id.bcheckin, "field 'bcheckin'");
    target.bcheckin = finder.castView(view, R.id.bcheckin, "field 'bcheckin'");
    view = finder.findRequiredView(source, R.id.tnumpeople, "field 'tnumpeople'");
    target.tnumpeople = finder.castView(view, R.id.tnumpeople, "field 'tnumpeople'");
    view = finder.findRequiredView(source, R.id.llpeoplehere, "field 'llpeoplehere'");
    target.llpeoplehere = finder.castView(view, R.id.llpeoplehere, "field 'llpeoplehere'");
    view = finder.findRequiredView(source, R.id.hscroll, "field 'hscroll'");
    target.hscroll = finder.castView(view, R.id.hscroll, "field 'hscroll'");
    view = finder.findRequiredView(source, R.id.imgnext, "field 'imgnext'");
    target.imgnext = finder.castView(view, R.id.imgnext, "field 'imgnext'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TripCheckinActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the activity
      // alive.
      target = null;
    }

    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.tname = null;
      target.bcheckin = null;
      target.tnumpeople = null;
      target.llpeoplehere = null;
      target.hscroll = null;
      target.imgnext = null;
    }
  }
}

/*
 * Connects the nine view fields of a DealerChooserActivity to views found by id in the given
 * source: the toolbar icons and title, the province, city and type spinners, the submit button and
 * the notification text. It returns an unbinder that nulls the same fields again. The
 * InnerUnbinder holds its target only until the first unbind, and createUnbinder lets a subclass
 * supply its own.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DealerChooserActivity$$ViewBinder<T extends DealerChooserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder captures the target, so every field assigned below needs a matching line in
    // InnerUnbinder.unbind(T).
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses the required variant, so the quoted description names the field in the
    // error raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = (ImageView) finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = (ImageView) finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = (ImageView) finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = (TextView) finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    // The three spinners are bound as Spinner, so the views with these ids in the layout must be
    // Spinner instances for the cast to succeed.
    view = finder.findRequiredView(source, R.id.spprovinsi, "field 'spprovinsi'");
    target.spprovinsi = (Spinner) finder.castView(view, R.id.spprovinsi, "field 'spprovinsi'");
    view = finder.findRequiredView(source, R.id.spkota, "field 'spkota'");
    target.spkota = (Spinner) finder.castView(view, R.id.spkota, "field 'spkota'");
    view = finder.findRequiredView(source, R.id.sptype, "field 'sptype'");
    target.sptype = (Spinner) finder.castView(view, R.id.sptype, "field 'sptype'");
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = (Button) finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = (TextView) finder.castView(view, R.id.tnotif, "field 'tnotif'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DealerChooserActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled after the first unbind; null marks bindings that are
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind call fails here instead of working on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Protected so a subclass can clear more fields; it must null all nine fields that bind
     * assigned.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.spprovinsi = null;
      target.spkota = null;
      target.sptype = null;
      target.btnsubmit = null;
      target.tnotif = null;
    }
  }
}

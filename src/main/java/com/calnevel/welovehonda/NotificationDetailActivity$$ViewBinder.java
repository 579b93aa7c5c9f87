/*
 * Binds the ten views that NotificationDetailActivity uses and nulls them again on unbind. bind
 * finds each view by id in source, casts it to its field's type (img becomes the custom
 * fitxImageView), and assigns it to the target. It returns an unbinder holding that target. The
 * unbinder clears the same ten fields and refuses a second call.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.util.fitxImageView;

public class NotificationDetailActivity$$ViewBinder<T extends NotificationDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before the lookups but is handed back only after all of them succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
    target.ttitle = finder.castView(view, R.id.ttitle, "field 'ttitle'");
    view = finder.findRequiredView(source, R.id.tdate, "field 'tdate'");
    target.tdate = finder.castView(view, R.id.tdate, "field 'tdate'");
    view = finder.findRequiredView(source, R.id.tbody, "field 'tbody'");
    target.tbody = finder.castView(view, R.id.tbody, "field 'tbody'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    // castView casts to the field's declared type, so the view with id img must be a
    // fitxImageView.
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tdetail, "field 'tdetail'");
    target.tdetail = finder.castView(view, R.id.tdetail, "field 'tdetail'");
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NotificationDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against clearing twice, since target is nulled after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the activity reference also marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.ttitle = null;
      target.tdate = null;
      target.tbody = null;
      target.img = null;
      target.tdetail = null;
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
    }
  }
}

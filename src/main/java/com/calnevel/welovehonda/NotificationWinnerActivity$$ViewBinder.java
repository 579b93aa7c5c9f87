/*
 * Looks up sixteen views in the activity's layout by resource ID, casts each to its declared
 * widget type and assigns it to the same-named field of NotificationWinnerActivity. The returned
 * unbinder clears all sixteen fields again. Binding must follow inflation of a layout that holds
 * every one of these IDs, because each lookup is required and a failure stops at that field.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * T is bounded by NotificationWinnerActivity so the package-private view fields can be assigned
 * directly.
 */
public class NotificationWinnerActivity$$ViewBinder<T extends com.calnevel.welovehonda.NotificationWinnerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the ID is missing from source, and castView throws when the
    // view is not the expected class. Either way, the quoted field name appears in the error.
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
    // The voucher views come after the header views; their order here only decides which missing
    // view is reported first.
    view = finder.findRequiredView(source, R.id.tvouchervalue, "field 'tvouchervalue'");
    target.tvouchervalue = (TextView) finder.castView(view, R.id.tvouchervalue, "field 'tvouchervalue'");
    view = finder.findRequiredView(source, R.id.tbody2, "field 'tbody2'");
    target.tbody2 = (TextView) finder.castView(view, R.id.tbody2, "field 'tbody2'");
    view = finder.findRequiredView(source, R.id.tvouchercode, "field 'tvouchercode'");
    target.tvouchercode = (TextView) finder.castView(view, R.id.tvouchercode, "field 'tvouchercode'");
    view = finder.findRequiredView(source, R.id.tvalidity, "field 'tvalidity'");
    target.tvalidity = (TextView) finder.castView(view, R.id.tvalidity, "field 'tvalidity'");
    view = finder.findRequiredView(source, R.id.ttnc, "field 'ttnc'");
    target.ttnc = (TextView) finder.castView(view, R.id.ttnc, "field 'ttnc'");
    view = finder.findRequiredView(source, R.id.tshare, "field 'tshare'");
    target.tshare = (TextView) finder.castView(view, R.id.tshare, "field 'tshare'");
    view = finder.findRequiredView(source, R.id.imgmerchant, "field 'imgmerchant'");
    target.imgmerchant = (ImageView) finder.castView(view, R.id.imgmerchant, "field 'imgmerchant'");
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
   * Keeps the target only until the first unbind call.
   */
  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.NotificationWinnerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing its fields keeps the activity from staying reachable
      // through this unbinder.
      target = null;
    }

    /**
     * Must null exactly the sixteen fields that bind sets; when a view is added to or removed from
     * bind, change this list the same way.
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
      target.tvouchervalue = null;
      target.tbody2 = null;
      target.tvouchercode = null;
      target.tvalidity = null;
      target.ttnc = null;
      target.tshare = null;
      target.imgmerchant = null;
    }
  }
}

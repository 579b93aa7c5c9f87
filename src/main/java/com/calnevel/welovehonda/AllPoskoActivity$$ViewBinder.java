/*
 * Binds eight views of an AllPoskoActivity's layout into its fields and hands back an unbinder
 * that sets those same fields to null again. Each binding looks up the view by id and then casts
 * it to the field's type. The unbinder holds the target until its first unbind, so a second unbind
 * call is rejected.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AllPoskoActivity$$ViewBinder<T extends AllPoskoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target so that unbind() later clears exactly
    // these fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each binding is required; the quoted description names the field in the library's error
    // report when the id is missing from the layout.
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
    view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
    target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
    view = finder.findRequiredView(source, R.id.lsAllposko, "field 'lsAllposko'");
    target.lsAllposko = finder.castView(view, R.id.lsAllposko, "field 'lsAllposko'");
    view = finder.findRequiredView(source, R.id.tvid, "field 'tvid'");
    target.tvid = finder.castView(view, R.id.tvid, "field 'tvid'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * target stays non-null until the first unbind, and null afterwards marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends AllPoskoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already nulled and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bind() sets, so any binding added above must also be
     * nulled here.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.etsearch = null;
      target.lsAllposko = null;
      target.tvid = null;
    }
  }
}

/*
 * Binds the views of a PoskoActivity to its fields by resource id, and clears them again later.
 * bind looks up each required view through the Finder, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds the target, and calling unbind on
 * that unbinder nulls the same nine fields.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoskoActivity$$ViewBinder<T extends PoskoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error.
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
    view = finder.findRequiredView(source, R.id.imgpinbegin, "field 'imgpinbegin'");
    target.imgpinbegin = finder.castView(view, R.id.imgpinbegin, "field 'imgpinbegin'");
    view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
    target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
    view = finder.findRequiredView(source, R.id.tvposko, "field 'tvposko'");
    target.tvposko = finder.castView(view, R.id.tvposko, "field 'tvposko'");
    // The map field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = view;
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PoskoActivity> implements Unbinder {
    /**
     * The target is set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here instead of touching an activity that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer keeps references to those views.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.imgpinbegin = null;
      target.etsearch = null;
      target.tvposko = null;
      target.map = null;
    }
  }
}

/*
 * Fills the view fields of a MainActivity from a view source and returns an object that clears
 * them again. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and assigns it to the target. It then hands back an InnerUnbinder holding that
 * target, whose unbind nulls the same nine fields so the activity stops holding those views.
 */
package com.calnevel.welovehonda;

import android.view.View;

import butterknife.Unbinder;

public class MainActivity$$ViewBinder<T extends com.calnevel.welovehonda.MainActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, and the quoted text names the field in any error
   * the Finder reports for that id.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every field has been
    // assigned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.pageindicator, "field 'pageindicator'");
    target.pageindicator = finder.castView(view, R.id.pageindicator, "field 'pageindicator'");
    view = finder.findRequiredView(source, R.id.menugrid, "field 'menugrid'");
    target.menugrid = finder.castView(view, R.id.menugrid, "field 'menugrid'");
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.bar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.bar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass can supply its own unbinder; the raw construction still wraps
   * the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first call the target is null, so a second call throws and the bindings can only
      // be cleared once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so a newly bound field needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.container = null;
      target.pageindicator = null;
      target.menugrid = null;
      target.imgmenu = null;
      target.mainContent = null;
      target.tactionbartitle = null;
      target.actionbar = null;
      target.imgsearch = null;
      target.imgnotif = null;
    }
  }
}

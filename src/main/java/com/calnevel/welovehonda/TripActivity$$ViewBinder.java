/*
 * Copies eight views from TripActivity's layout into its fields by ID: the action-bar menu, search
 * and notification icons, the notification and title texts, the stop button, and the start and
 * destination address texts. The unbinder that bind returns nulls all eight again and can be used
 * once.
 */
package com.calnevel.welovehonda;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TripActivity$$ViewBinder<T extends TripActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups. It holds the target until unbind runs.
    InnerUnbinder unbinder = createUnbinder(target);
    // Each lookup uses the required-view form, and the description string names the field being
    // filled.
    target.imgmenu = finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
    target.imgsearch = finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
    target.imgnotif = finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
    target.tnotif = finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
    target.tactionbartitle = finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
    target.bstop = finder.castView((View) finder.findRequiredView(source, R.id.bstop, "field 'bstop'"), R.id.bstop, "field 'bstop'");
    target.taddrfrom = finder.castView((View) finder.findRequiredView(source, R.id.taddrfrom, "field 'taddrfrom'"), R.id.taddrfrom, "field 'taddrfrom'");
    target.taddrdest = finder.castView((View) finder.findRequiredView(source, R.id.taddrdest, "field 'taddrdest'"), R.id.taddrdest, "field 'taddrdest'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TripActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind sets, or the activity keeps references to views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.bstop = null;
      target.taddrfrom = null;
      target.taddrdest = null;
    }
  }
}

/*
 * Connects ProductApparelActivity's seven view fields to views in its layout and clears them when
 * unbound. bind finds each id through the Finder, casts the view to the field's type and stores
 * it. It returns an InnerUnbinder that later nulls the same seven fields, and that unbinder can be
 * used once.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProductApparelActivity$$ViewBinder<T extends ProductApparelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted field description if its id is missing from the layout or
    // holds a view of another type.
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.fab = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.imgmenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
    // imghonda is bound to the imgsearch id.
    target.imghonda = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imghonda'"), R.id.imgsearch, "field 'imghonda'");
    target.imgnotif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
    target.tactionbartitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tnotif = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductApparelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls every field that bind set, so the activity no longer holds these views once unbound.
      target.gridView = null;
      target.fab = null;
      target.imgmenu = null;
      target.imghonda = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
    }
  }
}

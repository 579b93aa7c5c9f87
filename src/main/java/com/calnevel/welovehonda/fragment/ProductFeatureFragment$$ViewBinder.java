/*
 * Binds a ProductFeatureFragment's list and header image fields to views looked up by id in the
 * given source, and returns an unbinder that later sets those same two fields back to null. The
 * InnerUnbinder keeps the target between the two steps, so each bind may be followed by exactly
 * one successful unbind.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class ProductFeatureFragment$$ViewBinder<T extends ProductFeatureFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error Butter Knife raises when the id is
    // missing from the source or the view has another type.
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.imgheader = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgheader, "field 'imgheader'"), R.id.imgheader, "field 'imgheader'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass can supply its own InnerUnbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductFeatureFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first call, so any second call lands here and throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
      target.imgheader = null;
    }
  }
}

/*
 * Connects RidingFragment's four annotated view fields to views in an inflated layout, and clears
 * them again later. bind looks up each id as a required view, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that holds the target until unbind
 * nulls those same four fields. The layout must contain all four ids, because findRequiredView
 * fails during bind when one is missing.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class RidingFragment$$ViewBinder<T extends RidingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.pageindicator, "field 'pageindicator'");
    target.pageindicator = finder.castView(view, R.id.pageindicator, "field 'pageindicator'");
    view = finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
    target.ttitle = finder.castView(view, R.id.ttitle, "field 'ttitle'");
    view = finder.findRequiredView(source, R.id.tdes, "field 'tdes'");
    target.tdes = finder.castView(view, R.id.tdes, "field 'tdes'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return an unbinder subclass that also
   * clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RidingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder clears its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.pageindicator = null;
      target.ttitle = null;
      target.tdes = null;
    }
  }
}

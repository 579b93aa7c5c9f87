/*
 * Connects a TopUserFragment to its layout by finding the tab layout and the pager by id, casting
 * each into the fragment's fields, and returning an unbinder that later nulls both fields; unbind
 * works once and throws on a repeat.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;

public class TopUserFragment$$ViewBinder<T extends TopUserFragment> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabs = finder.<CustomTabLayout>castView(finder.<View>findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    // The pager field is looked up under the layout id container, not an id named after the field,
    // so renaming that id in the layout breaks this lookup.
    target.mViewPager = finder.<CanScrollViewPager>castView(finder.<View>findRequiredView(source, R.id.container, "field 'mViewPager'"), R.id.container, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopUserFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabs = null;
      target.mViewPager = null;
    }
  }
}

/*
 * Connects a TopUserCheckinListFragment to its inflated layout: bind finds the required list view
 * by id, casts it into the fragment's listview field and returns an unbinder that holds the
 * fragment; calling unbind later nulls that field, and the unbinder can be used once.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class TopUserCheckinListFragment$$ViewBinder<T extends TopUserCheckinListFragment> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopUserCheckinListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // Once cleared the target is null, so a second unbind throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
    }
  }
}

/*
 * Fills a TopUserJourneyListFragment's listview field from its layout: bind looks up the required
 * view by id and casts it to ListView, then hands back an unbinder holding the fragment, whose
 * unbind nulls the field and forgets the fragment.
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

public class TopUserJourneyListFragment$$ViewBinder<T extends TopUserJourneyListFragment> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.listview = finder.<ListView>castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopUserJourneyListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // With the target already forgotten, a repeat call throws an IllegalStateException rather
      // than passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
    }
  }
}

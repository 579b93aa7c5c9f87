/*
 * Binds the list and search field of a HotelListFragment's view into its fields, looking each one
 * up with findRequiredView and castView. It returns an Unbinder that nulls both fields again, and
 * holds the fragment only until that Unbinder's single allowed unbind call.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class HotelListFragment$$ViewBinder<T extends HotelListFragment> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
    target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called once by the final unbind, between its null check and the point where it drops the
     * reference.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.etsearch = null;
    }
  }
}

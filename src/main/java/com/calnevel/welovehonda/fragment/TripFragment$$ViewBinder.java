/*
 * Binds a TripFragment's two text fields and two image views from its layout by id, each a
 * required view cast to its field type, and returns an unbinder holding the fragment. Unbinding
 * nulls all four fields in one step and can happen only once.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class TripFragment$$ViewBinder<T extends TripFragment> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A layout missing any of the four ids fails the whole bind, since every lookup is required.
    target.etstart = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.etstart, "field 'etstart'"), R.id.etstart, "field 'etstart'");
    target.etend = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.etend, "field 'etend'"), R.id.etend, "field 'etend'");
    target.imgswap = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.imgswap, "field 'imgswap'"), R.id.imgswap, "field 'imgswap'");
    target.imgstart = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.imgstart, "field 'imgstart'"), R.id.imgstart, "field 'imgstart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TripFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // A cleared unbinder has no target, so calling unbind again throws; TripFragment nulls its
      // unbinder after use to avoid that.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etstart = null;
      target.etend = null;
      target.imgswap = null;
      target.imgstart = null;
    }
  }
}

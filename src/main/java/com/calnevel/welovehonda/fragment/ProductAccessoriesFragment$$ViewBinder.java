/*
 * Binds three views from an inflated layout into a ProductAccessoriesFragment's fields and returns
 * an unbinder that later clears them. bind looks up each id as a required view, casts it to the
 * field's type and assigns it. The returned InnerUnbinder keeps the target until unbind nulls the
 * same three fields.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class ProductAccessoriesFragment$$ViewBinder<T extends ProductAccessoriesFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
      // The unbinder is created first so it holds the same target whose fields are filled below.
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      view = finder.findRequiredView(source, R.id.imgheader, "field 'imgheader'");
      target.imgheader = finder.castView(view, R.id.imgheader, "field 'imgheader'");
      view = finder.findRequiredView(source, R.id.GridView, "field 'GridView'");
      target.GridView = finder.castView(view, R.id.GridView, "field 'GridView'");
      view = finder.findRequiredView(source, R.id.llnodata, "field 'llnodata'");
      target.llnodata = finder.castView(view, R.id.llnodata, "field 'llnodata'");
      return unbinder;
    }

    /**
     * Protected hook so a subclass binder can supply its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProductAccessoriesFragment> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override public final void unbind() {
        // The target is nulled after the first unbind, so a second call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
      }

      protected void unbind(T target) {
        target.imgheader = null;
        target.GridView = null;
        target.llnodata = null;
      }
    }
}

/*
 * Binds three views from an inflated layout into a PoskoFragment's fields and returns an unbinder
 * that later clears them. bind looks up each id as a required view, casts it to the field's type
 * and assigns it. The returned InnerUnbinder keeps the target until unbind nulls the same three
 * fields.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.calnevel.welovehonda.R;

public class PoskoFragment$$ViewBinder<T extends PoskoFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
      // The unbinder is created first so it holds the same target whose fields are filled below.
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      view = finder.findRequiredView(source, R.id.imgpinbegin, "field 'imgpinbegin'");
      target.imgpinbegin = finder.castView(view, R.id.imgpinbegin, "field 'imgpinbegin'");
      view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
      target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
      view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
      target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
      return unbinder;
    }

    /**
     * Protected hook so a subclass binder can supply its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PoskoFragment> implements Unbinder {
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
        target.imgpinbegin = null;
        target.etsearch = null;
        target.mapView = null;
      }
    }
}

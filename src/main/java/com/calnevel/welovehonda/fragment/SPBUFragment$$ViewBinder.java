/*
 * Connects SPBUFragment's search box and directions image to an inflated layout and clears them
 * again. bind fetches and casts each required id onto the target. The returned InnerUnbinder nulls
 * both fields on unbind.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class SPBUFragment$$ViewBinder<T extends SPBUFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
    target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
    view = finder.findRequiredView(source, R.id.imgdirections, "field 'imgdirections'");
    target.imgdirections = finder.castView(view, R.id.imgdirections, "field 'imgdirections'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SPBUFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target null and throws, so bindings are cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etsearch = null;
      target.imgdirections = null;
    }
  }
}

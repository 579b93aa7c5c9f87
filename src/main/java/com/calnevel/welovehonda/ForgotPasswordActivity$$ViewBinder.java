/*
 * Binds the email EditText and the submit Button of a ForgotPasswordActivity by id, and returns an
 * InnerUnbinder that nulls both fields once; calling unbind a second time throws
 * IllegalStateException.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  /**
   * A missing id, or a view that is not the field's type, ends binding with an error that quotes
   * the field name, so the layout must define both etemail and btnsubmit.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etemail, "field 'etemail'");
    target.etemail = finder.castView(view, R.id.etemail, "field 'etemail'");
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etemail = null;
      target.btnsubmit = null;
    }
  }
}

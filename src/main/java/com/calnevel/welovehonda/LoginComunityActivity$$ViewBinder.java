/*
 * Connects the login screen's email field, HCID field, submit button and register text to their
 * views by resource id, and returns an unbinder that later clears those references. Binding must
 * run after the layout is set, because each lookup searches the given source for the view.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginComunityActivity$$ViewBinder<T extends com.calnevel.welovehonda.LoginComunityActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of the four ids throws before the later
   * fields are assigned.
   */
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etemail, "field 'etemail'");
    target.etemail = finder.castView(view, R.id.etemail, "field 'etemail'");
    view = finder.findRequiredView(source, R.id.ethcid, "field 'ethcid'");
    target.ethcid = finder.castView(view, R.id.ethcid, "field 'ethcid'");
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'");
    view = finder.findRequiredView(source, R.id.tregister, "field 'tregister'");
    target.tregister = finder.castView(view, R.id.tregister, "field 'tregister'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.LoginComunityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is cleared right after the fields, so a second unbind finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etemail = null;
      target.ethcid = null;
      target.btnsubmit = null;
      target.tregister = null;
    }
  }
}

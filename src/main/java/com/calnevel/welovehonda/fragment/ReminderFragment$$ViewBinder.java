/*
 * Binds six views of ReminderFragment's layout to its fields and returns an Unbinder that later
 * clears them. bind looks up each id in the source, casts it to the field's type and assigns it.
 * unbind on the returned object nulls the same six fields and may run only once.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class ReminderFragment$$ViewBinder<T extends ReminderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target from the start but is returned only after all six fields are
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is absent from source,
    // so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.sptype, "field 'sptype'");
    target.sptype = (Spinner) finder.castView(view, R.id.sptype, "field 'sptype'");
    view = finder.findRequiredView(source, R.id.etyear, "field 'etyear'");
    target.etyear = (EditText) finder.castView(view, R.id.etyear, "field 'etyear'");
    view = finder.findRequiredView(source, R.id.etemail, "field 'etemail'");
    target.etemail = (EditText) finder.castView(view, R.id.etemail, "field 'etemail'");
    view = finder.findRequiredView(source, R.id.btnstnk, "field 'btnstnk'");
    target.btnstnk = (Button) finder.castView(view, R.id.btnstnk, "field 'btnstnk'");
    view = finder.findRequiredView(source, R.id.btnsim, "field 'btnsim'");
    target.btnsim = (Button) finder.castView(view, R.id.btnsim, "field 'btnsim'");
    view = finder.findRequiredView(source, R.id.btnregister, "field 'btnregister'");
    target.btnregister = (Button) finder.castView(view, R.id.btnregister, "field 'btnregister'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReminderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a repeated unbind throw instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sptype = null;
      target.etyear = null;
      target.etemail = null;
      target.btnstnk = null;
      target.btnsim = null;
      target.btnregister = null;
    }
  }
}

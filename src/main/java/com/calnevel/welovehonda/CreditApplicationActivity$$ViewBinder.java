/*
 * Wires CreditApplicationActivity for ButterKnife. bind looks up each view in source by id, casts
 * it into the matching field of target, and returns an unbinder holding the target. Because
 * lookups happen during bind, the layout must already contain every view by then. Calling unbind
 * later clears those fields so the views can be released.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the eight credit application views by id. A missing id or a wrong view type throws during bind.
 */
public class CreditApplicationActivity$$ViewBinder<T extends CreditApplicationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a binder for a subclass can return an
    // unbinder that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description argument names the field only for the message of the exception that is
    // thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.etname, "field 'etname'");
    target.etname = finder.castView(view, R.id.etname, "field 'etname'");
    view = finder.findRequiredView(source, R.id.etphone, "field 'etphone'");
    target.etphone = finder.castView(view, R.id.etphone, "field 'etphone'");
    view = finder.findRequiredView(source, R.id.etemail, "field 'etemail'");
    target.etemail = finder.castView(view, R.id.etemail, "field 'etemail'");
    view = finder.findRequiredView(source, R.id.etcity, "field 'etcity'");
    target.etcity = finder.castView(view, R.id.etcity, "field 'etcity'");
    view = finder.findRequiredView(source, R.id.etproduct, "field 'etproduct'");
    target.etproduct = finder.castView(view, R.id.etproduct, "field 'etproduct'");
    view = finder.findRequiredView(source, R.id.etdownpayment, "field 'etdownpayment'");
    target.etdownpayment = finder.castView(view, R.id.etdownpayment, "field 'etdownpayment'");
    view = finder.findRequiredView(source, R.id.ettenor, "field 'ettenor'");
    target.ettenor = finder.castView(view, R.id.ettenor, "field 'ettenor'");
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CreditApplicationActivity> implements Unbinder {
    /**
     * The field is not final so unbind() can clear it, and a null target marks the unbinder as
     * spent.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Allowed once; a second call throws. Clearing target releases the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so the null check above rejects any repeat call.
      target = null;
    }

    /**
     * Nulls only the bound view fields.
     */
    protected void unbind(T target) {
      target.etname = null;
      target.etphone = null;
      target.etemail = null;
      target.etcity = null;
      target.etproduct = null;
      target.etdownpayment = null;
      target.ettenor = null;
      target.btnsubmit = null;
    }
  }
}

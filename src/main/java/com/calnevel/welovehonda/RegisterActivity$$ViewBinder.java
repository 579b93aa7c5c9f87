/*
 * Implements ButterKnife's binding for RegisterActivity. bind() looks up each view in the source,
 * casts it to the field's type and stores it on the target, then returns an unbinder holding that
 * target. A later unbind() nulls the same six fields and drops the target reference, so the order
 * is bind first, then unbind at most once.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the six registration views by id. A missing id or a wrong view type throws during bind.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup but returned only after every field is set; an exception partway
    // through leaves the earlier fields assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etfirstname, "field 'etfirstname'");
    target.etfirstname = finder.castView(view, R.id.etfirstname, "field 'etfirstname'");
    view = finder.findRequiredView(source, R.id.etlastname, "field 'etlastname'");
    target.etlastname = finder.castView(view, R.id.etlastname, "field 'etlastname'");
    view = finder.findRequiredView(source, R.id.etemail, "field 'etemail'");
    target.etemail = finder.castView(view, R.id.etemail, "field 'etemail'");
    view = finder.findRequiredView(source, R.id.etpassword, "field 'etpassword'");
    target.etpassword = finder.castView(view, R.id.etpassword, "field 'etpassword'");
    view = finder.findRequiredView(source, R.id.ethcid, "field 'ethcid'");
    target.ethcid = finder.castView(view, R.id.ethcid, "field 'ethcid'");
    view = finder.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit'");
    target.btnsubmit = finder.castView(view, R.id.btnsubmit, "field 'btnsubmit'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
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
      target = null;
    }

    /**
     * Nulls only the bound view fields.
     */
    protected void unbind(T target) {
      // Must cover the same fields that bind() sets; a field left out here keeps its view after
      // unbind.
      target.etfirstname = null;
      target.etlastname = null;
      target.etemail = null;
      target.etpassword = null;
      target.ethcid = null;
      target.btnsubmit = null;
    }
  }
}

/*
 * Binds twelve fields of ReminderDashboardFragment, nine text views and three image views, to
 * views looked up by id in the given source. It returns an unbinder that sets the same twelve
 * fields back to null. The InnerUnbinder holds the target from bind until unbind, and it allows
 * exactly one successful unbind per bind.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class ReminderDashboardFragment$$ViewBinder<T extends ReminderDashboardFragment> implements ViewBinder<T> {
  /**
   * The lookups run in order, and a missing or mistyped view raises an error at that line. Fields
   * assigned before the failure keep their views, and no unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is handed back only once all twelve lookups
    // have succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tname, "field 'tname'"), R.id.tname, "field 'tname'");
    target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.tstnkname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tstnkname, "field 'tstnkname'"), R.id.tstnkname, "field 'tstnkname'");
    target.tstnkdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tstnkdate, "field 'tstnkdate'"), R.id.tstnkdate, "field 'tstnkdate'");
    target.tsimname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tsimname, "field 'tsimname'"), R.id.tsimname, "field 'tsimname'");
    target.tsimno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tsimno, "field 'tsimno'"), R.id.tsimno, "field 'tsimno'");
    target.tsimdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tsimdate, "field 'tsimdate'"), R.id.tsimdate, "field 'tsimdate'");
    target.imgeditstnk = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgeditstnk, "field 'imgeditstnk'"), R.id.imgeditstnk, "field 'imgeditstnk'");
    target.imgeditsim = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgeditsim, "field 'imgeditsim'"), R.id.imgeditsim, "field 'imgeditsim'");
    target.tproductname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tproductname, "field 'tproductname'"), R.id.tproductname, "field 'tproductname'");
    target.tyear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tyear, "field 'tyear'"), R.id.tyear, "field 'tyear'");
    target.temail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.temail, "field 'temail'"), R.id.temail, "field 'temail'");
    return unbinder;
  }

  /**
   * A subclass can override this method to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReminderDashboardFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind the target is null, so a repeated call throws rather than clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This list must match the fields assigned in bind one for one. A field added there but left
     * out here would keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.tname = null;
      target.img = null;
      target.tstnkname = null;
      target.tstnkdate = null;
      target.tsimname = null;
      target.tsimno = null;
      target.tsimdate = null;
      target.imgeditstnk = null;
      target.imgeditsim = null;
      target.tproductname = null;
      target.tyear = null;
      target.temail = null;
    }
  }
}

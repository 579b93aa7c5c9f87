/*
 * Connects the nine view fields of RegisterSIMActivity to their views by resource id, and clears
 * them again later. bind looks up each id in the source through the Finder, casts the view to the
 * field's declared type and stores it on the target. It then returns an InnerUnbinder that holds
 * the target. Calling unbind on that object sets the same nine fields back to null and drops the
 * target, so a second call throws.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RegisterSIMActivity$$ViewBinder<T extends RegisterSIMActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after every lookup succeeds;
    // findRequiredView fails on a missing id instead of leaving the field null.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.etname, "field 'etname'");
    target.etname = finder.castView(view, R.id.etname, "field 'etname'");
    view = finder.findRequiredView(source, R.id.etsim, "field 'etsim'");
    target.etsim = finder.castView(view, R.id.etsim, "field 'etsim'");
    view = finder.findRequiredView(source, R.id.etdate, "field 'etdate'");
    target.etdate = finder.castView(view, R.id.etdate, "field 'etdate'");
    view = finder.findRequiredView(source, R.id.btnsave, "field 'btnsave'");
    target.btnsave = finder.castView(view, R.id.btnsave, "field 'btnsave'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can return an unbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterSIMActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, which makes unbind work only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.etname = null;
      target.etsim = null;
      target.etdate = null;
      target.btnsave = null;
    }
  }
}

/*
 * Connects TripResultActivity's view fields to the views of its layout and later releases them.
 * bind looks up fourteen views by resource id through the Finder, casts each one to its field's
 * type and stores it on the target. It then returns an InnerUnbinder that holds the target;
 * calling unbind on that object nulls the same fourteen fields and drops the reference.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TripResultActivity$$ViewBinder<T extends TripResultActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, and the description string names the field a missing or mistyped view
   * belongs to. A lookup that fails ends binding at that point, and the fields assigned before it
   * stay set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.taddrfrom, "field 'taddrfrom'");
    target.taddrfrom = finder.castView(view, R.id.taddrfrom, "field 'taddrfrom'");
    view = finder.findRequiredView(source, R.id.taddrdest, "field 'taddrdest'");
    target.taddrdest = finder.castView(view, R.id.taddrdest, "field 'taddrdest'");
    view = finder.findRequiredView(source, R.id.ttime, "field 'ttime'");
    target.ttime = finder.castView(view, R.id.ttime, "field 'ttime'");
    view = finder.findRequiredView(source, R.id.imgpreview, "field 'imgpreview'");
    target.imgpreview = finder.castView(view, R.id.imgpreview, "field 'imgpreview'");
    view = finder.findRequiredView(source, R.id.imgaddfoto, "field 'imgaddfoto'");
    target.imgaddfoto = finder.castView(view, R.id.imgaddfoto, "field 'imgaddfoto'");
    view = finder.findRequiredView(source, R.id.taddfoto, "field 'taddfoto'");
    target.taddfoto = finder.castView(view, R.id.taddfoto, "field 'taddfoto'");
    view = finder.findRequiredView(source, R.id.imgshare, "field 'imgshare'");
    target.imgshare = finder.castView(view, R.id.imgshare, "field 'imgshare'");
    view = finder.findRequiredView(source, R.id.imgcheckin, "field 'imgcheckin'");
    target.imgcheckin = finder.castView(view, R.id.imgcheckin, "field 'imgcheckin'");
    view = finder.findRequiredView(source, R.id.llcontent, "field 'llcontent'");
    target.llcontent = finder.castView(view, R.id.llcontent, "field 'llcontent'");
    view = finder.findRequiredView(source, R.id.imgmap, "field 'imgmap'");
    target.imgmap = finder.castView(view, R.id.imgmap, "field 'imgmap'");
    view = finder.findRequiredView(source, R.id.tspeed, "field 'tspeed'");
    target.tspeed = finder.castView(view, R.id.tspeed, "field 'tspeed'");
    view = finder.findRequiredView(source, R.id.tdistance, "field 'tdistance'");
    target.tdistance = finder.castView(view, R.id.tdistance, "field 'tdistance'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass of this binder can return its own InnerUnbinder subclass;
   * bind always gets its unbinder from here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity only so its view fields can be cleared later; while this object is
   * reachable, the activity is too.
   */
  protected static class InnerUnbinder<T extends TripResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so unbinding works once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, so a repeat call hits the check above and the
      // activity is no longer referenced.
      target = null;
    }

    /**
     * Clears exactly the fourteen fields bind assigned, so the activity stops holding its views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.tactionbartitle = null;
      target.taddrfrom = null;
      target.taddrdest = null;
      target.ttime = null;
      target.imgpreview = null;
      target.imgaddfoto = null;
      target.taddfoto = null;
      target.imgshare = null;
      target.imgcheckin = null;
      target.llcontent = null;
      target.imgmap = null;
      target.tspeed = null;
      target.tdistance = null;
    }
  }
}

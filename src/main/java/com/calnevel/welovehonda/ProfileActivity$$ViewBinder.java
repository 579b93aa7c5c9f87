/*
 * Binds sixteen view fields of ProfileActivity to views in its inflated layout, and returns an
 * unbinder that sets those fields back to null. bind asks the Finder for each required id, casts
 * the view to the field's declared type and stores it on the activity; the unbinder is created
 * first through an overridable factory. InnerUnbinder keeps the activity until its single unbind
 * call, which clears every bound field and then drops its own reference.
 */
package com.calnevel.welovehonda;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ProfileActivity$$ViewBinder<T extends com.calnevel.welovehonda.ProfileActivity> implements ViewBinder<T> {
  /**
   * Every id is required, so a layout that lacks any of them makes binding fail with the quoted
   * field name in the error. The casts assume each id's view has the field's type, for example
   * Button for blogout and bhistory.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any field is bound, through a protected factory that a subclass binder can
    // override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.imgmenu = finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
    target.imgsearch = finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
    target.imgnotif = finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
    target.tnotif = finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
    target.tactionbartitle = finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tname = finder.castView((View) finder.findRequiredView(source, R.id.tname, "field 'tname'"), R.id.tname, "field 'tname'");
    target.imglevel = finder.castView((View) finder.findRequiredView(source, R.id.imglevel, "field 'imglevel'"), R.id.imglevel, "field 'imglevel'");
    target.tlevel = finder.castView((View) finder.findRequiredView(source, R.id.tlevel, "field 'tlevel'"), R.id.tlevel, "field 'tlevel'");
    target.tstatus = finder.castView((View) finder.findRequiredView(source, R.id.tstatus, "field 'tstatus'"), R.id.tstatus, "field 'tstatus'");
    target.ttopjourney = finder.castView((View) finder.findRequiredView(source, R.id.ttopjourney, "field 'ttopjourney'"), R.id.ttopjourney, "field 'ttopjourney'");
    target.tpoinhcid = finder.castView((View) finder.findRequiredView(source, R.id.tpoinhcid, "field 'tpoinhcid'"), R.id.tpoinhcid, "field 'tpoinhcid'");
    target.ttopcheckin = finder.castView((View) finder.findRequiredView(source, R.id.ttopcheckin, "field 'ttopcheckin'"), R.id.ttopcheckin, "field 'ttopcheckin'");
    target.blogout = finder.castView((View) finder.findRequiredView(source, R.id.blogout, "field 'blogout'"), R.id.blogout, "field 'blogout'");
    target.bhistory = finder.castView((View) finder.findRequiredView(source, R.id.bhistory, "field 'bhistory'"), R.id.bhistory, "field 'bhistory'");
    target.tpoinapp = finder.castView((View) finder.findRequiredView(source, R.id.tpoinapp, "field 'tpoinapp'"), R.id.tpoinapp, "field 'tpoinapp'");
    target.tdesc = finder.castView((View) finder.findRequiredView(source, R.id.tdesc, "field 'tdesc'"), R.id.tdesc, "field 'tdesc'");
    return unbinder;
  }

  /**
   * Overridable hook; the default returns a plain InnerUnbinder over the given activity.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity only until unbind. That lets the views be released while the activity
   * itself can still be reached from elsewhere.
   */
  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.ProfileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // unbind works only once; a repeated call fails here, because the target was cleared by the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes later calls fail fast and stops this unbinder from holding
      // the activity.
      this.target = null;
    }

    /**
     * Clears exactly the sixteen fields that bind set. It is protected so that a subclass unbinder
     * can clear more fields and call this one.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
      target.tname = null;
      target.imglevel = null;
      target.tlevel = null;
      target.tstatus = null;
      target.ttopjourney = null;
      target.tpoinhcid = null;
      target.ttopcheckin = null;
      target.blogout = null;
      target.bhistory = null;
      target.tpoinapp = null;
      target.tdesc = null;
    }
  }
}

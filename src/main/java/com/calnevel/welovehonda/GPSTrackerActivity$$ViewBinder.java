/*
 * Binds nine views of a GPSTrackerActivity: the shared action bar views plus bar, tvhai, btnapk
 * and numb. It hands back an InnerUnbinder that clears them. Binding and clearing walk the same
 * list of fields, so a field added to one method needs adding to the other.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GPSTrackerActivity$$ViewBinder<T extends GPSTrackerActivity> implements ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView. The layout must therefore contain every id,
   * and each view must fit its field type (bar as a RelativeLayout, btnapk as a Button). The first
   * failure stops binding with an error that quotes that field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.tvhai, "field 'tvhai'");
    target.tvhai = finder.castView(view, R.id.tvhai, "field 'tvhai'");
    view = finder.findRequiredView(source, R.id.btnapk, "field 'btnapk'");
    target.btnapk = finder.castView(view, R.id.btnapk, "field 'btnapk'");
    view = finder.findRequiredView(source, R.id.numb, "field 'numb'");
    target.numb = finder.castView(view, R.id.numb, "field 'numb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GPSTrackerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, the once-only check here cannot be overridden. target is nulled after the
     * fields are cleared, so a second call hits the null check and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass may override this hook to clear more fields. It does not clear the unbinder's own
     * reference; the outer unbind does that.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.bar = null;
      target.tvhai = null;
      target.btnapk = null;
      target.numb = null;
    }
  }
}

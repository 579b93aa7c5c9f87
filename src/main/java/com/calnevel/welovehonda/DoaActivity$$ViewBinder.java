/*
 * Connects the nine view fields of a DoaActivity to views found by id, and later clears them. bind
 * looks up each required view through the Finder, casts it to the field's declared type and
 * assigns it, then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * once nulls all nine fields; a second call throws.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DoaActivity$$ViewBinder<T extends DoaActivity> implements ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then castView, so a missing id or a view of the
   * wrong widget type stops binding with an error that names the quoted field. Fields assigned
   * before that point stay set. The unbinder is created first but is returned only after every
   * field is filled.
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
    view = finder.findRequiredView(source, R.id.llniat, "field 'llniat'");
    target.llniat = finder.castView(view, R.id.llniat, "field 'llniat'");
    view = finder.findRequiredView(source, R.id.llbuka, "field 'llbuka'");
    target.llbuka = finder.castView(view, R.id.llbuka, "field 'llbuka'");
    view = finder.findRequiredView(source, R.id.llmakan, "field 'llmakan'");
    target.llmakan = finder.castView(view, R.id.llmakan, "field 'llmakan'");
    view = finder.findRequiredView(source, R.id.llperjalanan, "field 'llperjalanan'");
    target.llperjalanan = finder.castView(view, R.id.llperjalanan, "field 'llperjalanan'");
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass binder return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoaActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, because unbind() sets target to null
      // after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.llniat = null;
      target.llbuka = null;
      target.llmakan = null;
      target.llperjalanan = null;
    }
  }
}

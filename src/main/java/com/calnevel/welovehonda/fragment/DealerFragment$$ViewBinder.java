/*
 * Attaches DealerFragment's five view fields to views found by id, and detaches them later. bind
 * looks up each required view in source through the Finder, casts it to the field's type and
 * assigns it, then returns an InnerUnbinder that holds the fragment. Calling unbind on that object
 * sets the five fields back to null and drops the fragment, and a second call throws.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class DealerFragment$$ViewBinder<T extends DealerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.imgheader = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgheader, "field 'imgheader'"), R.id.imgheader, "field 'imgheader'");
    target.tdescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tdescription, "field 'tdescription'"), R.id.tdescription, "field 'tdescription'");
    target.tnodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tnodata, "field 'tnodata'"), R.id.tnodata, "field 'tnodata'");
    target.btndetail = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btndetail, "field 'btndetail'"), R.id.btndetail, "field 'btndetail'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder subclass with extra unbind steps.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DealerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a second call fails with
      // IllegalStateException instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
      target.imgheader = null;
      target.tdescription = null;
      target.tnodata = null;
      target.btndetail = null;
    }
  }
}

/*
 * Connects the seven view fields of a DealerActivity to views found by id in the given source, and
 * returns an unbinder that later nulls those same fields. bind looks up each view through the
 * Finder and casts it to the field's declared type. The InnerUnbinder holds the target only until
 * its first unbind call. createUnbinder is a protected hook that lets a subclass supply its own
 * InnerUnbinder.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.CustomTabLayout;

public class DealerActivity$$ViewBinder<T extends DealerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder captures the target, so every field assigned below must be matched by a line in
    // InnerUnbinder.unbind(T).
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses the required variant, so the quoted description names the field in the
    // error that is raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'");
    target.imgmenu = (ImageView) finder.castView(view, R.id.imgmenu, "field 'imgmenu'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (CustomTabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    // The layout id container is bound to the field mViewPager, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = (CanScrollViewPager) finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'");
    target.imgsearch = (ImageView) finder.castView(view, R.id.imgsearch, "field 'imgsearch'");
    view = finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'");
    target.imgnotif = (ImageView) finder.castView(view, R.id.imgnotif, "field 'imgnotif'");
    view = finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'");
    target.tnotif = (TextView) finder.castView(view, R.id.tnotif, "field 'tnotif'");
    view = finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'");
    target.tactionbartitle = (TextView) finder.castView(view, R.id.tactionbartitle, "field 'tactionbartitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DealerActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled after the first unbind; null means the bindings are
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails loudly here instead of dereferencing a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields; it must null the same seven fields that bind
     * assigned.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.tabs = null;
      target.mViewPager = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
      target.tactionbartitle = null;
    }
  }
}

/*
 * Connects the views of a ProductFeatureActivity's layout to its fields, and later clears them.
 * bind looks up eleven required views by id, casts each to its field's type and assigns it. It
 * then returns an InnerUnbinder that holds the activity, and calling unbind on it nulls the same
 * fields. bind must run after the activity's layout is set, and a given unbinder can be used only
 * once.
 */
package com.calnevel.welovehonda;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProductFeatureActivity$$ViewBinder<T extends com.calnevel.welovehonda.ProductFeatureActivity> implements ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView fails when an id is absent from source, so whichever layout is
   * in use must contain every id below. The quoted description names the field in that failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.imgmenu = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
    target.tabs = (com.calnevel.welovehonda.util.CustomTabLayout) finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    // This field is bound to the view with id container, not to an id named after the field.
    target.mViewPager = (com.calnevel.welovehonda.util.CanScrollViewPager) finder.castView(finder.findRequiredView(source, R.id.container, "field 'mViewPager'"), R.id.container, "field 'mViewPager'");
    target.fab = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.imgleft = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.imgleft, "field 'imgleft'"), R.id.imgleft, "field 'imgleft'");
    target.imgright = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.imgright, "field 'imgright'"), R.id.imgright, "field 'imgright'");
    target.main = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
    target.tactionbartitle = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
    target.imgsearch = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
    target.imgnotif = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
    target.tnotif = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder with extra clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.calnevel.welovehonda.ProductFeatureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag: the first call clears it, so a second call throws instead
     * of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields that bind set, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.tabs = null;
      target.mViewPager = null;
      target.fab = null;
      target.imgleft = null;
      target.imgright = null;
      target.main = null;
      target.tactionbartitle = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tnotif = null;
    }
  }
}

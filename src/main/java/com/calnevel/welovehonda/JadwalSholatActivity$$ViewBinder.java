/*
 * Connects the prayer-schedule screen's twelve view fields to the views in its layout, and later
 * clears them. bind looks up each id in the source, casts the view to the field's type and stores
 * it on the target. It then returns an unbinder that holds that target. Calling unbind on it nulls
 * the same twelve fields once and refuses a second call.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class JadwalSholatActivity$$ViewBinder<T extends JadwalSholatActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes bind fail instead of
   * leaving a field null. Binding must therefore run after the layout has been set on the
   * activity.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tvkota, "field 'tvkota'");
    target.tvkota = finder.castView(view, R.id.tvkota, "field 'tvkota'");
    view = finder.findRequiredView(source, R.id.tvIdCity, "field 'tvIdCity'");
    target.tvIdCity = finder.castView(view, R.id.tvIdCity, "field 'tvIdCity'");
    view = finder.findRequiredView(source, R.id.lsjadwal, "field 'lsjadwal'");
    target.lsjadwal = finder.castView(view, R.id.lsjadwal, "field 'lsjadwal'");
    view = finder.findRequiredView(source, R.id.tvdateCity, "field 'tvdateCity'");
    target.tvdateCity = finder.castView(view, R.id.tvdateCity, "field 'tvdateCity'");
    view = finder.findRequiredView(source, R.id.imgleft_slide, "field 'imgleftSlide'");
    target.imgleftSlide = finder.castView(view, R.id.imgleft_slide, "field 'imgleftSlide'");
    view = finder.findRequiredView(source, R.id.tvtanggal, "field 'tvtanggal'");
    target.tvtanggal = finder.castView(view, R.id.tvtanggal, "field 'tvtanggal'");
    view = finder.findRequiredView(source, R.id.imgright_slide, "field 'imgrightSlide'");
    target.imgrightSlide = finder.castView(view, R.id.imgright_slide, "field 'imgrightSlide'");
    return unbinder;
  }

  /**
   * This is a separate protected step so that a subclass can return its own unbinder, one that
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JadwalSholatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference doubles as the already-unbound flag. It is nulled after clearing, so a
     * second call throws instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the views can be released along with the
     * activity.
     */
    protected void unbind(T target) {
      target.imgmenu = null;
      target.imgsearch = null;
      target.imgnotif = null;
      target.tactionbartitle = null;
      target.tnotif = null;
      target.tvkota = null;
      target.tvIdCity = null;
      target.lsjadwal = null;
      target.tvdateCity = null;
      target.imgleftSlide = null;
      target.tvtanggal = null;
      target.imgrightSlide = null;
    }
  }
}

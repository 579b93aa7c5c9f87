/*
 * Fills and clears the four view fields of TopUserJourneyListAdapter.ViewHolder. bind finds
 * ttitle, tlevel, tdistance and img by id in the source and casts each to its field's type, and
 * the InnerUnbinder it returns later nulls those same four fields.
 */
package com.calnevel.welovehonda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class TopUserJourneyListAdapter$ViewHolder$$ViewBinder<T extends TopUserJourneyListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field if the id is not in the source, so
    // every one of these four ids must exist in the bound layout.
    target.ttitle = finder.castView(finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'"), R.id.ttitle, "field 'ttitle'");
    target.tlevel = finder.castView(finder.findRequiredView(source, R.id.tlevel, "field 'tlevel'"), R.id.tlevel, "field 'tlevel'");
    target.tdistance = finder.castView(finder.findRequiredView(source, R.id.tdistance, "field 'tdistance'"), R.id.tdistance, "field 'tdistance'");
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopUserJourneyListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Calling unbind twice throws, since target becomes null once the first call has cleared the
     * fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ttitle = null;
      target.tlevel = null;
      target.tdistance = null;
      target.img = null;
    }
  }
}

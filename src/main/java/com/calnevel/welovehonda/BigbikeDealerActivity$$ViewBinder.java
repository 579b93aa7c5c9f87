/*
 * Implements Butter Knife's ViewBinder for BigbikeDealerActivity. bind looks up eleven views in
 * the given source by resource id, casts each to its widget type and assigns it straight into the
 * activity's package-visible fields. It then returns an InnerUnbinder that holds the activity.
 * Calling unbind on that object sets the same eleven fields back to null and drops its reference,
 * so it can succeed only once. Every lookup is required, so binding has to follow the activity's
 * setContentView.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BigbikeDealerActivity$$ViewBinder<T extends BigbikeDealerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup. If a lookup throws partway, the exception
        // propagates and the fields assigned before it stay set.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView raises an error naming the field when the id is absent from the source,
        // and castView raises one when the view has another type. The string argument only feeds
        // that message.
        target.imgmenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
        target.imgsearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
        target.imgnotif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
        target.tactionbartitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
        target.tnotif = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
        target.listexpand = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.listexpand, "field 'listexpand'"), R.id.listexpand, "field 'listexpand'");
        target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.llline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llline, "field 'llline'"), R.id.llline, "field 'llline'");
        // Field and id differ here: rlbarmain takes the view with id actionbar, and the error
        // message names the field, not the id.
        target.rlbarmain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.actionbar, "field 'rlbarmain'"), R.id.actionbar, "field 'rlbarmain'");
        target.tdescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tdescription, "field 'tdescription'"), R.id.tdescription, "field 'tdescription'");
        target.btndetail = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btndetail, "field 'btndetail'"), R.id.btndetail, "field 'btndetail'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BigbikeDealerActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag. Null means unbind already ran, so a second call
            // throws instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Must null each field that bind assigns, or the released activity keeps references to
         * those views.
         */
        protected void unbind(T target) {
            target.imgmenu = null;
            target.imgsearch = null;
            target.imgnotif = null;
            target.tactionbartitle = null;
            target.tnotif = null;
            target.listexpand = null;
            target.img = null;
            target.llline = null;
            target.rlbarmain = null;
            target.tdescription = null;
            target.btndetail = null;
        }
    }
}

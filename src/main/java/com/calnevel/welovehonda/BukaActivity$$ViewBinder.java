/*
 * Implements Butter Knife's ViewBinder for BukaActivity. bind finds six required views by id in
 * the given source, casts them to their widget types and assigns them to the activity's fields. It
 * returns an InnerUnbinder that later nulls the same six fields.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BukaActivity$$ViewBinder<T extends BukaActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each lookup fails with a message naming the field if the id is missing or the view has
        // another type, so the layout must contain all six ids.
        target.imgmenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
        target.imgsearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
        target.imgnotif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
        target.tactionbartitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
        target.tnotif = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
        // The field is named ListView, the same as the widget class, and binds the id ListView.
        target.ListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.ListView, "field 'ListView'"), R.id.ListView, "field 'ListView'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BukaActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks the bindings as already released, so a second unbind throws
            // rather than repeating.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields bind assigned, so the activity no longer holds those views.
         */
        protected void unbind(T target) {
            target.imgmenu = null;
            target.imgsearch = null;
            target.imgnotif = null;
            target.tactionbartitle = null;
            target.tnotif = null;
            target.ListView = null;
        }
    }
}

/*
 * Binds the ten view fields of ProductDetailFragment to views found by id under a source, and
 * returns an Unbinder that later clears them. bind looks up each required id through the Finder,
 * casts the view to the field's declared type and stores it on the target. The returned
 * InnerUnbinder keeps the target until unbind is called once, then sets the same ten fields back
 * to null.
 */
package com.calnevel.welovehonda.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calnevel.welovehonda.R;

public class ProductDetailFragment$$ViewBinder<T extends com.calnevel.welovehonda.fragment.ProductDetailFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so a subclass overriding createUnbinder gets
        // its own unbinder from this same path.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception when the id is absent from the source, and the
        // quoted field text is used in that message, so a missing view stops the bind at that
        // point.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.tprice, "field 'tprice'");
        target.tprice = finder.castView(view, R.id.tprice, "field 'tprice'");
        view = finder.findRequiredView(source, R.id.tpricedetail, "field 'tpricedetail'");
        target.tpricedetail = finder.castView(view, R.id.tpricedetail, "field 'tpricedetail'");
        view = finder.findRequiredView(source, R.id.llvariant, "field 'llvariant'");
        target.llvariant = finder.castView(view, R.id.llvariant, "field 'llvariant'");
        view = finder.findRequiredView(source, R.id.tcolor, "field 'tcolor'");
        target.tcolor = finder.castView(view, R.id.tcolor, "field 'tcolor'");
        view = finder.findRequiredView(source, R.id.llcolor, "field 'llcolor'");
        target.llcolor = finder.castView(view, R.id.llcolor, "field 'llcolor'");
        view = finder.findRequiredView(source, R.id.imgshare, "field 'imgshare'");
        target.imgshare = finder.castView(view, R.id.imgshare, "field 'imgshare'");
        view = finder.findRequiredView(source, R.id.imgleft, "field 'imgleft'");
        target.imgleft = finder.castView(view, R.id.imgleft, "field 'imgleft'");
        view = finder.findRequiredView(source, R.id.imgright, "field 'imgright'");
        target.imgright = finder.castView(view, R.id.imgright, "field 'imgright'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return an InnerUnbinder subclass that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.calnevel.welovehonda.fragment.ProductDetailFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind(){
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // running silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.container = null;
            target.tprice = null;
            target.tpricedetail = null;
            target.llvariant = null;
            target.tcolor = null;
            target.llcolor = null;
            target.imgshare = null;
            target.imgleft = null;
            target.imgright = null;
            target.img = null;
        }
    }
}

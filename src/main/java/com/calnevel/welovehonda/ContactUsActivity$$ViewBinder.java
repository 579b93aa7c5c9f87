/*
 * Implements Butter Knife's ViewBinder for ContactUsActivity in two parts. First, eight required
 * views are cast and stored in activity fields. Second, four clickable images get listeners that
 * all forward to the activity's onViewClicked, which tells them apart by view id. Those four views
 * are not activity fields, so the InnerUnbinder keeps them itself. Its unbind nulls the eight
 * fields and removes the four listeners, and it can run only once.
 */
package com.calnevel.welovehonda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Each required lookup fails with a message naming the field when the id is missing or the
        // view has another type.
        target.imgmenu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgmenu, "field 'imgmenu'"), R.id.imgmenu, "field 'imgmenu'");
        target.imgsearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgsearch, "field 'imgsearch'"), R.id.imgsearch, "field 'imgsearch'");
        target.imgnotif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgnotif, "field 'imgnotif'"), R.id.imgnotif, "field 'imgnotif'");
        target.tnotif = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tnotif, "field 'tnotif'"), R.id.tnotif, "field 'tnotif'");
        target.tactionbartitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tactionbartitle, "field 'tactionbartitle'"), R.id.tactionbartitle, "field 'tactionbartitle'");
        target.tcall = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tcall, "field 'tcall'"), R.id.tcall, "field 'tcall'");
        target.temail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.temail, "field 'temail'"), R.id.temail, "field 'temail'");
        target.tsms = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tsms, "field 'tsms'"), R.id.tsms, "field 'tsms'");
        // The message names the method because this view is wired only for clicks. It is stored in
        // the unbinder so its listener can be removed later.
        View view = (View) finder.findRequiredView(source, R.id.imgcall, "method 'onViewClicked'");
        unbinder.viewImgcall = view;
        // Butter Knife's DebouncingOnClickListener guards against rapid repeated taps calling the
        // handler more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The same local view variable is reused for each clickable image; only the unbinder's
        // field keeps each one.
        view = (View) finder.findRequiredView(source, R.id.imgemail, "method 'onViewClicked'");
        unbinder.viewImgemail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgcc, "method 'onViewClicked'");
        unbinder.viewImgcc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgsms, "method 'onViewClicked'");
        unbinder.viewImgsms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ContactUsActivity> implements Unbinder {
        /**
         * The four click-bound views, set during bind. unbind calls methods on them, so it relies
         * on bind having completed.
         */
        View viewImgcall;
        View viewImgcc;
        View viewImgemail;
        View viewImgsms;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.imgmenu = null;
            target.imgsearch = null;
            target.imgnotif = null;
            target.tnotif = null;
            target.tactionbartitle = null;
            target.tcall = null;
            target.temail = null;
            target.tsms = null;
            // Removing the listeners drops their hold on the activity, which each anonymous
            // listener captures through target.
            this.viewImgcall.setOnClickListener(null);
            this.viewImgemail.setOnClickListener(null);
            this.viewImgcc.setOnClickListener(null);
            this.viewImgsms.setOnClickListener(null);
        }
    }
}

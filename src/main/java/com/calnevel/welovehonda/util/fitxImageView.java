/*
 * An image view whose measured height follows its drawable's aspect ratio at the width it is
 * given.
 */
package com.calnevel.welovehonda.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class fitxImageView extends ImageView {
    public fitxImageView(Context context) {
        super(context);
    }

    public fitxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public fitxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scale height to keep the drawable's aspect ratio; fall back to default measuring on failure
        try {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Multiplies before dividing to keep integer precision: a 400x200 drawable at width
            // 1080 gives 200*1080/400 = 540. A missing drawable, or an intrinsic width of 0,
            // throws, and the catch then uses default measuring.
            int height = getDrawable().getIntrinsicHeight() * width / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(width, height);
        }
        catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

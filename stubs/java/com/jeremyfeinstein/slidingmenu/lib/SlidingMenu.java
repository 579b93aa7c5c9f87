// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib): a left menu beside the activity content, shown and hidden by toggle.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * attachToActivity moves the activity's content view into this layout and puts this layout in its
 * place; setMenu inflates the menu behind the content (first child, so findViewById on this
 * layout finds the menu's views first, as with the library). Showing the menu makes it visible and
 * slides the content right by the menu width; a tap on the uncovered content closes it. Attaching
 * again (the screens do it on every resume) replaces the earlier menu instead of nesting it.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    View mMenu;
    View mContent;
    int mMode = LEFT;
    int mTouchModeAbove = TOUCHMODE_MARGIN;
    int mBehindWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    float mFadeDegree;
    int mShadowWidth;
    boolean mMenuShowing = false;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /**
     * Takes the activity's content view (the child of android.R.id.content) and holds it above the
     * menu. slideStyle and actionbarOverlay are accepted as the library takes them; the content
     * view is always the one wrapped.
     */
    public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentParent == null) {
            return;
        }
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content instanceof SlidingMenu) {
            // A menu attached before: take its content back and drop it.
            SlidingMenu old = (SlidingMenu) content;
            content = old.mContent;
            if (content != null) {
                old.removeView(content);
            }
            contentParent.removeView(old);
        } else if (content != null) {
            contentParent.removeView(content);
        }
        if (content != null) {
            setContent(content);
        }
        contentParent.addView(this, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        addView(content, new FrameLayout.LayoutParams(
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
        content.setTranslationX(mMenuShowing ? menuWidth() : 0);
    }

    /**
     * Inflates the menu layout behind the content, hidden until the menu is shown.
     */
    public void setMenu(int layoutRes) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(mMenu, 0, new FrameLayout.LayoutParams(mBehindWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        mMenu.setVisibility(mMenuShowing ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    /**
     * Width of the menu in pixels.
     */
    public void setBehindWidth(int width) {
        mBehindWidth = width;
        if (mMenu != null) {
            ViewGroup.LayoutParams lp = mMenu.getLayoutParams();
            lp.width = width;
            mMenu.setLayoutParams(lp);
        }
        if (mMenuShowing && mContent != null) {
            mContent.setTranslationX(menuWidth());
        }
    }

    public void setShadowWidth(int width) {
        mShadowWidth = width;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        mMenuShowing = true;
        if (mMenu != null) {
            mMenu.setVisibility(View.VISIBLE);
        }
        if (mContent != null) {
            mContent.setTranslationX(menuWidth());
        }
    }

    public void showContent() {
        mMenuShowing = false;
        if (mMenu != null) {
            mMenu.setVisibility(View.INVISIBLE);
        }
        if (mContent != null) {
            mContent.setTranslationX(0);
        }
    }

    int menuWidth() {
        if (mBehindWidth >= 0) {
            return mBehindWidth;
        }
        return mMenu != null && mMenu.getWidth() > 0 ? mMenu.getWidth() : getWidth();
    }

    /**
     * While the menu shows, a touch on the content beside it closes the menu (and goes no
     * further).
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMenuShowing && ev.getX() >= menuWidth()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMenuShowing && ev.getX() >= menuWidth()) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

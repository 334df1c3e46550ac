/*
 * ScrollView that takes a drag away from its children once the finger has moved vertically more
 * than the system touch slop since ACTION_DOWN. Otherwise it leaves interception to ScrollView.
 */
package com.galrotix.dhdss.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView{
    private int slop;
    private int touch;
    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }

    /**
     * Raw Y is screen-relative, so the offset stays correct while the content scrolls. For
     * example, down at 500 with a slop of 24, a move to 530 gives 30 > 24 and intercepts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) ev.getRawY() - touch;
                if (Math.abs(distance) > slop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        ViewConfiguration conf = ViewConfiguration.get(context);
        slop = conf.getScaledTouchSlop();
    }
}

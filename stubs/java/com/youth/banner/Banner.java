/*
 * Stand-in for the youth Banner library's view (com.youth.banner.Banner, version 1.4), which is not
 * served from any public repository here. A FrameLayout holding a ViewPager with one page per image
 * and a row of indicator dots over its bottom edge. setImageLoader + setImages + setIndicatorGravity
 * configure it, start() (re)builds the pages; pages turn by swiping and, while the banner is on
 * screen and not being touched, by themselves every few seconds (wrapping to the first page).
 * A tap on a page calls the OnBannerListener with the page's position.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** 自动轮播间隔 (ms) */
    private static final int DELAY_TIME = 2000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoader imageLoader;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private OnBannerListener listener;
    private int indicatorGravity = BannerConfig.CENTER;
    private boolean started;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (count > 1) {
                // Pages stop at both ends, so wrapping happens only here, where auto-play jumps
                // from the last page back to page 0 without animation; this differs from the
                // library's Banner, which by default loops endlessly by adding extra pages at both
                // ends.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // 回到第一张时不做滑动动画
                viewPager.setCurrentItem(next, next != 0);
                // The interval is fixed at DELAY_TIME in this stub, while the library's Banner has
                // the same default but lets the app change it through setDelayTime.
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * The objects handed one by one to the ImageLoader; they replace the previous ones at the next
     * start().
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    /**
     * BannerConfig.LEFT, CENTER or RIGHT.
     */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        applyIndicatorGravity();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds one page per image through the loader, the dots, and starts turning the pages.
     */
    public Banner start() {
        stopAutoPlay();
        imageViews.clear();
        Context context = getContext();
        for (int i = 0; i < imageUrls.size(); i++) {
            // If setImageLoader was never called, this stub throws a NullPointerException here,
            // unlike the library, which falls back to a plain ImageView and only logs an error.
            ImageView imageView = imageLoader.createImageView(context);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageLoader.displayImage(context, imageUrls.get(i), imageView);
            imageViews.add(imageView);
        }
        buildDots();
        viewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(imageViews)));
        viewPager.setCurrentItem(0, false);
        selectDot(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        // 只有一张图时不显示指示点
        if (imageViews.size() < 2) {
            return;
        }
        int size = dp(8);
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        applyIndicatorGravity();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.get(i).setBackground(shape);
            dots.get(i).setSelected(i == position);
        }
    }

    private void applyIndicatorGravity() {
        switch (indicatorGravity) {
            case BannerConfig.LEFT:
                indicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case BannerConfig.RIGHT:
                indicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                indicator.setGravity(Gravity.CENTER);
                break;
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (started && imageViews.size() > 1) {
            handler.postDelayed(autoPlayTask, DELAY_TIME);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后继续
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static class BannerPagerAdapter extends PagerAdapter {
        private final List<ImageView> views;

        BannerPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

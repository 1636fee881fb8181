/*
 * Stand-in for Banner of the Banner library (not served by any registry here), written from the app's
 * calls: a view that pages through images with a support ViewPager, loads each one with the given
 * ImageLoader, plays them in turn with the given delay, shows a row of dots for the current image and
 * tells the OnBannerListener the index of a tapped image.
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
import android.util.TypedValue;
import android.view.Gravity;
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

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int bannerStyle = 1;
    private ImageLoader imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private Class<? extends ViewPager.PageTransformer> transformer;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private int indicatorGravity = 6;
    private OnBannerListener listener;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (count > 1) {
                // After the last image, this stub slides straight back to the first. For example,
                // with 3 images, item 2 goes to (2 + 1) % 3 = 0. The Banner library instead pads
                // its pages so that playing keeps sliding forward in a loop.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        // This stub reads none of the banner's XML attributes, such as the delay or indicator
        // size. The Banner library reads them from the layout.
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(10), dp(10), dp(10), dp(10));
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** 0 shows no indicator; any other style shows the dots. */
    public Banner setBannerStyle(int bannerStyle) {
        // The library's number and title styles, such as 2 for a page number, also get plain dots
        // in this stub, which draws no number or title.
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Where the dots sit along the bottom edge: 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images set so far with the settings made so far and starts playing. */
    public Banner start() {
        stopAutoPlay();
        if (transformer != null) {
            try {
                viewPager.setPageTransformer(true, transformer.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
        buildDots();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // In this stub, touching the banner does not pause playing. The Banner library stops
        // playing on touch down and starts again on release when auto play is on.
        handler.removeCallbacks(autoPlayTask);
        if (isAutoPlay && imageUrls.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private void buildDots() {
        indicator.removeAllViews();
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (indicatorGravity == 5 ? Gravity.LEFT
                : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        indicator.setVisibility(bannerStyle != 0 && imageUrls.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, dotParams);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80000000"));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private final List<?> urls;

        ImagePagerAdapter(List<?> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), urls.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

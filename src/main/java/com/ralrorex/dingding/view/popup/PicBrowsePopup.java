/*
 * Builds a full-screen image browser that pages through PicBrowseResource entries, starting at the
 * given index. One PhotoView is created per entry up front and reused by the pager adapter, which
 * loads each image when its page is instantiated. Tapping an image dismisses the popup. The
 * position field is the shared current index: the page listener updates it, the indicator shows
 * it, and the save button writes that entry's image to the album.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.network.bean.PicBrowseResource;
import com.ralrorex.dingding.tool.ImageLoader;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PicBrowsePopup extends BasePopupWindow implements View.OnClickListener {

    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected PhotoViewContainer photoViewContainer;
    protected HackyViewPager pager;
    protected ImageView iv_loading;
    protected List<PicBrowseResource> urls = new ArrayList<>();
    /**
     * Zero-based index of the page on screen, kept in step by the page listener.
     */
    protected int position;
    protected XPopupImageLoader imageLoader;

    /**
     * Holds one view per entry, index-aligned with urls; the adapter's page count comes from this
     * list.
     */
    private List<View> imageViews = new ArrayList<>();

    public PicBrowsePopup(@NonNull Context context, List<PicBrowseResource> urls, int position) {
        super(context);
        this.urls = urls;
        this.position = position;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pic_browse);
    }

    protected void onCreate() {
        imageLoader = new ImageLoader();
        tv_pager_indicator = findViewById(R.id.tv_pager_indicator);
        tv_save = findViewById(R.id.tv_save);
        photoViewContainer = findViewById(R.id.photoViewContainer);
        pager = findViewById(R.id.pager);
        iv_loading = findViewById(R.id.iv_loading);
        // Views are created before setAdapter so that getCount already equals urls.size() when the
        // pager first asks.
        for (int i = 0; i < urls.size(); i++) {
            PhotoView photoView = new PhotoView(getContext());
            imageViews.add(photoView);
        }
        pager.setAdapter(new PhotoViewAdapter());
        pager.setCurrentItem(position);
        // Keeps one page attached on each side; farther pages go through destroyItem and are
        // re-added from imageViews when needed again.
        pager.setOffscreenPageLimit(1);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showPagerIndicator();
            }
        });

        // The listener was added after setCurrentItem, so the first indicator text is set here
        // directly.
        showPagerIndicator();

        tv_save.setOnClickListener(this);
    }

    private void showPagerIndicator() {
        // A single image shows no counter; at position 2 with 5 urls the text reads "3/5".
        if (urls.size() > 1) {
            tv_pager_indicator.setText((position + 1) + "/" + urls.size());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save){
            try {
                // Saves the image of the current page; any exception is logged and shown as a
                // failure toast.
                XPopupUtils.saveBmpToAlbum(getContext(), imageLoader, urls.get(position).getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onShowing() {

    }

    public class PhotoViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The cached view is added back each time its page is instantiated, relying on
            // destroyItem having removed it from the container first.
            container.addView(imageViews.get(position));
            // The image is loaded again on every instantiation, including when a page scrolls back
            // into range.
            imageLoader.loadImage(position, urls.get(position), (ImageView) imageViews.get(position));
            imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }
}

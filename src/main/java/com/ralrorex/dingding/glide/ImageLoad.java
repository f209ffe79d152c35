/*
 * Static wrappers around GlideApp that load local resources, URLs, Uris and bitmaps into
 * ImageViews, optionally resized, center-cropped, rounded, circle-cropped or blurred, and that
 * fetch bitmaps or files synchronously. Most loaders first return quietly if the context is null
 * or its Activity is finishing or destroyed, because Glide rejects loads for a destroyed Activity.
 * They then build RequestOptions, which Glide layers over the app-wide defaults set in
 * MyGlideModule. URLs containing ".gif" take an animated path unless the key_emulator_gif
 * preference is true.
 */
package com.ralrorex.dingding.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralrorex.dingding.R;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @Description: Glide封装加载图片工具
 */
public class ImageLoad {


    /**
     * 加载图片(本地)
     *
     * @param context
     * @param resid
     * @param img
     */
    public static void loadImage(Context context, int resid, ImageView img) {
        // Skips the load for a null context or for a finishing or destroyed Activity; isDestroyed
        // exists only from API 17, so older devices rely on isFinishing alone. Other Context
        // types, such as an Application context, pass straight through.
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // With the memory cache skipped, every display decodes again from disk; RESOURCE keeps
        // only the decoded, transformed result on disk, not the source.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(context)
                .asDrawable()
                .load(resid)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * 加载图片(本地)
     *
     * @param context
     * @param resid
     * @param img
     */
    public static void loadImage(Context context, int resid, ImageView img, int resizeX, int resizeY) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // override makes Glide decode at resizeX by resizeY pixels instead of the view's measured
        // size.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .skipMemoryCache(true) // 再次加载图片时不在内存中缓存
                .override(resizeX, resizeY)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(context)
                .asDrawable()
                .load(resid)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }

    /**
     * 加载图片(网络)
     * 缓存机制
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Uses the banner-loading drawable as the placeholder.
        loadImage(context, url, imageView, R.mipmap.ic_banner_loading);
    }

    /**
     * The int named error becomes the placeholder, while load failures always show the
     * banner-loading drawable. A null or empty URL returns without touching the view, so a reused
     * view keeps whatever image it already had.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int error) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // DiskCacheStrategy.ALL stores both the downloaded source and the decoded result, so later
        // loads of the same URL at other sizes can reuse the source.
        RequestOptions options = new RequestOptions()
                .placeholder(error)
                .error(R.mipmap.ic_banner_loading)
                .priority(Priority.NORMAL)
                .skipMemoryCache(true) // 再次加载图片时不在内存中缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Matching ignores case, so "IMG.GIF" counts. Gif URLs go to loadImagGif, which uses its
        // own placeholder and options, not the ones built above.
        boolean isClose = SharedPreferenceUtil.getBoolean("key_emulator_gif");//模拟器上不允许加载gif图
        if (url.toLowerCase().contains(".gif") && !isClose) {
            loadImagGif(context, url, imageView);
        } else {
            // asBitmap decodes only the first frame, so any URL on this path, a gif included,
            // shows as a still image.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片(网络)
     * 缓存机制
     *
     * @param context
     * @param url
     * @param imageView
     * @param resizeX
     * @param resizeY
     */
    public static void loadImage(Context context, String url, int resizeX, int resizeY, ImageView imageView) {
        // Same as the six-argument version, with the banner-loading drawable as the placeholder.
        loadImage(context, url, resizeX, resizeY, imageView, R.mipmap.ic_banner_loading);
    }

    /**
     * 加载图片(网络)
     * 缓存机制
     *
     * @param context
     * @param url
     * @param imageView
     * @param resizeX
     * @param resizeY
     */
    public static void loadImage(Context context, String url, int resizeX, int resizeY, ImageView imageView, int error) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(error)
                .error(R.mipmap.ic_banner_loading)
                .override(resizeX, resizeY)
                .skipMemoryCache(true)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Unlike the four-argument overload, the gif path here keeps these options, including the
        // resize and the caller's placeholder.
        boolean isClose = SharedPreferenceUtil.getBoolean("key_emulator_gif");//模拟器上不允许加载gif图
        // A gif url goes to asDrawable so it can animate, and everything else to asBitmap.
        if (url.toLowerCase().contains(".gif") && !isClose) {
            GlideApp.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(context).asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片（网络）圆角
     *
     * @param activity
     * @param url
     * @param imageView
     * @param i
     */
    public static void loadImageRounder(Context activity, String url, ImageView imageView, int i) {
        if (activity == null) {
            return;
        }
        if (activity instanceof Activity) {
            Activity mActivity = (Activity) activity;
            if (mActivity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) {
                return;
            }
        }
        // The later transform call replaces the earlier centerCrop, so the chain applied is
        // CenterCrop followed by RoundedCorners with radius i in pixels; cropping first means the
        // rounded corners fall on the edges of the cropped image.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .skipMemoryCache(true) // 再次加载图片时不在内存中缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(i));
        GlideApp.with(activity)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（本地资源）圆角
     *
     * @param activity
     * @param resId
     * @param imageView
     * @param i
     */
    public static void loadImageRounder(Context activity, int resId, ImageView imageView, int i) {
        if (activity == null) {
            return;
        }
        if (activity instanceof Activity) {
            Activity mActivity = (Activity) activity;
            if (mActivity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) {
                return;
            }
        }
        // Unlike the URL variant, this uses ALL, so both source and result are written to disk.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(i));
        GlideApp.with(activity)
                .asDrawable()
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * Corners come from RoundedCornersTransform, with the radius passed through PXUtil.dip2px
     * first. No placeholder is set, and any exception thrown while building or starting the
     * request is printed and dropped.
     */
    public static void loadImageRound(Context activity, String url, ImageView imageView, int radius) {
        if (activity == null) {
            return;
        }
        if (activity instanceof Activity) {
            Activity mActivity = (Activity) activity;
            if (mActivity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed()) {
                return;
            }
        }
        try {
            RoundedCornersTransform transform = new RoundedCornersTransform(activity, PXUtil.dip2px(activity, radius));
            transform.setNeedCorner(true, true, true, true);
            RequestOptions options = new RequestOptions()
                    .transform(transform);
            GlideApp.with(activity)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing checks the context here and there is no try block, so the caller must pass a
     * non-null context whose Activity is still alive; the bg_E9E9E9 color resource shows until the
     * bitmap arrives.
     */
    public static void loadImageRound(Context activity, Uri url, ImageView imageView, int radius) {
        RoundedCornersTransform transform = new RoundedCornersTransform(activity, PXUtil.dip2px(activity, radius));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.bg_E9E9E9)
                .transform(transform);
        GlideApp.with(activity)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as the Uri version but for a drawable resource id, and equally unchecked.
     */
    public static void loadImageRound(Context activity, int resId, ImageView imageView, int radius) {
        RoundedCornersTransform transform = new RoundedCornersTransform(activity, PXUtil.dip2px(activity, radius));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.bg_E9E9E9)
                .transform(transform);
        GlideApp.with(activity)
                .asBitmap()
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（本地）圆角
     *
     * @param activity
     * @param url
     * @param imageView
     * @param i
     */
    public static void loadImageRounder(Context activity, Uri url, ImageView imageView, int i) {
        // Unchecked like the other Uri loader; with no skipMemoryCache call here, the memory-cache
        // setting comes from the app-wide defaults.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(i));
        GlideApp.with(activity)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param activity
     * @param url
     * @param imageView
     * @param i
     * @param placeholder
     */
    public static void loadImageRounder(Context activity, String url, ImageView imageView, int i, int placeholder) {
        // One drawable serves as both placeholder and error image; as with the Uri version, the
        // context is not checked.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(i));
        GlideApp.with(activity)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆形图片(网络)
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // Checks only the context, then hands off with the gray default avatar as placeholder; the
        // callee repeats the same check.
        loadImageCircle(context, url, imageView, R.drawable.default_avater_gray);
    }

    /**
     * 圆形图片(本地)
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageCircle(Context context, int url, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // circleCrop replaces the preceding centerCrop, and CircleCrop itself centers the image
        // and crops it to the largest circle that fits.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()
                .circleCrop();

        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆形图片(网络)
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultIcon
     */
    public static void loadImageCircle(Context context, String url, ImageView imageView, int defaultIcon) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // The caller's defaultIcon is only the placeholder; failures always show the gray default
        // avatar.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .placeholder(defaultIcon)
                .error(R.drawable.default_avater_gray)
                .centerCrop()
                .circleCrop();
        if (!TextUtils.isEmpty(url)) {
            // On an emulator, URLs that lack the fixed image-host prefix are passed through
            // ChangeImgUrlRule with "80", unless they already carry a resize width of 100 or less.
            if (DeviceUtil.isEmulator() && !url.contains("https://alioss.imagehost.example")) {
                try {
                    if (!url.contains("x-oss-process=image/resize,w_")) {
                        url = ChangeImgUrlRule.ChangeUrlWithRule(url, "80");
                    } else {
                        // Takes the text after the resize marker as the width: "...resize,w_200"
                        // gives 200, which is over 100, so the URL is rewritten, while "w_80" is
                        // kept. Extra text after the digits, such as "w_80,h_80", or a marker at
                        // the very end makes this line throw, and the catch then rewrites the URL
                        // anyway.
                        int bz = Integer.parseInt(url.split("x-oss-process=image/resize,w_")[1]);
                        if (bz > 100) {
                            url = ChangeImgUrlRule.ChangeUrlWithRule(url, "80");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    url = ChangeImgUrlRule.ChangeUrlWithRule(url, "80");
                }
            }
            boolean isClose = SharedPreferenceUtil.getBoolean("key_emulator_gif");//模拟器上不允许加载gif图
            if (url.toLowerCase().contains(".gif") && !isClose) {
                // Gif URLs bypass requestOptions, so they get no placeholder, error image or cache
                // settings from above; only GlideCircleTransform is applied on top of the app-wide
                // defaults.
                GlideApp.with(context).load(url).transform(new GlideCircleTransform()).into(imageView);
            } else {
                // asBitmap yields a still image, which is what gif URLs get here when
                // key_emulator_gif is true.
                GlideApp.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView);
            }
        } else {
            // For a null or empty URL the gray default avatar is loaded directly, without the
            // options above.
            GlideApp.with(context).asDrawable().load(R.drawable.default_avater_gray).into(imageView);
        }
    }

    /**
     * 圆形图片(网络)
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultIcon
     */
    public static void loadImageCircle2(Context context, String url, ImageView imageView, int defaultIcon) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // Matches the four-argument loadImageCircle, except that URLs are never rewritten on an
        // emulator.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .placeholder(defaultIcon)
                .error(R.drawable.default_avater_gray)
                .centerCrop()
                .circleCrop();
        if (!TextUtils.isEmpty(url)) {
            boolean isClose = SharedPreferenceUtil.getBoolean("key_emulator_gif");//模拟器上不允许加载gif图
            if (url.toLowerCase().contains(".gif") && !isClose) {
                GlideApp.with(context).load(url).transform(new GlideCircleTransform()).into(imageView);
            } else {
                GlideApp.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView);
            }
        } else {
            GlideApp.with(context).asDrawable().load(R.drawable.default_avater_gray).into(imageView);
        }
    }

    /**
     * 资源内存位图
     *
     * @param context
     * @param bitmap
     * @param imageView
     */
    public static void loadImageBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
        }
        // Glide's load(Bitmap) turns off disk caching for this request, and no other options are
        // set beyond the app-wide defaults.
        GlideApp.with(context)
                .asDrawable()
                .load(bitmap)
                .into(imageView);
    }

    /**
     * gif 动图
     *
     * @param url
     */
    public static void loadImagGif(Context context, String url, ImageView gifview) {
        // Uses the banner-loading drawable as both placeholder and error image.
        loadImagGif(context, url, gifview, R.mipmap.ic_banner_loading);
    }

    public static void loadImagGif(Context context, String url, ImageView gifview, int holer) {
        // The preference is read before any context check, so when key_emulator_gif is true the
        // call goes to loadImageNoGif, which runs its own checks.
        boolean isClose = SharedPreferenceUtil.getBoolean("key_emulator_gif");//模拟器上不允许加载gif图
        if (isClose) {
            loadImageNoGif(context, url, gifview, holer);
            return;
        }
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        // holer serves as both placeholder and error image; because the request uses asGif, a URL
        // whose content does not decode as a GIF fails and shows holer.
        RequestOptions options = new RequestOptions()
                .placeholder(holer)
                .error(holer)
                .priority(Priority.NORMAL)
                .skipMemoryCache(true) // 再次加载图片时不在内存中缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        GlideApp.with(context)
                .asGif()
                .apply(options)
                .load(url)
                .into(gifview);


    }

    /**
     * Everything runs inside a try, so exceptions while starting the load are printed and dropped.
     * Only URLs containing ".gif" are loaded, as a Drawable; any other URL, like an empty one,
     * returns and leaves the view as it was.
     */
    public static void loadImageNoGif(Context context, String url, ImageView gifview, int holder) {
        try {
            if (context == null) {
                return;
            }
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return;
                }
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (url.toLowerCase().contains(".gif")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(holder)
                        .error(R.mipmap.ic_banner_loading)
                        .priority(Priority.NORMAL)
                        .skipMemoryCache(true) // 再次加载图片时不在内存中缓存
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                GlideApp.with(context)
                        .asDrawable()
                        .load(url)
                        .apply(options)
                        .into(gifview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取bitmap
     */
    public static Bitmap getBitmap(Context context, String url) {
        // submit(120, 120).get() blocks until Glide finishes, so call this from a background
        // thread; Glide refuses that wait on the main thread. The result is circle-cropped at 120
        // by 120 pixels, and any failure, including that refusal or an interrupted wait, returns
        // null.
        try {
            return GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .submit(120, 120)
                    .get();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取bitmap
     */
    public static Bitmap getBitmap(Context context, String url, int size) {
        // Same as above but with a size-by-size circle crop, so 64 gives a 64x64 bitmap.
        try {
            return GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .submit(size, size)
                    .get();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取文件
     */
    public static File getFile(Context context, String url) {
        // downloadOnly at SIZE_ORIGINAL fetches the unmodified source into Glide's disk cache and
        // returns that cached File; it blocks as well, and any failure returns null.
        try {
            return GlideApp.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 加载图片（网络）并模糊
     *
     * @param activity
     * @param url
     * @param imageView
     */
    public static void loadImageBlurRounder(Context activity, String url, ImageView imageView) {
        // transform replaces the centerCrop call, so the image is center-cropped and then passed
        // through BlurTransformation(10); the room background selector covers both loading and
        // failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.selector_room_bg)
                .error(R.drawable.selector_room_bg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new CenterCrop(), new BlurTransformation(10));
        GlideApp.with(activity)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（网络）并模糊
     *
     * @param activity
     * @param url
     * @param imageView
     * @param blurValue 模糊度
     */
    public static void loadImageBlurRounder(Context activity, String url, ImageView imageView, int blurValue) {
        // Same chain with a caller-chosen blur value in place of 10.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.selector_room_bg)
                .error(R.drawable.selector_room_bg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new CenterCrop(), new BlurTransformation(blurValue));
        GlideApp.with(activity)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片（本地）圆形并模糊
     *
     * @param activity
     * @param resId
     * @param imageView
     * @param blurValue
     */
    public static void loadImageBlurRounder(Context activity, int resId, ImageView imageView, int blurValue) {
        // The image is blurred by blurValue and circle-cropped at 400x400.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.selector_room_bg)
                .error(R.drawable.selector_room_bg)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(400, 400)
                .circleCrop()
                .transform(new BlurTransformation(blurValue), new CircleCrop());
        // The explicit transform replaces circleCrop, so the blur runs first and CircleCrop
        // second; no asDrawable call is needed because Drawable is the default type.
        GlideApp.with(activity)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public static void clearMemoryCache(Context context, ImageView imgV) {
    }

    /**
     * Clears only Glide's memory cache, which Glide requires to happen on the main thread.
     */
    public static void clearMemoryCache(Context context) {
        GlideApp.get(context).clearMemory();
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which each pixel keeps origin's alpha but
     * takes the given color: extractAlpha yields an alpha mask, and drawing a mask paints it with
     * the Paint's color. A red color on an icon with a transparent background, for example, gives
     * a red silhouette.
     */
    public static Bitmap getAlphaBitmap(Bitmap origin, int color) {
        Bitmap alphaBitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawBitmap(origin.extractAlpha(), 0, 0, paint);
        return alphaBitmap;
    }

    /**
     * 清理磁盘图片
     *
     * @param context
     */
    public static void clearFileCache(Context context) {
        // clearDiskCache must not run on the main thread, so a new thread is started; the method
        // returns before the cache is cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(context).clearDiskCache();
            }
        }).start();
    }
}

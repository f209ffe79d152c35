/*
 * Configures the app-wide Glide instance: the annotation makes Glide's processor generate the
 * GlideApp entry point used by ImageLoad and GlideUtils, and applyOptions sets cache sizes and
 * default request options when Glide first initializes.
 */
package com.ralrorex.dingding.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MyGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Only the bitmap pool size is taken from this calculator, scaled to 60%; the disk cache
        // below holds 500 * 1024 * 1024 = 524,288,000 bytes in internal cache storage.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(1)
                .setMaxSizeMultiplier(0.25f)
                .setLowMemoryMaxSizeMultiplier(0.125f)
                .build();
        //配置磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 500 * 1024 * 1024));
        //配置图片缓存池
        builder.setBitmapPool(new LruBitmapPool((int) (calculator.getBitmapPoolSize() * 0.6)));
        // Every GlideApp request starts from these; RGB_565 uses 2 bytes per pixel with no alpha,
        // and per-call options override only what they set.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .fitCenter()            // 设置为fitCenter
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Stops Glide from scanning the manifest for older GlideModule entries.
        return false;
    }
}

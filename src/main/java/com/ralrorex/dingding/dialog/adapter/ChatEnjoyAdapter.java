/*
 * Binds emoji entries to rows, each showing the entry's image from emUrl and its emName text. The
 * public stopAnimation flag is read in bind, so a change takes effect only when a row is next
 * bound. While the flag is set, a shown GIF is paused; otherwise a GIF is resumed or the image is
 * loaded.
 */
package com.ralrorex.dingding.dialog.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.module.tools.util.Logger;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatEnjoyAdapter extends QuickListAdapter<ChatEnjoyBean> {
    /**
     * 1 selects the white row layout; 0 or any other value selects the standard layout.
     */
    public int layoutType = 0;
    private static final String TAG = "ChatEnjoyAdapter";
    public boolean stopAnimation;
    public List<ChatEnjoyBean> datas;

    public ChatEnjoyAdapter(AppCompatActivity activity, List<ChatEnjoyBean> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (layoutType == 1) {
            return R.layout.chat_enjoy_white_item;
        }
        return R.layout.chat_enjoy_item;
    }

    @Override
    public void doInitCustomerViews(VH holder) {
    }


    @Override
    public void bind(VH holder, List<ChatEnjoyBean> datas, int posotion) {
        ChatEnjoyBean enjoyBean = datas.get(posotion);
        // A null entry returns early, so the row keeps whatever image and name it last showed.
        if (enjoyBean == null) return;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_enjoy);
        // While stopped, a row whose drawable is not a GIF is left as it is, and nothing is
        // loaded.
        if (stopAnimation) {
            //暂停表情的播放动画
            if (imageView.getDrawable() != null && imageView.getDrawable() instanceof GifDrawable) {
                ((GifDrawable) imageView.getDrawable()).stop();
                Logger.d(TAG + "stopAnimation" + posotion);
            }
        } else {
            // A GIF already in the view for this entry's emUrl is restarted instead of loaded again;
            // anything else, including no drawable, triggers a load of emUrl.
            if (imageView.getDrawable() != null && imageView.getDrawable() instanceof GifDrawable
                    && enjoyBean.emUrl != null && enjoyBean.emUrl.equals(imageView.getTag(R.id.iv_enjoy))) {
                //播放
                ((GifDrawable) imageView.getDrawable()).start();
                Logger.d(TAG + "startAnimation" + posotion);
            } else {
                // The tag is set before the load so that the next bind can compare it with emUrl.
                // A null emUrl never passes that check, so it is loaded again on every bind.
                imageView.setTag(R.id.iv_enjoy, enjoyBean.emUrl);
                ImageLoad.loadImage(activity, enjoyBean.emUrl, imageView, -1);
                Logger.d(TAG + "loadAnimation" + posotion);
            }
        }

        holder.setText(R.id.tv_name, enjoyBean.emName);
    }
}

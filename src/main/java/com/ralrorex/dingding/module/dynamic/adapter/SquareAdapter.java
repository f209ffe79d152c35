/*
 * Binds a feed of posts (DynamicBean) into rows of one layout, each showing the author header,
 * text with tappable @-name spans, an optional voice clip, either a single sized image or a
 * three-column picture/video grid, an optional reposted root post, counters and a short comment
 * list. bind hands every row to showContent, which first hides every optional section and then
 * reveals only what the bean holds, routing taps to the OnClickListener given to setListener.
 * Several pieces of state are shared across all rows: one MediaPlayer with playPos and
 * mCanPlayVideo so only one voice clip plays at a time, stopAnimation plus animationListPos for
 * tracking which row positions have running GIFs, and timeDown/isLongClick used by the grid touch
 * handlers. Attach and detach callbacks start and stop GIFs and post a DyLoadMoreEvent near the
 * end of the list. A chat room banner is driven by two Runnables on mHandler that reschedule
 * themselves from animation callbacks.
 */
package com.ralrorex.dingding.module.dynamic.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.custom_view.view.impl.animation.ChatRoomAnimationView;
import com.ralrorex.dingding.event.DyLoadMoreEvent;
import com.ralrorex.dingding.fragment.adapter.DynamicTopicAdapter;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.dynamic.BarrageBean;
import com.ralrorex.dingding.model.bean.dynamic.BarrageList;
import com.ralrorex.dingding.model.bean.main.HotChatRoom;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.voice.TopicDetailActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.CommentBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.DynamicResource;
import com.ralrorex.dingding.network.bean.DynamicRootPostBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.ralrorex.dingding.network.bean.PicBrowseResource;
import com.ralrorex.dingding.network.bean.TopicDetailBean;
import com.ralrorex.dingding.network.bean.TopicListBean;
import com.ralrorex.dingding.view.popup.PicBrowsePopup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.StringUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapterNew;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Single-view-type list adapter built on QuickListAdapterNew; it uses the inherited activity for
 * inflation, image loading and navigation, and the inherited VH holder type for view lookups by
 * id.
 */
public class SquareAdapter extends QuickListAdapterNew<DynamicBean> {


    private static final String TAG = SquareAdapter.class.getSimpleName();

    /**
     * Same list object handed to the superclass by the constructors; getItemCount and the
     * attach/detach callbacks index into it, and refresh swaps the reference.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    private OnClickListener mListener;
    /**
     * Read by both banner Runnables and by insertBarrage: topList feeds the single message shown
     * in the third lane, barrageList feeds the messages that alternate between the first two
     * lanes.
     */
    public BarrageBean mBarrageBean;
    /**
     * Recreated on every bind of a topic row, so it always points at the strip of the most
     * recently bound topic row.
     */
    DynamicTopicAdapter mDynamicTopicAdapter;
    /**
     * Assigned a new NearbyAdapter by setNearByList; the adapter reads mPeopleNearby directly
     * rather than holding its own copy.
     */
    public NearbyAdapter mNearbyAdapter;
    /**
     * Both grid adapter fields are overwritten on each bind; the grid RecyclerView itself keeps
     * its own reference, so these fields only track the latest one created.
     */
    private PicVideoAdapter mPicVideoAdapter;
    private PicVideoAdapter mPicVideoAdapter2;
    /**
     * Holds the voice resource found by the latest tap on a post's voice icon; a tap that finds no
     * .amr entry leaves the earlier value in place.
     */
    private DynamicResource mResourceVoice;
    private DynamicResource mResourceVoiceRoot;
    /**
     * Both lists are recreated on each bind and hold a post's non-voice resources; the grid
     * adapters receive these list objects, so the next bind replaces the field without touching an
     * existing grid.
     */
    private List<DynamicResource> resourcePicVideo;
    private List<DynamicResource> resourcePicVideoRoot;
    /**
     * One player shared by every row; each tap releases the previous instance before creating a
     * new one, which is what keeps playback to a single clip.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set to false when a clip starts and back to true by the completion listener or by a tap that
     * interrupts playback.
     */
    public boolean mCanPlayVideo = true;//判断当前动态语音是否可点击,true可点击
    /**
     * Frame animation built by play_animationVoice for the icon of the playing clip; stopped on
     * completion or when another tap interrupts it.
     */
    private AnimationDrawable animVoice;
    /**
     * Adapter positions, stored as strings, of rows whose GIF has been started; strings make
     * List.remove(Object) remove by value rather than by index.
     */
    public List<String> animationListPos = new ArrayList<>();
    /**
     * Glide options for GIF loads: the same image for placeholder and error, and both memory and
     * disk caching turned off, so each GIF load is fetched again rather than served from cache.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_banner_loading)
            .error(R.mipmap.ic_banner_loading)
            .skipMemoryCache(true)
            .priority(Priority.NORMAL)//优先级
            .diskCacheStrategy(DiskCacheStrategy.NONE);//硬盘缓存

    /**
     * Last holder passed to showChatRoomView; both banner Runnables look up their views through
     * it, so they always draw into that one row.
     */
    VH holder;
    /**
     * Created on the thread that constructs the adapter and bound to that thread's looper; both
     * banner Runnables are posted and rescheduled on it.
     */
    Handler mHandler = new Handler();

    public static final int VIEW_TYPE_ACTIVE = 1;
    /**
     * The only type getItemViewType returns; mRunnable also reuses it as a view tag so the end
     * callback knows the view sits in the third lane.
     */
    public static final int VIEW_TYPE_OTHER = 999;

    /**
     * Shows the first topList message in the third lane, then reschedules itself once the view
     * reports its duration, so the top message repeats until showChatRoomView removes the
     * callbacks.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ImageView iv_chat_room_left = holder.getView(R.id.iv_chat_room_left);
            // The banner keeps a 200:698 ratio of the screen width minus 26dp. Example at 1080 px
            // wide and density 3: (1080 - 78) * 200 / 698 = 287 px high.
            int realHeight = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px( 26)) * 200 / 698d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_chat_room_left.getLayoutParams();
            // Width keeps a 250:200 ratio to the height; with the 287 px example, 287 / 200 * 250
            // gives 358 px.
            layoutParams.width = (int) (realHeight / 200d * 250);
            layoutParams.height = realHeight;
            iv_chat_room_left.setLayoutParams(layoutParams);

            FrameLayout fr_room_1 = holder.getView(R.id.ll_room_1);
            FrameLayout fr_room_2 = holder.getView(R.id.ll_room_2);
            FrameLayout fr_room_3 = holder.getView(R.id.ll_room_3);
            // With a null or empty topList nothing is added and the chain stops, because only the
            // duration callback reposts this Runnable.
            if (mBarrageBean.topList != null && mBarrageBean.topList.size() > 0) {
                ChatRoomAnimationView chatRoomAnimationView = new ChatRoomAnimationView(activity);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PXUtil.dip2px(30));
                // Centres a 25dp band inside one third of the banner height; with 287 px at
                // density 3, (95.67 - 75) / 2 gives a 10 px top margin.
                layoutParams2.topMargin = (int) (((realHeight / 3d) - PXUtil.dip2px(25)) / 2d);
                // Tagging with VIEW_TYPE_OTHER sends this view to the third-lane branch of
                // onAnimationEnd; lane views get 0 or 1 instead.
                chatRoomAnimationView.setTag(VIEW_TYPE_OTHER);
                fr_room_3.addView(chatRoomAnimationView, layoutParams2);
                chatRoomAnimationView.setAnimationCallback(new ChatRoomAnimationView.AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        // The tag chooses the frame to remove from: 999 means the third lane, even
                        // means the first and odd the second. The tag is parsed from its string
                        // form because setTag stores it as an Object.
                        if (chatRoomAnimationView.getTag() != null) {
                            int tag = Integer.parseInt(chatRoomAnimationView.getTag().toString());
                            if (tag == VIEW_TYPE_OTHER) {
                                fr_room_3.removeView(chatRoomAnimationView);
                            } else {
                                if (tag % 2 == 0) {
                                    fr_room_1.removeView(chatRoomAnimationView);
                                } else {
                                    fr_room_2.removeView(chatRoomAnimationView);
                                }
                            }

                        }
                    }

                    @Override
                    public void onAnimationDurationSelf(int duration) {
                        // index is never used to pick the message here (that is always entry 0),
                        // but insertBarrage reads it to choose where new messages go.
                        index++;
                        // The 100 ms added to the reported duration spaces out consecutive
                        // messages; the chain continues until mHandler.removeCallbacks is called
                        // for this Runnable.
                        mHandler.postDelayed(mRunnable, duration + 100);
                    }
                });
                chatRoomAnimationView.showAnimation(mBarrageBean.topList.get(0).thumbIconURL, mBarrageBean.topList.get(0).message, 1);
            }

        }
    };

    /**
     * Cycles through barrageList, putting even indices in the first lane and odd indices in the
     * second, and reschedules itself after each message's duration.
     */
    private Runnable mRunnable2 = new Runnable() {
        @Override
        public void run() {
            ImageView iv_chat_room_left = holder.getView(R.id.iv_chat_room_left);
            int realHeight = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(26)) * 200 / 698d);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_chat_room_left.getLayoutParams();
            layoutParams.width = (int) (realHeight / 200d * 250);
            layoutParams.height = realHeight;
            iv_chat_room_left.setLayoutParams(layoutParams);

            FrameLayout fr_room_1 = holder.getView(R.id.ll_room_1);
            FrameLayout fr_room_2 = holder.getView(R.id.ll_room_2);
            FrameLayout fr_room_3 = holder.getView(R.id.ll_room_3);

            if (mBarrageBean.barrageList != null && mBarrageBean.barrageList.size() > 0) {
                ChatRoomAnimationView chatRoomAnimationView = new ChatRoomAnimationView(activity);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PXUtil.dip2px(30));
                layoutParams2.topMargin = (int) (((realHeight / 3d) - PXUtil.dip2px(25)) / 2d);
                // Wraps before reading; with three entries, index2 runs 0 (lane 1), 1 (lane 2), 2
                // (lane 1), then 3 becomes 0 (lane 1). insertBarrage keeps the list size
                // unchanged, so this wrap point holds across inserts.
                if (index2 == mBarrageBean.barrageList.size()) {
                    index2 = 0;
                }
                if (index2 % 2 == 0) {
                    fr_room_1.addView(chatRoomAnimationView, layoutParams2);
                } else {
                    fr_room_2.addView(chatRoomAnimationView, layoutParams2);
                }
                // The lane parity is stored as the tag so onAnimationEnd removes the view from the
                // frame it was added to.
                chatRoomAnimationView.setTag(index2 % 2);

                chatRoomAnimationView.setAnimationCallback(new ChatRoomAnimationView.AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        if (chatRoomAnimationView.getTag() != null) {
                            int tag = Integer.parseInt(chatRoomAnimationView.getTag().toString());
                            if (tag == VIEW_TYPE_OTHER) {
                                fr_room_3.removeView(chatRoomAnimationView);
                            } else {
                                if (tag % 2 == 0) {
                                    fr_room_1.removeView(chatRoomAnimationView);
                                } else {
                                    fr_room_2.removeView(chatRoomAnimationView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAnimationDurationSelf(int duration) {
                        // Moving to the next entry here, rather than in run, means the index
                        // advances only once the current message has a known duration.
                        index2++;
                        mHandler.postDelayed(mRunnable2, duration + 100);
                    }
                });
                chatRoomAnimationView.showAnimation(mBarrageBean.barrageList.get(index2).thumbIconURL,
                        mBarrageBean.barrageList.get(index2).message, 0);
            }
        }
    };

    public boolean canLoadMore = false;
    /**
     * NearbyAdapter reads this list on every bind and count, so reassigning it through refresh is
     * enough for the strip to show the new data.
     */
    public List<PeopleNearbyBean.DataBean> mPeopleNearby;
    /**
     * Topic rows show the horizontal topic strip only when this list is non-null and non-empty.
     */
    public List<TopicListBean.DataBean> mTopicListBean;

    /**
     * Sent inside each DyLoadMoreEvent so the receiver can tell which feed needs more items; value
     * 4 also turns position 0 into a topic header.
     */
    private int type;

    /**
     * Without people or topic lists, type stays 0, so no topic header is shown and topic rows hide
     * their strip.
     */
    public SquareAdapter(AppCompatActivity ctx, List<DynamicBean> datas) {
        super(ctx, datas);
        this.mSquareList = datas;
    }

    public SquareAdapter(AppCompatActivity ctx, List<DynamicBean> squareList,
                         List<PeopleNearbyBean.DataBean> peopleNearby) {
        super(ctx, squareList);
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearby;
    }

    public SquareAdapter(AppCompatActivity ctx, List<DynamicBean> squareList,
                         List<PeopleNearbyBean.DataBean> peopleNearby, int type) {
        super(ctx, squareList);
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearby;
        this.type = type;
    }

    /**
     * Fullest constructor; all four share the same list with the superclass and this adapter.
     */
    public SquareAdapter(AppCompatActivity ctx, List<DynamicBean> squareList,
                         List<PeopleNearbyBean.DataBean> peopleNearby, int type,
                         List<TopicListBean.DataBean> topicListBean) {
        super(ctx, squareList);
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearby;
        this.mTopicListBean = topicListBean;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_OTHER;
    }

    /**
     * Becomes true on the first chat room start; after that, showChatRoomView removes pending
     * callbacks before reposting so two chains of the same Runnable do not run together.
     */
    boolean isRun;

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_OTHER:
                return R.layout.item_square;
            default:
                return -1;
        }
    }

    @Override
    public void doInitCustomerViews(VH holder) {
    }

    @Override
    public void onViewRecycled2(@NonNull VH holder) {
        if (holder.getView(R.id.iv_one) != null){
            Logger.d("SquareAdapter==>onViewRecycled2==>iv_one");
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_one));
        }else if (holder.getView(R.id.iv_one_root) != null){
            Logger.d("SquareAdapter==>onViewRecycled2==>iv_one_root");
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_one_root));
        }else if (holder.getView(R.id.iv_icon) != null){
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_icon));
        }else if (holder.getView(R.id.iv_active_icon) != null){
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_active_icon));
        }else if (holder.getView(R.id.iv_active_icon_root) != null){
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_active_icon_root));
        }else if (holder.getView(R.id.iv_user_portrait) != null){
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_user_portrait));
        }
    }

    int index;
    int index2;

    /**
     * Shows the chat room block, remembers the holder for the Runnables and starts both banner
     * chains only when barrageList and topList are both present. A tap opens the group chat for
     * the bean's channelId.
     */
    private void showChatRoomView(VH holder) {
        holder.getView(R.id.ll_chat_room).setVisibility(View.VISIBLE);
        this.holder = holder;
        // Both lists must be non-null before any chain is started; each Runnable then checks its
        // own list for emptiness.
        if ((mBarrageBean != null && mBarrageBean.barrageList != null && mBarrageBean.topList != null)) {
            // Removing before posting restarts each chain from a single pending callback instead
            // of adding a second loop beside the first.
            if (isRun) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.removeCallbacks(mRunnable2);
            } else {
                isRun = true;
            }
            mHandler.post(mRunnable);
            mHandler.post(mRunnable2);
        }

        holder.getView(R.id.ll_chat_room).setOnClickListener(v -> {
            if (mBarrageBean != null) {
                // Builds a minimal chat list entry with the channel id, a fixed alias and sort
                // value 5, which ChatGroupActivity.start then receives.
                MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                chatListBean.setGroupId(mBarrageBean.channelId);
                chatListBean.setAlias("热聊大厅");
                chatListBean.setSort(5);
                ChatGroupActivity.start(activity, chatListBean);
            }
        });
    }
    /**
     * Only stores the bean; showChatRoomView must run afterwards for the banner to start, and an
     * already running chain picks up the new lists on its next pass.
     */
    public void setBarrageViews(BarrageBean barrageViews) {
        this.mBarrageBean = barrageViews;
    }

    /**
     * Type-1 messages overwrite the single top entry in place; any other message is inserted into
     * barrageList and one entry is dropped so the size stays the same. Nothing happens while
     * mBarrageBean is null.
     */
    public void insertBarrage(HotChatRoom roomBean) {
        if (mBarrageBean != null) {
            // The overwritten top entry appears on the next mRunnable pass, since that Runnable
            // always reads entry 0.
            if (roomBean.type == 1 && mBarrageBean.topList != null && mBarrageBean.topList.size() > 0) {
                mBarrageBean.topList.get(0).message = roomBean.message;
                mBarrageBean.topList.get(0).thumbIconURL = roomBean.thumbIconURL;

            } else {
                if (mBarrageBean.barrageList != null && mBarrageBean.barrageList.size() > 0) {
                    // The slot comes from index (the top-lane counter). Example with 4 entries:
                    // index 1 gives slot 2; index 4 gives 5, which is at least 4 + 1, so it wraps
                    // to 0.
                    int newIndex = index + 1;
                    if (newIndex >= mBarrageBean.barrageList.size() + 1) {
                        newIndex = 0;
                    }
                    mBarrageBean.barrageList.add(newIndex, new BarrageList(roomBean.thumbIconURL, roomBean.message, roomBean.type));
                    // Inserting at 0 drops the last entry; any other slot drops the first, which
                    // moves the new entry down one place. Example: 4 entries, insert at 2 (now 5),
                    // remove 0 → 4 entries with the new one at 2 - 1 = 1.
                    mBarrageBean.barrageList.remove(newIndex == 0 ? mBarrageBean.barrageList.size() - 1 : 0);
                }
            }

        }
    }


    /**
     * Click handlers that check for null do nothing until this is called.
     */
    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces both list references and rebinds every row; the nearby strip sees the new people
     * list on its next bind because it reads the field directly.
     */
    public void refresh(List<DynamicBean> squareList,
                        List<PeopleNearbyBean.DataBean> peopleNearby) {
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearby;
        notifyDataSetChanged();
    }


    @Override
    public void bind(VH holder, List<DynamicBean> data, int position) {
        DynamicBean listBean = data.get(position);
        // A null bean returns early, so the recycled holder keeps whatever the previous bean drew
        // into it.
        if (listBean == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case VIEW_TYPE_OTHER:
                showContent(holder, listBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        if (mSquareList != null && mSquareList.size() > 0) {
            if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mSquareList.size()) {
                //瀑布流底部展示
                if (mSquareList.size() - holder.getAdapterPosition() < 5) {
                    EventBus.getDefault().post(new DyLoadMoreEvent(type));
                }

                SharedPreferenceUtil.getBoolean("key_emulator_gif");
                List<DynamicResource> resourceList = mSquareList.get(holder.getAdapterPosition()).getResourceList();
                // GIF handling applies only to a post with exactly one resource that is not an
                // activity (type 3), a thumb URL containing ".gif" and a device not reported as an
                // emulator.
                if (resourceList != null && resourceList.size() == 1 && resourceList.get(0).getResourceType() != 3 && !TextUtils.isEmpty(resourceList.get(0).getThumbUrl()) && resourceList.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                    String url = resourceList.get(0).getThumbUrl();
                    ImageView imgView = holder.getView(R.id.iv_one);
                    // With animations stopped the GIF URL is loaded through ImageLoad.loadImage;
                    // otherwise it is loaded as an animated GIF and the row position is recorded.
                    if (stopAnimation) {
                        ImageLoad.loadImage(activity, url, imgView);
                    } else {
                        if (!animationListPos.contains(holder.getAdapterPosition() + "")) {
                            animationListPos.add(holder.getAdapterPosition() + "");
                        }
                        Glide.with(activity)
                                .asGif()
                                .apply(options)
                                .load(url)
                                .into(imgView);
                    }
                }

                // The reposted root gets the same single-GIF check, drawn into iv_one_root; here
                // the stopped branch also drops the position from animationListPos.
                if (mSquareList.get(holder.getAdapterPosition()).getRootPost() != null) {  //转发的gif
                    List<DynamicResource> resourceRoot = mSquareList.get(holder.getAdapterPosition()).getRootPost().getResourceList();
                    if (resourceRoot != null && resourceRoot.size() == 1 && resourceRoot.get(0).getResourceType() != 3 && !TextUtils.isEmpty(resourceRoot.get(0).getThumbUrl()) && resourceRoot.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                        String url = resourceRoot.get(0).getThumbUrl();
                        ImageView imgView = holder.getView(R.id.iv_one_root);
                        if (stopAnimation) {
                            if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                                animationListPos.remove(holder.getAdapterPosition() + "");
                            }
                            ImageLoad.loadImage(activity, resourceRoot.get(0).getThumbUrl(), imgView);
                        } else {
                            if (!animationListPos.contains(holder.getAdapterPosition() + "")) {
                                animationListPos.add(holder.getAdapterPosition() + "");
                            }
                            Glide.with(activity)
                                    .asGif()
                                    .apply(options)
                                    .load(url)
                                    .into(imgView);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.d("onViewDetachedFromWindow==>" + holder.getAdapterPosition());
        if (mSquareList != null && mSquareList.size() > 0) {
            if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mSquareList.size()) {
                Boolean isEmulator = SharedPreferenceUtil.getBoolean("key_emulator_gif");
                List<DynamicResource> resourceList = mSquareList.get(holder.getAdapterPosition()).getResourceList();
                if (resourceList != null && resourceList.size() == 1 && resourceList.get(0).getResourceType() != 3
                        && !TextUtils.isEmpty(resourceList.get(0).getThumbUrl()) && resourceList.get(0).getThumbUrl()
                        .contains(".gif") && !DeviceUtil.isEmulator() && !isEmulator) {
                    ImageView imgView = holder.getView(R.id.iv_one);
                    // Only a drawable that is already a GifDrawable is stopped; a placeholder or
                    // static bitmap is left as it is.
                    if (imgView.getDrawable() != null){
                        if (imgView.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) imgView.getDrawable()).stop();
                            if(animationListPos.contains(holder.getAdapterPosition() + "")){
                                animationListPos.remove(holder.getAdapterPosition() + "");
                            }
                        }
                    }
                }

                // Same stop logic for a reposted root's single GIF in iv_one_root.
                if (mSquareList.get(holder.getAdapterPosition()).getRootPost() != null) {  //转发的gif
                    List<DynamicResource> resourceRoot = mSquareList.get(holder.getAdapterPosition()).getRootPost().getResourceList();
                    if (resourceRoot != null
                            && resourceRoot.size() == 1 && resourceRoot.get(0).getResourceType() != 3
                            && !TextUtils.isEmpty(resourceRoot.get(0).getThumbUrl()) && resourceRoot.get(0).getThumbUrl().contains(".gif")
                            && !DeviceUtil.isEmulator() && !isEmulator) {

                        resourceRoot.get(0).getThumbUrl();
                        ImageView imgView = holder.getView(R.id.iv_one_root);
                        if (imgView.getDrawable() != null){
                            if (imgView.getDrawable() instanceof GifDrawable) {
                                ((GifDrawable) imgView.getDrawable()).stop();
                                if(animationListPos.contains(holder.getAdapterPosition() + "")){
                                    animationListPos.remove(holder.getAdapterPosition() + "");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a post whose first resource is an activity entry: text, title, description and icon,
     * the header and counters, the comment list and the shared click routes. The resource list
     * must hold at least one entry.
     */
    private void showActive(VH holder, DynamicBean listBean) {
        TextView tvContentText = holder.getView(R.id.tv_content_text);
        if (!TextUtils.isEmpty(listBean.getContent())) {
            setContentSpan("@", tvContentText, listBean);
            tvContentText.setVisibility(View.VISIBLE);
        } else {
            tvContentText.setText("");
            tvContentText.setVisibility(View.GONE);
        }

        DynamicResource dynamicResource = listBean.getResourceList().get(0);
        holder.setText(R.id.tv_active_title, dynamicResource.getTitle());
        holder.setText(R.id.tv_active_content, dynamicResource.getDescription());

        ImageLoad.loadImage(activity, dynamicResource.getThumbUrl(), (ImageView) holder.getView(R.id.iv_active_icon));
        // On tap, the activity link gets a signed query (timestamp plus encrypted user id and
        // token) before the bean is passed to ActiveClick.
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", "" + UserCache.userId);
                    jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    // Seconds since the epoch; for example 12345678 ms becomes 12345 s. The same
                    // value is given to the encryptor and sent as the signature parameter.
                    long t = new Date().getTime() / 1000;
                    String encryptStr = AESEncoder.encrypt(t, jsonObject.toString());
                    // URL-encoding the encrypted text lets its characters travel safely inside the
                    // query string.
                    String url = dynamicResource.getLink() + "?signature=" + t + "&data=" + URLEncoder.encode(encryptStr);
                    // The link is rewritten only the first time; afterwards it already contains
                    // "?signature=", so every later tap passes the first signed URL, with its
                    // first timestamp, to ActiveClick.
                    if (listBean.getResourceList().get(0).getLink() == null || !listBean.getResourceList().get(0).getLink().contains("?signature="))
                        listBean.getResourceList().get(0).setLink(url);
                    mListener.ActiveClick(holder.getAdapterPosition(), listBean);
                }
            }
        });

        showUserData(holder, listBean);
        showMsgAndlike(holder, listBean);
        setCommentList(holder, listBean);
        setOnclick(holder, listBean);
    }

    /**
     * Wires the six per-row routes; a row tap is suppressed for nearby items, while portrait,
     * comment, forward, like and more taps always pass through when a listener exists.
     */
    private void setOnclick(VH holder, DynamicBean listBean) {
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null && !listBean.isNearbyItem())
                mListener.itemClick(holder.getAdapterPosition(), listBean);
        });
        //头像
        holder.getView(R.id.iv_user_portrait).setOnClickListener(v -> {
            if (mListener != null)
                mListener.portraitClick(holder.getAdapterPosition(), listBean);
        });
        //评论
        holder.getView(R.id.tv_msg).setOnClickListener(v -> {
            if (mListener != null)
                mListener.msgClick(holder.getAdapterPosition(), listBean);
        });
        //转发
        holder.getView(R.id.tv_transmit).setOnClickListener(v -> {
            if (mListener != null)
                mListener.forwardClick(holder.getAdapterPosition(), listBean);
        });
        //点赞
        holder.getView(R.id.tv_like).setOnClickListener(v -> {
            if (mListener != null)
                mListener.likeClick(holder.getAdapterPosition(), listBean);
        });
        //更多
        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            if (mListener != null)
                mListener.elseClick(holder.getAdapterPosition(), listBean);
        });
    }

    /**
     * Shared by both grid touch handlers in every row; each ACTION_DOWN resets it and each
     * ACTION_UP sets it from the press duration.
     */
    boolean isLongClick = false;

    /**
     * Main bind path. It resets every optional section, then fills in the topic or author header,
     * topic tag, VIP badge, voice clip, single image or grid, reposted root, comments and click
     * routes. The whole body sits in one try, so any exception leaves the row partly bound and
     * only prints a stack trace.
     */
    private void showContent(VH holder, DynamicBean listBean) {

        try {
            LinearLayout llVoice = holder.getView(R.id.ll_voice);
            LinearLayout llTopic = holder.getView(R.id.ll_topic);
            RecyclerView recyclerPicVideo = holder.getView(R.id.rv_pic_video);
            // Holders are reused, so every optional section is hidden first; without this a
            // recycled row would keep another post's image, voice, root or topic block.
            holder.getView(R.id.ll_active).setVisibility(View.GONE);
            llVoice.setVisibility(View.GONE);
            recyclerPicVideo.setVisibility(View.GONE);
            llTopic.setVisibility(View.GONE);
            ImageView iv_one_root = holder.getView(R.id.iv_one_root);
            ImageView iv_one = holder.getView(R.id.iv_one);
            iv_one_root.setVisibility(View.GONE);
            iv_one.setVisibility(View.GONE);
            holder.getView(R.id.rl_topic).setVisibility(View.GONE);
            holder.getView(R.id.ll_chat_room).setVisibility(View.GONE);
            holder.getView(R.id.ll_item_1).setVisibility(View.GONE);
            holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            holder.getView(R.id.ll_root).setVisibility(View.GONE);
            TextView like_Num = holder.getView(R.id.tv_like);

            // With feed type 4 the first row shows the topic header and returns at once, so none
            // of the later post sections are bound for it.
            if (holder.getAdapterPosition() == 0 && type == 4) {
                llTopic.setVisibility(View.VISIBLE);
                setTopicDeltail(holder, listBean.getTopicDetailBean());
                return;
            }
            // Topic rows hide the author header and show the topic strip only when topics exist;
            // ordinary posts show the header with author data and counters.
            if (listBean.isTopicItem()) {
                holder.getView(R.id.ll_item_1).setVisibility(View.GONE);
                holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
                if (mTopicListBean != null && mTopicListBean.size() > 0)
                    setTopicList(holder, listBean);
                else holder.getView(R.id.rl_topic).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_item_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
                showUserData(holder, listBean);
                showMsgAndlike(holder, listBean);
            }
            ///话题名称
            String topicName = listBean.getTopicName();
            TextView tvTopic = holder.getView(R.id.tv_topic);
            if (TextUtils.isEmpty(topicName)) {
                tvTopic.setVisibility(View.GONE);
                tvTopic.setText("");
            } else {
                tvTopic.setVisibility(View.VISIBLE);
                // A non-empty topic name is shown with a leading "#", and a tap opens the topic
                // detail screen with the post's topic id and name.
                tvTopic.setText("#" + topicName);
                tvTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicDetailActivity.start(activity, listBean.getTopicId(), topicName);
                    }
                });
            }
            //VIP小组件
            if (listBean.getVip() > 0) {
                // The badge drawable is looked up by name from the level, e.g. VIP 3 resolves
                // "vip_leavel_3".
                ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_" + listBean.getVip()), (ImageView) holder.getView(R.id.iv_vip));
                holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_vip).setVisibility(View.GONE);
            }

            //语音、图片、视频
            List<DynamicResource> resourceList = listBean.getResourceList();
            // Rebuilt on each bind to hold only the non-voice resources; the grid adapter created
            // below receives this list object.
            resourcePicVideo = new ArrayList<>();
            TextView tv_voice_time = holder.getView(R.id.tv_voice_time);
            if (resourceList != null) {
                // A non-null but empty list makes get(0) throw, which the outer catch absorbs,
                // leaving the rest of the row unbound.
                if (resourceList.get(0).getResourceType() == 3) {//活动
                    holder.getView(R.id.ll_active).setVisibility(View.VISIBLE);
                    llVoice.setVisibility(View.GONE);
                    recyclerPicVideo.setVisibility(View.GONE);
                    setActiveData(holder, resourceList.get(0));
                } else {
                    for (int i = 0; i < resourceList.size(); i++) {
                        // Any resource whose URL does not end in ".amr" counts as a picture or
                        // video.
                        if (!resourceList.get(i).getUrl().endsWith(".amr")) {
                            resourcePicVideo.add(resourceList.get(i));
                        }
                    }
                    // The voice block appears only when the split removed something; each .amr
                    // entry sets the duration text in turn, so the last one wins, shown for
                    // example as 7''.
                    if (resourceList.size() > resourcePicVideo.size()) {
                        for (int i = 0; i < resourceList.size(); i++) {
                            if (resourceList.get(i).getUrl().endsWith(".amr")) {
                                llVoice.setVisibility(View.VISIBLE);

                                tv_voice_time.setText(resourceList.get(i).getDuration() + "''");
                                holder.getView(R.id.iv_voice_ripple).setBackground(null);
                                ImageLoad.loadImage(activity, R.drawable.msg_voice_play_4, holder.getView(R.id.iv_voice_ripple));
                            }
                        }
                    } else {
                        llVoice.setVisibility(View.GONE);
                    }

                }
            } else {
                llVoice.setVisibility(View.GONE);
            }
            final ImageView iv_voice_ripple = holder.getView(R.id.iv_voice_ripple);
            // A tap handles three cases: nothing playing starts this clip; the same row playing
            // stops it and returns; another row playing stops that clip, rebinds its row and
            // starts this one.
            iv_voice_ripple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // playPos stays -1 until the first clip starts, so the first tap never enters
                    // the stop branch.
                    if (!mCanPlayVideo && playPos != -1) {//播放中
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                            if (animVoice != null)
                                animVoice.stop();
                            // Rebinding the previously playing row redraws its voice icon as the
                            // static last frame.
                            notifyItemChanged(playPos);
                            mCanPlayVideo = true;
                            if (playPos == holder.getAdapterPosition()) {
                                return;
                            }
                        }
                    }
                    // Takes the first .amr resource of this post; the later null check only guards
                    // the very first tap.
                    for (int i = 0; i < resourceList.size(); i++) {
                        if (resourceList.get(i).getUrl().endsWith(".amr")) {
                            mResourceVoice = resourceList.get(i);
                            break;
                        }
                    }
                    if (mResourceVoice != null) {
                        mCanPlayVideo = false;
                        playPos = holder.getAdapterPosition();
                        if (mediaPlayer != null)
                            mediaPlayer.release();
                        // prepareAsync returns at once and the prepared listener starts playback,
                        // so the icon animation begins before the audio is ready.
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(activity, Uri.parse(mResourceVoice.getUrl()));
                            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                            mediaPlayer.prepareAsync();
                            play_animationVoice(iv_voice_ripple);
                            // On completion, the flag is re-enabled and the icon goes back to the
                            // static frame; playPos is left as is, so the next tap skips the stop
                            // branch because mCanPlayVideo is true again.
                            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                mCanPlayVideo = true;
                                if (animVoice != null)
                                    animVoice.stop();
                                iv_voice_ripple.setBackground(null);
                                ImageLoad.loadImage(activity, R.drawable.msg_voice_play_4, iv_voice_ripple);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            TextView tvContentText = holder.getView(R.id.tv_content_text);
            // Non-empty content gets colour and click spans for each mapped @name; empty content
            // clears the text so a recycled view shows nothing.
            if (!TextUtils.isEmpty(listBean.getContent())) {
                setContentSpan("@", tvContentText, listBean);
                tvContentText.setVisibility(View.VISIBLE);
            } else {
                tvContentText.setText("");
                tvContentText.setVisibility(View.GONE);
            }

            tvContentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClick(holder.getAdapterPosition(), listBean);
                }
            });

            // Copies every resource, voice entries included. A post with one image and one voice
            // clip therefore has two entries here and goes to the grid branch, not the
            // single-image branch.
            final List<DynamicResource> allResourceList = new ArrayList<>();
            allResourceList.addAll(listBean.getResourceList() == null ?
                    new ArrayList<>() : listBean.getResourceList());
            if (allResourceList.size() > 0 && resourcePicVideo.size() > 0) {
                // A single non-activity resource gets one image sized to at most half the screen
                // width on its longer side, keeping its aspect ratio.
                if (allResourceList.size() == 1 && allResourceList.get(0).getResourceType() != 3) { //一张图片
                    iv_one.setVisibility(View.VISIBLE);
                    recyclerPicVideo.setVisibility(View.GONE);
                    //显示一张图片
                    DynamicResource dynamicResource = allResourceList.get(0);

                    //动态设置iv_one的高宽
                    ViewGroup.LayoutParams imgLayoutParms = iv_one.getLayoutParams();
                    int imgWidth = dynamicResource.getWidth();
                    int imgHeight = dynamicResource.getHeight();
                    // Example at 1080 px wide and density 3: half the width is 540 px, i.e. 180dp,
                    // for both limits.
                    int dstSize = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);//得到压缩尺寸的宽度，dp
                    int dstEndSize = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);//得到压缩尺寸的高度，dp
                    float newSizeW;
                    float newSizeH;
                    float scale;
                    // Example, 1200x800 image: px2dip(1200) = 400 > 180, so the width becomes
                    // 180dp = 540 px, scale = 540 / 1200 = 0.45 and the height 800 * 0.45 = 360
                    // px. A 300x200 image stays at 100dp = 300 px with scale 1. Square images take
                    // the height branch.
                    if (imgWidth > imgHeight) {
                        //图片已经想要显示的压缩后的尺寸
                        newSizeW = PXUtil.px2dip(imgWidth) <= dstSize ? (float) PXUtil.px2dip(imgWidth) : (float) dstSize;
                        scale = PXUtil.dip2px(newSizeW) * 1.f / dynamicResource.getWidth();
                        imgLayoutParms.height = (int) (dynamicResource.getHeight() * scale);
                        imgLayoutParms.width = PXUtil.dip2px(newSizeW);
                    } else {
                        //图片已经想要显示的压缩后的尺寸
                        newSizeH = PXUtil.px2dip(imgHeight) <= dstEndSize ? (float) PXUtil.px2dip(imgHeight) : (float) dstEndSize;
                        scale = PXUtil.dip2px(newSizeH) * 1.f / dynamicResource.getHeight();
                        imgLayoutParms.width = (int) (dynamicResource.getWidth() * scale);
                        imgLayoutParms.height = PXUtil.dip2px(newSizeH);
                    }
                    iv_one.setLayoutParams(imgLayoutParms);

                    //判断是否是gif
                    if (dynamicResource.getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                        if (stopAnimation) {
                            if (iv_one.getDrawable() != null) {
                                if (iv_one.getDrawable() instanceof GifDrawable) {
                                    ((GifDrawable) iv_one.getDrawable()).stop();
                                    if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                                        animationListPos.remove(holder.getAdapterPosition() + "");
                                    }
                                    Logger.e("stopAnimation==>gif==>单图" + holder.getAdapterPosition());
                                }
                            }
                        }
                    } else {
                        if (DeviceUtil.isEmulator()) {
                            // On emulators the image is requested 200 px wide with the same aspect
                            // ratio, e.g. a 540x360 slot asks for 200x133.
                            ImageLoad.loadImage(activity, dynamicResource.getThumbUrl(), 200, (int) (imgLayoutParms.height * (200d / imgLayoutParms.width)), iv_one);
                        } else {
                            ImageLoad.loadImage(activity, dynamicResource.getThumbUrl(), iv_one);
                        }
                    }

                    // Opens the preview popup at index 0 with every resource of the post, voice
                    // entries included.
                    iv_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                List<PicBrowseResource> resourceList = new ArrayList<>();
                                for (int i = 0; i < allResourceList.size(); i++) {
                                    resourceList.add(new PicBrowseResource(
                                            allResourceList.get(i).getWidth(),
                                            allResourceList.get(i).getHeight(),
                                            allResourceList.get(i).getUrl()));
                                }
                                new PicBrowsePopup(activity, resourceList, 0).showPopupWindow();
                            }
                        }
                    });
                } else {//图片、视频
                    recyclerPicVideo.setVisibility(View.VISIBLE);
                    // The grid gets the row's adapter position so its GIF cells can record and
                    // remove the row in animationListPos.
                    mPicVideoAdapter = new PicVideoAdapter(resourcePicVideo, holder.getAdapterPosition());
                    recyclerPicVideo.setLayoutManager(new GridLayoutManager(activity, 3));
                    recyclerPicVideo.setAdapter(mPicVideoAdapter);

                    // Tells a short tap from a long press using the shared timestamps: an
                    // ACTION_UP within 500 ms of ACTION_DOWN opens the post, a longer press does
                    // not. Returning false leaves the event for the grid's children, so cell taps
                    // still open the preview.
                    recyclerPicVideo.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (v.getId() != 0) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        timeDown = System.currentTimeMillis();
                                        isLongClick = false;
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        timeMove = System.currentTimeMillis();
                                        if (timeMove - timeDown > 500)
                                            isLongClick = true;
                                        if (!isLongClick)
                                            mListener.itemClick(holder.getAdapterPosition(), listBean);
                                        break;
                                    case MotionEvent.ACTION_CANCEL:
                                        break;
                                }
                            }
                            return false;
                        }
                    });
                }
            } else {
                recyclerPicVideo.setVisibility(View.GONE);
            }
            //转发
            holder.getView(R.id.tv_transmit).setVisibility(View.VISIBLE);
            LinearLayout llRoot = holder.getView(R.id.ll_root);
            LinearLayout ll_root_voice = holder.getView(R.id.ll_root_voice);
            TextView tv_root_content = holder.getView(R.id.tv_root_content);
            TextView tv_root_voice_time = holder.getView(R.id.tv_root_voice_time);
            ImageView mIvRootVoiceRipple = holder.getView(R.id.iv_root_voice_ripple);
            RecyclerView recycler_root_pic_video = holder.getView(R.id.rv_root_pic_video);
            holder.getView(R.id.ll_active_root).setVisibility(View.GONE);
            ll_root_voice.setVisibility(View.GONE);
            recycler_root_pic_video.setVisibility(View.GONE);
            DynamicRootPostBean rootPost = listBean.getRootPost();
            // A non-zero root id without a root post means the original is gone; the root block
            // shows a fixed notice and forwarding is hidden.
            if (listBean.getRootId() != 0 && rootPost == null) {
                llRoot.setVisibility(View.VISIBLE);
                ll_root_voice.setVisibility(View.GONE);
                recycler_root_pic_video.setVisibility(View.GONE);
                tv_root_content.setVisibility(View.VISIBLE);
                tv_root_content.setText("抱歉,此动态已被作者删除");
                holder.getView(R.id.tv_transmit).setVisibility(View.GONE);
            } else if (rootPost != null && rootPost.getContent() != null) {
                llRoot.setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_active_root).setVisibility(View.GONE);
                ll_root_voice.setVisibility(View.GONE);
                recycler_root_pic_video.setVisibility(View.GONE);
                String rootNickName = rootPost.getNickName();
                String rootContent = rootPost.getContent();
                String topic = "";
                if (!TextUtils.isEmpty(rootContent)) {
                    topic = "@" + rootNickName + ":" + rootContent;
                } else {
                    topic = "@" + rootNickName + ":";
                }
                // The temporary bean carries the reposter's name, id and @ maps; setContentSpan
                // adds the reposter's own name to the map, and the root author's @name links only
                // when it appears in those maps.
                DynamicBean temp = new DynamicBean();
                temp.setContent(topic);
                temp.setNickName(listBean.getNickName());
                temp.setUserId(listBean.getUserId());
                temp.setAtMap(listBean.getAtMap());
                temp.setForwardMap(listBean.getForwardMap());

                setContentSpan("@", tv_root_content, temp);
                tv_root_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                    }
                });
                List<DynamicResource> resourceListRoot = rootPost.getResourceList();
                resourcePicVideoRoot = new ArrayList<>();
                // The root resources follow the same split as the main post, but here an empty
                // list is tested before get(0), so an empty root list simply hides the voice
                // block.
                if (resourceListRoot != null && resourceListRoot.size() > 0) {
                    if (resourceListRoot.get(0).getResourceType() == 3) {//活动
                        holder.getView(R.id.ll_active_root).setVisibility(View.VISIBLE);
                        ll_root_voice.setVisibility(View.GONE);
                        recycler_root_pic_video.setVisibility(View.GONE);
                        setActiveDataRoot(holder, resourceListRoot.get(0));
                    } else {
                        for (int i = 0; i < resourceListRoot.size(); i++) {
                            if (!resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                                resourcePicVideoRoot.add(resourceListRoot.get(i));
                            }
                        }

                        if (resourceListRoot.size() > resourcePicVideoRoot.size()) {
                            for (int i = 0; i < resourceListRoot.size(); i++) {
                                if (resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                                    ll_root_voice.setVisibility(View.VISIBLE);
                                    tv_root_voice_time.setText(resourceListRoot.get(i).getDuration() + "''");
                                    holder.getView(R.id.iv_root_voice_ripple).setBackground(null);
                                    ImageLoad.loadImage(activity, R.drawable.msg_voice_play_4, (ImageView) holder.getView(R.id.iv_root_voice_ripple));
                                }
                            }
                        } else {
                            ll_root_voice.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_root_voice.setVisibility(View.GONE);
                }

                // Same three-case toggle as the main voice icon, but this loop has no break, so
                // the last .amr entry of the root post is the one played.
                mIvRootVoiceRipple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mCanPlayVideo && playPos != -1) {//播放中
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                                if (animVoice != null) {
                                    animVoice.stop();
                                }
                                notifyItemChanged(playPos);
                                mCanPlayVideo = true;
                                if (playPos == holder.getAdapterPosition()) {
                                    return;
                                }
                            }
                        }
                        for (int i = 0; i < resourceListRoot.size(); i++) {
                            if (resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                                mResourceVoiceRoot = resourceListRoot.get(i);
                            }
                        }
                        if (mResourceVoiceRoot != null) {
                            mCanPlayVideo = false;
                            if (mediaPlayer != null)
                                mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(activity, Uri.parse(mResourceVoiceRoot.getUrl()));
                                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                                mediaPlayer.prepareAsync();
                                playPos = holder.getAdapterPosition();
                                play_animationVoice(mIvRootVoiceRipple);
                                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                    mCanPlayVideo = true;
                                    if (animVoice != null)
                                        animVoice.stop();
                                    holder.getView(R.id.iv_root_voice_ripple).setBackground(null);
                                    ImageLoad.loadImage(activity, R.drawable.msg_voice_play_4, mIvRootVoiceRipple);
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The grid and the single image work from copies of the root's picture/video
                // resources that carry the size, URLs, duration, id and type.
                final List<DynamicResource> resourcePicVideo2 = new ArrayList<>();
                for (int i = 0; i < resourcePicVideoRoot.size(); i++) {
                    DynamicResource item = new DynamicResource();
                    item.setCoverUrl(resourcePicVideoRoot.get(i).getCoverUrl());
                    item.setDuration(resourcePicVideoRoot.get(i).getDuration());
                    item.setHeight(resourcePicVideoRoot.get(i).getHeight());
                    item.setId(resourcePicVideoRoot.get(i).getId());
                    item.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                    item.setThumbUrl(resourcePicVideoRoot.get(i).getThumbUrl());
                    item.setUrl(resourcePicVideoRoot.get(i).getUrl());
                    item.setWidth(resourcePicVideoRoot.get(i).getWidth());
                    item.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                    resourcePicVideo2.add(item);
                }
                if (resourcePicVideo2.size() > 0) {
                    // Unlike the main post, the count here excludes voice entries, so a root with
                    // one image plus a voice clip still shows the single sized image.
                    if (resourcePicVideo2.size() == 1 && resourcePicVideo2.get(0).getResourceType() != 3) { //一张图片
                        iv_one_root.setVisibility(View.VISIBLE);
                        recycler_root_pic_video.setVisibility(View.GONE);
                        //动态设置iv_one的高宽
                        ViewGroup.LayoutParams imgLayoutParms = iv_one_root.getLayoutParams();

                        int imgWidth = resourcePicVideo2.get(0).getWidth();
                        int imgHeight = resourcePicVideo2.get(0).getHeight();
                        int dstSize = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);//得到压缩尺寸的宽度
                        int dstEndSize = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);//得到压缩尺寸的高度
                        float newSizeW;
                        float newSizeH;
                        float scale;
                        // Same half-screen sizing as the main single image; with a 1080 px screen
                        // at density 3, a 800x1200 portrait image becomes 360x540 px.
                        if (imgWidth > imgHeight) {
                            //图片已经想要显示的压缩后的尺寸
                            newSizeW = PXUtil.px2dip(imgWidth) <= dstSize ? (float) PXUtil.px2dip(imgWidth) : (float) dstSize;
                            scale = PXUtil.dip2px(newSizeW) * 1.f / resourcePicVideo2.get(0).getWidth();
                            imgLayoutParms.height = (int) (resourcePicVideo2.get(0).getHeight() * scale);
                            imgLayoutParms.width = PXUtil.dip2px(newSizeW);
                        } else {
                            //图片已经想要显示的压缩后的尺寸
                            newSizeH = PXUtil.px2dip(imgHeight) <= dstEndSize ? (float) PXUtil.px2dip(imgHeight) : (float) dstEndSize;
                            scale = PXUtil.dip2px(newSizeH) * 1.f / resourcePicVideo2.get(0).getHeight();
                            imgLayoutParms.width = (int) (resourcePicVideo2.get(0).getWidth() * scale);
                            imgLayoutParms.height = PXUtil.dip2px(newSizeH);
                        }
                        iv_one_root.setLayoutParams(imgLayoutParms);

                        //显示一张图片
                        if (resourcePicVideo2.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                            if (stopAnimation) {
                                if (iv_one_root.getDrawable() != null) {
                                    if (iv_one_root.getDrawable() instanceof GifDrawable) {
                                        ((GifDrawable) iv_one_root.getDrawable()).stop();
                                        if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                                            animationListPos.remove(holder.getAdapterPosition() + "");
                                        }
                                        Logger.e("stopAnimation==>gif==>单图" + holder.getAdapterPosition());
                                    }
                                }
                            }
                        } else {
                            if (DeviceUtil.isEmulator()) {
                                // The same 200 px-wide emulator request as the main image, written
                                // as 200 / width * height.
                                ImageLoad.loadImage(activity, resourcePicVideo2.get(0).getThumbUrl(), 200, (int) (200d / imgLayoutParms.width * imgLayoutParms.height), iv_one_root);
                            } else {
                                ImageLoad.loadImage(activity, resourcePicVideo2.get(0).getThumbUrl(), iv_one_root);
                            }
                        }

                        // Only the URL is copied into these entries, so the popup receives each
                        // one's width and height as a fresh DynamicResource holds them; voice
                        // entries are included too.
                        List<DynamicResource> resourcePicVideo3 = new ArrayList<>();
                        for (int i = 0; i < rootPost.getResourceList().size(); i++) {
                            DynamicResource item = new DynamicResource();
                            item.setUrl(rootPost.getResourceList().get(i).getUrl());
                            resourcePicVideo3.add(item);
                        }
                        iv_one_root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    List<PicBrowseResource> resourceList = new ArrayList<>();
                                    for (int i = 0; i < resourcePicVideo3.size(); i++) {
                                        resourceList.add(new PicBrowseResource(
                                                resourcePicVideo3.get(i).getWidth(),
                                                resourcePicVideo3.get(i).getHeight(),
                                                resourcePicVideo3.get(i).getUrl()));
                                    }
                                    new PicBrowsePopup(activity, resourceList, 0).showPopupWindow();

                                }
                            }
                        });
                    } else {//图片、视频
                        recycler_root_pic_video.setVisibility(View.VISIBLE);
                        // Type 2 gives the root grid narrower cells (screen minus 61dp instead of
                        // 40dp, split by three).
                        mPicVideoAdapter2 = new PicVideoAdapter(resourcePicVideo2, 2, holder.getAdapterPosition());
                        recycler_root_pic_video.setLayoutManager(new GridLayoutManager(activity, 3));
                        recycler_root_pic_video.setAdapter(mPicVideoAdapter2);

                        // Same 500 ms short-tap test as the main grid, but a short tap opens the
                        // reposted original through itemRootClick; both grids share timeDown and
                        // isLongClick.
                        recycler_root_pic_video.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (v.getId() != 0) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            timeDown = System.currentTimeMillis();
                                            isLongClick = false;
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            timeMove = System.currentTimeMillis();
                                            if (timeMove - timeDown > 500)
                                                isLongClick = true;
                                            if (!isLongClick)
                                                mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                                            break;
                                        case MotionEvent.ACTION_CANCEL:
                                            break;
                                    }
                                }
                                return false;
                            }
                        });

                    }
                } else {
                    recycler_root_pic_video.setVisibility(View.GONE);
                }
            } else {
                llRoot.setVisibility(View.GONE);
            }
            setCommentList(holder, listBean);

            // These routes repeat setOnclick because showContent does not call it; the whole row
            // and ll_item both open the post unless it is a nearby item.
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null && !listBean.isNearbyItem())
                    mListener.itemClick(holder.getAdapterPosition(), listBean);
            });

            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && !listBean.isNearbyItem())
                        mListener.itemClick(holder.getAdapterPosition(), listBean);
                }
            });
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires a live root with a non-zero id, so the deleted-original notice does
                    // not route a root click.
                    if (mListener != null && listBean != null && listBean.getRootPost() != null && listBean.getRootPost().getId() != 0) {
                        mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                    }
                }
            });
            holder.getView(R.id.iv_user_portrait).setOnClickListener(view -> {
                if (mListener != null)
                    mListener.portraitClick(holder.getAdapterPosition(), listBean);
            });
            holder.getView(R.id.tv_msg).setOnClickListener(view -> {
                if (mListener != null)
                    mListener.msgClick(holder.getAdapterPosition(), listBean);
            });
            holder.getView(R.id.tv_transmit).setOnClickListener(view -> {
                if (mListener != null)
                    mListener.forwardClick(holder.getAdapterPosition(), listBean);
            });
            like_Num.setOnClickListener(view -> {
                if (mListener != null)
                    mListener.likeClick(holder.getAdapterPosition(), listBean);
            });
            holder.getView(R.id.iv_more).setOnClickListener(view -> {
                if (mListener != null)
                    mListener.elseClick(holder.getAdapterPosition(), listBean);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the topic header for the first row of a type-4 feed; a null bean leaves it as it was.
     * The background is stretched to the full screen width and 150dp high, then loaded blurred
     * with a final argument of 20.
     */
    private void setTopicDeltail(VH holder, TopicDetailBean topicDetailBean) {
        if (topicDetailBean == null) return;
        try {
            ImageLoad.loadImage(activity, topicDetailBean.getUrl(), holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_topic_name, topicDetailBean.getTopicName());
            // Counts are joined with string resources, e.g. joinNum 12 followed by the egg_attend
            // text.
            holder.setText(R.id.tv_party, topicDetailBean.getJoinNum() + activity.getString(R.string.egg_attend));
            holder.setText(R.id.tv_dynamic, topicDetailBean.getPostNum() + activity.getString(R.string.dynamic_voice_number));
            holder.setText(R.id.tv_desc, topicDetailBean.getDescription());

            ImageView ivBg = holder.getView(R.id.iv_bg);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(activity);
            params.height = com.module.tools.util.PXUtil.dip2px(activity, 150);
            ivBg.setLayoutParams(params);
            ImageLoad.loadImageBlurRounder(activity, topicDetailBean.getUrl(), ivBg, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopicList(VH holder, DynamicBean listBean) {
        // Shows the horizontal topic strip and places it below a circle band. Example at 1080 px
        // wide and density 3: height (1080 - 72) * 200 / 698 = 288, circle 57, margin (288 - 57 -
        // 180) / 2 + 57 = 82 px.
        holder.getView(R.id.rl_topic).setVisibility(View.VISIBLE);
        RecyclerView recyclerTopic = holder.getView(R.id.rv_topic);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) recyclerTopic.getLayoutParams();
        int realHeight = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(24)) * 200 / 698d);
        int circleHeight = (int) (realHeight * 0.2);
        rp.topMargin = (int) ((realHeight - circleHeight - PXUtil.dip2px(60)) / 2d) + circleHeight;
        recyclerTopic.setLayoutParams(rp);
        recyclerTopic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // A new topic adapter is built on every bind from the shared topic list.
        mDynamicTopicAdapter = new DynamicTopicAdapter(activity, mTopicListBean);
        recyclerTopic.setAdapter(mDynamicTopicAdapter);
    }

    /**
     * Shows the nearby-people block with a horizontal list backed by a new NearbyAdapter.
     */
    private void setNearByList(VH holder, DynamicBean listBean) {
        holder.getView(R.id.ll_item_2).setVisibility(View.VISIBLE);
        RecyclerView recycler = holder.getView(R.id.rv_nearby);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mNearbyAdapter = new NearbyAdapter();
        recycler.setAdapter(mNearbyAdapter);
    }

    /**
     * Lists the comments carried by the bean; the "more" link depends on the post's total comment
     * count, not on how many comments were loaded. Example: 3 loaded with commentNum 8 shows it,
     * commentNum 5 hides it.
     */
    private void setCommentList(VH holder, DynamicBean listBean) {
        RecyclerView recyclerComment = holder.getView(R.id.ry_comment);
        TextView tvMoreComment = holder.getView(R.id.tv_more_comment);
        List<CommentBean> commentList = listBean.getCommentList();
        if (commentList != null && commentList.size() > 0) {
            recyclerComment.setAdapter(new CommentSimpleAdapter(commentList, listBean));
            recyclerComment.setVisibility(View.VISIBLE);
            tvMoreComment.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.msgClick(holder.getAdapterPosition(), listBean);
            });
            if (listBean.getCommentNum() > 5) {
                tvMoreComment.setVisibility(View.VISIBLE);
            } else {
                tvMoreComment.setVisibility(View.GONE);
            }
        } else {
            // With no comments loaded, the list and the "more" link are both hidden, whatever
            // commentNum says.
            recyclerComment.setVisibility(View.GONE);
            tvMoreComment.setVisibility(View.GONE);
        }
    }

    /**
     * Counters are shown as plain numbers; the like view is selected only when isPraise is exactly
     * 1, and the selected state drives its liked look.
     */
    private void showMsgAndlike(VH holder, DynamicBean listBean) {
        holder.setText(R.id.tv_msg, listBean.getCommentNum() + "");
        holder.setText(R.id.tv_transmit, listBean.getForwardNum() + "");
        TextView likeNum = holder.getView(R.id.tv_like);
        likeNum.setText(listBean.getPraiseNum() + "");
        if (listBean.getIsPraise() == 1) {
            likeNum.setSelected(true);
        } else {
            likeNum.setSelected(false);
        }
    }

    /**
     * Fills the author header. A remark takes precedence over the nickname, sex 1 shows the male
     * icon and any other value the female one, and level badges are loaded by drawable name.
     */
    private void showUserData(VH holder, DynamicBean listBean) {
        ImageLoad.loadImageCircle(activity, listBean.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_user_portrait));
        holder.setText(R.id.tv_name, TextUtils.isEmpty(listBean.getRemark()) ? listBean.getNickName() : listBean.getRemark());
        if (listBean.getSex() == 1) {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, holder.getView(R.id.iv_sex));
        } else {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, holder.getView(R.id.iv_sex));
        }
        ((LevelView) holder.getView(R.id.level_view)).setLevelView(listBean.getLevel());
        StringUtil.setNickNameStyle(holder.getView(R.id.tv_name), listBean.getVip());
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(activity, listBean.getCreateTime()));
        ImageView ivWorth = holder.getView(R.id.iv_worth);
        ImageView ivCharm = holder.getView(R.id.iv_charm);
        // Level 0 shows the level-1 badge drawn in greyscale (saturation 0); any other level
        // clears the filter, which a recycled view may still carry, and loads "level_dj_" plus the
        // level.
        if (listBean.getWealthLevel() == 0) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            ivWorth.setColorFilter(colorMatrixColorFilter);// 设置颜色
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_dj_1"), ivWorth);
        } else {
            ivWorth.setColorFilter(null);
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_dj_" + listBean.getWealthLevel()), ivWorth);
        }
        // Charm level uses the same rule with the "level_ml_" drawables.
        if (listBean.getCharmLevel() == 0) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            ivCharm.setColorFilter(colorMatrixColorFilter);// 设置颜色
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_ml_1"), ivCharm);
        } else {
            ivCharm.setColorFilter(null);
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "level_ml_" + listBean.getCharmLevel()), ivCharm);
        }

        listBean.getIconFrame();
        SVGAImageView svUserFrame = holder.getView(R.id.sv_head_portrait_decorate);
        ImageView ivDecorate = holder.getView(R.id.iv_head_portrait_decorate);

        // Both head-frame views are always hidden; INVISIBLE keeps their space in the layout.
        svUserFrame.setVisibility(View.INVISIBLE);
        ivDecorate.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mSquareList.size();
    }

    /**
     * Both room animation hooks have empty bodies; the banner is driven only by showChatRoomView
     * and its Runnables.
     */
    public void startRoomAniamtion() {
    }

    public void stopRoomAniamtion() {
    }


    /**
     * Horizontal list of nearby people that reads the outer mPeopleNearby on every bind and count,
     * and reports taps through the outer listener.
     */
    class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {

        @NonNull
        @Override
        public NearbyAdapter.NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_nearby, parent, false);
            return new NearbyAdapter.NearbyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NearbyAdapter.NearbyViewHolder holder, int position) {
            PeopleNearbyBean.DataBean dataBean = mPeopleNearby.get(position);
            String iconPath = dataBean.getThumbIconUrl();
            int sex = dataBean.getSex();
            String name = dataBean.getNickName();
            double distance = dataBean.getDistance();
            // Over 1 the distance is shown as truncated kilometres, e.g. 2.7 → "2 km". Otherwise
            // it is converted to rounded metres, e.g. 0.4567 → 456.7 → "457 m"; exactly 1 shows
            // "1000 m".
            if (distance > 1) {
                holder.mTvDistance.setText((int) distance + " km");
            } else {
                // Building the BigDecimal from the decimal string keeps the multiplication by 1000
                // free of binary rounding before Math.round.
                BigDecimal result = new BigDecimal(String.valueOf(distance));
                BigDecimal multiply = result.multiply(new BigDecimal("1000"));
                long i = Math.round(multiply.doubleValue());
                holder.mTvDistance.setText(i + " m");
            }
            // With a null icon path no image is loaded, so a recycled holder keeps the previous
            // person's picture.
            if (iconPath != null) {
                ImageLoad.loadImageCircle(activity, iconPath, holder.mIvIcon);
            }
            if (sex == 1) {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, holder.mIvSex);
            } else {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, holder.mIvSex);
            }
            if (!TextUtils.isEmpty(name)) {
                holder.mTvName.setText(name);
                StringUtil.setNickNameStyle(holder.mTvName, dataBean.getVip());
            }
            //查看用户信息
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null)
                    mListener.friendItemClick(position, dataBean);
            });
            //添加好友
            holder.mTvAddFriend.setOnClickListener(view -> {
                if (mListener != null)
                    mListener.friendAddClick(position, dataBean);
            });
        }

        @Override
        public int getItemCount() {
            return mPeopleNearby.size();
        }

        class NearbyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_add_friend)
            TextView mTvAddFriend;
            @BindView(R.id.tv_distance)
            TextView mTvDistance;

            public NearbyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Shows every comment it is given as "name: content"; no limit is applied here.
     */
    class CommentSimpleAdapter extends RecyclerView.Adapter<CommentSimpleAdapter.CommentSimpleViewHolder> {

        List<CommentBean> mCommentBeans;
        DynamicBean listBean;

        public CommentSimpleAdapter(List<CommentBean> commentBeans, DynamicBean listBean) {
            mCommentBeans = commentBeans;
            this.listBean = listBean;
        }

        @NonNull
        @Override
        public CommentSimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_simple, parent, false);
            return new CommentSimpleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CommentSimpleViewHolder holder, int position) {
            CommentBean commentBean = mCommentBeans.get(position);
            holder.tv_comment_reply_content.setText(commentBean.content);
            // A remark takes precedence over the nickname, and tapping the name opens that
            // commenter's profile.
            holder.tv_comment_reply_name.setText((TextUtils.isEmpty(commentBean.remark) ? commentBean.nickName : commentBean.remark) + ": ");
            holder.tv_comment_reply_name.setOnClickListener(v -> UserInfoActivity.start(activity, commentBean.userId));
        }

        @Override
        public int getItemCount() {
            return mCommentBeans.size();
        }

        class CommentSimpleViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_comment_reply_name)
            TextView tv_comment_reply_name;
            @BindView(R.id.tv_comment_reply_content)
            TextView tv_comment_reply_content;

            public CommentSimpleViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }


    private void setContentSpan(String target, TextView view, DynamicBean dynamicBean) {
        String content = dynamicBean.getContent().trim();

        String atMap = dynamicBean.getAtMap();
        String forwardMap = dynamicBean.getForwardMap();
        // JsonUtil returns map views of the two JSON strings; putAll lets forward entries replace
        // @ entries with the same name, and the author entry added last overrides both.
        HashMap atMapJson = (HashMap) JsonUtil.jsonToMap(atMap);
        HashMap forwardMapJson = (HashMap) JsonUtil.jsonToMap(forwardMap);
        atMapJson.putAll(forwardMapJson);
        atMapJson.put(dynamicBean.getNickName(), dynamicBean.getUserId());

        SpannableString spannableString = new SpannableString(content);
        // LinkMovementMethod is what lets the ClickableSpans receive taps inside the TextView.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        for (Object uName : atMapJson.keySet()) {
            String res = uName.toString();
            // target is always "@" here, so every name is searched with a leading @.
            if (!TextUtils.isEmpty(target)) {
                res = "@" + res;
            }
            if (content.contains(res)) {
                // Counts occurrences by how much the text shrinks when they are removed: "@a hi
                // @a" (8 chars) becomes " hi " (4), and (8 - 4) / 2 = 2.
                int count = (content.length() - content.replace(res, "").length()) / res.length();
                int startIndex = 0;
                for (int i = 0; i < count; i++) {
                    // Each search starts just after the previous match, so the spans cover
                    // successive occurrences from left to right.
                    int offset = content.indexOf(res, startIndex);
                    startIndex = offset + res.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), offset, startIndex,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The click span carries the id parsed from the map value's string form; when
                    // one name is a prefix of another, e.g. "@a" and "@ab", both can place spans
                    // on the same text.
                    spannableString.setSpan(new TextClick((String) uName, Integer.parseInt(atMapJson.get(uName).toString())), offset, startIndex
                            , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        view.setText(spannableString);
    }

    /**
     * Span that opens the profile of the stored id; the empty updateDrawState leaves the paint
     * unchanged, so there is no underline and the ForegroundColorSpan colour shows.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            UserInfoActivity.start(activity, String.valueOf(id));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Press-start and release times for the grid touch handlers; a difference over 500 ms counts
     * as a long press.
     */
    long timeDown = 0;
    long timeMove;

    /**
     * Three-column grid of pictures and videos for one post; type 2 marks the grid of a reposted
     * root, and parentPosition is the outer row recorded in animationListPos.
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {

        private List<DynamicResource> mPicAndVideoResourceBeans;
        int type = 0;
        int parentPosition = 0;

        public PicVideoAdapter(List<DynamicResource> picAndVideoResourceBeans, int position) {
            mPicAndVideoResourceBeans = picAndVideoResourceBeans;
            parentPosition = position;
        }

        public PicVideoAdapter(List<DynamicResource> picAndVideoResourceBeans, int type, int position) {
            mPicAndVideoResourceBeans = picAndVideoResourceBeans;
            this.type = type;
            parentPosition = position;
        }

        @Override
        public void onViewRecycled(@NonNull PicVideoViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder.mIvPicVideoIcon != null){
                Logger.d("SquareAdapter==>onViewRecycled==>morePic"+holder.getAdapterPosition());
                ImageLoad.clearMemoryCache(activity, holder.mIvPicVideoIcon);
            }
        }

        @NonNull
        @Override
        public PicVideoAdapter.PicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_picture_video, parent, false);
            return new PicVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PicVideoViewHolder holder, int position) {
            String thumbUrl = mPicAndVideoResourceBeans.get(position).getThumbUrl();
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = holder.mIvPicVideoIcon.getLayoutParams();
            // Square cells: at 1080 px wide and density 3, (1080 - 120) / 3 = 320 px, and for root
            // grids (1080 - 183) / 3 = 299 px.
            params.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(40)) / 3d);
            if (type == 2){
                params.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(61)) / 3d);
            }
            params.width = params.height;
            holder.mIvPicVideoIcon.setLayoutParams(params);

            //显示视频或者图片缩略图
            if (!DeviceUtil.isEmulator()){
                if (thumbUrl.toLowerCase().contains(".gif")) {
                    if (stopAnimation) {
                        if (holder.mIvPicVideoIcon.getDrawable() != null) {
                            if (holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                                ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                                // One stopped cell removes the whole row's key, even if other
                                // cells of the same row are still animating.
                                if (animationListPos.contains(parentPosition + "")) {
                                    animationListPos.remove(parentPosition + "");
                                }
                                Logger.e("SquareAdapter停止gif多图" + holder.getAdapterPosition());
                            }
                        }
                    } else {
                        if (!animationListPos.contains(parentPosition + "")) {
                            animationListPos.add(parentPosition + "");
                        }
                        ImageLoad.loadImagGif(activity, thumbUrl, holder.mIvPicVideoIcon,-1);
                    }
                } else {
                    ImageLoad.loadImage(activity,DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(thumbUrl,"100"):thumbUrl, holder.mIvPicVideoIcon);
                }
            }else{
                ImageLoad.loadImage(activity,DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(thumbUrl,"100"):thumbUrl, holder.mIvPicVideoIcon);
            }

            // Opens the preview popup at the tapped cell over this grid's own resource list.
            holder.itemView.setOnClickListener(view -> {

                if (mListener != null) {
                    List<PicBrowseResource> resourceList = new ArrayList<>();
                    for (int i = 0; i < mPicAndVideoResourceBeans.size(); i++) {
                        resourceList.add(new PicBrowseResource(
                                mPicAndVideoResourceBeans.get(i).getWidth(),
                                mPicAndVideoResourceBeans.get(i).getHeight(),
                                mPicAndVideoResourceBeans.get(i).getUrl()));
                    }
                    new PicBrowsePopup(activity, resourceList, position).showPopupWindow();
                }
            });
            // Rounded corners of 15 px with no shadow.
            holder.mCardView.setRadius(15);
            holder.mCardView.setCardElevation(0);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mPicAndVideoResourceBeans.size()) {
                String thumbUrl = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getThumbUrl();
                ViewGroup.LayoutParams params = holder.mIvPicVideoIcon.getLayoutParams();
                params.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(40)) / 3d);
                if (type == 2){
                    params.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(61)) / 3d);
                }
                params.width = params.height;
                holder.mIvPicVideoIcon.setLayoutParams(params);

                if (stopAnimation) {
                    if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                        if (holder.mIvPicVideoIcon.getDrawable() != null) {
                            if (holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                                ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                                if (animationListPos.contains(parentPosition + "")) {
                                    animationListPos.remove(parentPosition + "");
                                }
                                Logger.e("gif==>停止gif多图" + holder.getAdapterPosition());
                            }
                        }
                    } else {
                        ImageLoad.loadImage(activity, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(thumbUrl,"100"):thumbUrl, holder.mIvPicVideoIcon);
                    }
                } else {
                    if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                        if (holder.mIvPicVideoIcon.getDrawable() != null
                                && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).start();
                            if (!animationListPos.contains(parentPosition + "")) {
                                animationListPos.add(parentPosition + "");
                            }
                            Logger.e("gif==>start" + holder.getAdapterPosition());
                        } else {
                            Logger.e("gif==>load" + holder.getAdapterPosition());
                            ImageLoad.loadImagGif(activity, thumbUrl, holder.mIvPicVideoIcon);
                        }
                    }
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Logger.e("PicVideoAdapter==onViewDetachedFromWindow==>" + holder.getAdapterPosition());
            if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mPicAndVideoResourceBeans.size()) {
                if (mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                    if (holder.mIvPicVideoIcon.getDrawable() != null) {
                        if (holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                            Logger.e("gif==>stop" + holder.getAdapterPosition());
                            if (animationListPos.contains(parentPosition + "")) {
                                animationListPos.remove(parentPosition + "");
                            }
                            ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null resource list counts as zero cells.
            return (mPicAndVideoResourceBeans == null) ? 0 : mPicAndVideoResourceBeans.size();
        }

        class PicVideoViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.card_view)
            CardView mCardView;

            public PicVideoViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
    /**
     * Adapter position of the row whose clip last started; -1 until the first play.
     */
    int playPos = -1;
    /**
     * Callbacks for every tap this adapter routes; post callbacks receive the holder's adapter
     * position at tap time, nearby callbacks the bind-time position.
     */
    public interface OnClickListener {
        void portraitClick(int index, DynamicBean data);

        void itemClick(int index, DynamicBean data);

        void elseClick(int index, DynamicBean data);

        void likeClick(int index, DynamicBean data);

        void forwardClick(int index, DynamicBean data);

        void itemRootClick(int index, DynamicBean data);

        void ActiveClick(int index, DynamicBean data);

        void msgClick(int index, DynamicBean data);

        void friendItemClick(int index, PeopleNearbyBean.DataBean dataBean);

        void friendAddClick(int index, PeopleNearbyBean.DataBean dataBean);

        void previewPic(BasePopupView basePopupView, int index);
    }

    /**
     * Public switch read during bind, attach and detach: when true, GIFs are stopped instead of
     * started. Changing it affects only rows and cells bound or attached afterwards.
     */
    public boolean stopAnimation = false;

    /**
     * Binds an activity resource of the post itself; each tap builds a freshly signed URL (current
     * timestamp plus encrypted user id and token) and opens it in BrowserActivity.
     */
    private void setActiveData(VH holder, DynamicResource dynamicResource) {

        holder.setText(R.id.tv_active_title, dynamicResource.getTitle());
        holder.setText(R.id.tv_active_content, dynamicResource.getDescription());

        // The icon URL goes through ChangeUrlWithRule with "100"; the root variant uses "200".
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(dynamicResource.getThumbUrl(), "100"), (ImageView) holder.getView(R.id.iv_active_icon));
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", "" + UserCache.userId);
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long t = new Date().getTime() / 1000;
                String encryptStr = AESEncoder.encrypt(t, jsonObject.toString());
                String url = dynamicResource.getLink() + "?signature=" + t + "&data=" + URLEncoder.encode(encryptStr);
                BrowserActivity.start(activity, url);
            }
        });

    }

    /**
     * Root-post variant of setActiveData, with its own view ids and a larger thumbnail rule.
     */
    private void setActiveDataRoot(VH holder, DynamicResource dynamicResource) {

        holder.setText(R.id.tv_active_title_root, dynamicResource.getTitle());
        holder.setText(R.id.tv_active_content_root, dynamicResource.getDescription());
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(dynamicResource.getThumbUrl(), "200"), (ImageView) holder.getView(R.id.iv_active_icon_root));

        holder.getView(R.id.ll_active_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", "" + UserCache.userId);
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long t = new Date().getTime() / 1000;
                String encryptStr = AESEncoder.encrypt(t, jsonObject.toString());
                String url = dynamicResource.getLink() + "?signature=" + t + "&data=" + URLEncoder.encode(encryptStr);
                BrowserActivity.start(activity, url);
            }
        });

    }

    /**
     * Builds a four-frame looping icon animation, 250 ms per frame, for a one-second cycle. Each
     * frame is recoloured with getAlphaBitmap and the image bitmap is cleared so the animated
     * background shows.
     */
    private void play_animationVoice(View v) {

        ((ImageView) v).setImageBitmap(null);
        animVoice = new AnimationDrawable();

        List<Integer> icoList = new ArrayList<>();
        icoList.add(R.drawable.msg_voice_play_1);
        icoList.add(R.drawable.msg_voice_play_2);
        icoList.add(R.drawable.msg_voice_play_3);
        icoList.add(R.drawable.msg_voice_play_4);
        for (int i = 0; i < icoList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    icoList.get(i));
            Bitmap bitmap2 = ImageLoad.getAlphaBitmap(bitmap, Color.parseColor("#FF01B4FF"));
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap2);
            animVoice.addFrame(drawable, 250);
            animVoice.setOneShot(false);
        }
        v.setBackground(animVoice);
        // Calling stop before start makes the animation restart from its first frame.
        animVoice.stop();
        animVoice.start();
    }
}

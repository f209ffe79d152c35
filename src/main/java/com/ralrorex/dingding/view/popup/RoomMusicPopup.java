/*
 * Shows a bottom popup that lists a room's songs in pages of 50 and controls playback of one of
 * them. The presenter fetches each page and reports back through roomMusicListSuccess or
 * roomMusicListFail, which rebuild mBeanList and refresh the adapter. Row taps and the play,
 * previous and next buttons all lead into playMusic, pauseMusic, resumePlay and stopPlay, which
 * switch audio mixing through MusicManager or the RTC engine. A local MediaPlayer is prepared only
 * to read the track length and is then released. Play state, elapsed seconds, the current URL, the
 * duration and the one-second progress Runnable are static, so a popup opened later can find,
 * highlight and keep counting the song that is still playing.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.VerticalSeekBar;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomMusicLibraryActivity;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicListBean;
import com.ralrorex.dingding.network.bean.RoomMusicListWriteBean;
import com.ralrorex.dingding.tool.room.MusicManager;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.contract.RoomMusicPopupContract;
import com.ralrorex.dingding.view.popup.presenter.RoomMusicPopupPresenter;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间点歌popup
 */
public class RoomMusicPopup extends BasePopupWindow implements RoomMusicPopupContract.View {
    /**
     * Kept for casts to Activity in getActivity and the library button, so the popup must be built
     * with an Activity context.
     */
    private Context mContext;

    /**
     * Static playback state shared by every instance: whether mixing is running, elapsed seconds,
     * and the chosen song's URL (null or empty when none is chosen).
     */
    public static boolean mIsPlaying;
    public static int mProgress;
    public static String mMusicPlayUrl;

    /**
     * Created in onCreate; it sends list and delete requests and calls back into the Contract.View
     * methods below.
     */
    private RoomMusicPopupPresenter mPresenter;
    private TextView mTvSongNumber;

    /**
     * 背景框，点击取消
     */
    private ImageView blank;
    /**
     * 内容框
     */
    private RelativeLayout rl_content;
    /**
     * 音乐库
     */
    private ImageView iv_music_labrary;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRvSong;
    private LinearLayout mLlMusicOperstor;
    /**
     * Static because the static mRunnable writes to them; they hold the views of the most recently
     * created popup.
     */
    private static TextView mTvProgressTime;
    private static SeekBar mSeekBarMusic;
    private TextView mTvTotalTime;
    private ImageView mIvLeft;
    private ImageView mIvPlaying;
    private ImageView mIvRight;

    /**
     * mPageNum is the last page requested, mAllPages the page count from the server, and mTotal
     * the song count in the header, which is decremented locally on delete.
     */
    private int mPageNum = 1;
    private int mPageSize = 50;
    private int mAllPages;
    private int mTotal;
    private MusicPopupAdapter mPopupAdapter;
    // 歌曲音乐list
    private List<RoomMusicListBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    // 播放器
    private MediaPlayer mMediaPlayer;
    // 当前音乐时长（秒）
    public static int duration;

    /**
     * Bound to the main looper, so the progress Runnable and the delayed scroll run on the UI
     * thread and may touch views.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());


    // 上次更新时间
    public static long setTime = 0;
    // 控制循环更新时间的Runnable
    public static Runnable mRunnable = new Runnable() {
        // Runs on mHandler once per second while playing; started by startTimerTask and removed on
        // pause, stop and auto-advance.
        @Override
        public void run() {
            //更新进度条

            long timeDiff;
            // A run that comes less than 900 ms after the last counted one returns without posting
            // again, so a second queued copy of this Runnable ends instead of doubling the count;
            // pauseMusic and playMusic reset setTime to 0 so the next run is never throttled.
            timeDiff = System.currentTimeMillis() - setTime;
            if (timeDiff < 900) {
                return;
            }
            setTime = System.currentTimeMillis();
            //进度条每秒加1
            mProgress++;
            // Raising the disabled seek bar here is what drives the end-of-track check in its
            // change listener once mProgress reaches duration.
            mSeekBarMusic.setProgress(mProgress);
            //更新时间
            mTvProgressTime.setText(DateUtil.getStringByFormat(mProgress * 1000,
                    "mm:ss"));
            //handler自带方法实现定时器
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Read once from shared preferences in onCreate and sent with every list and delete request.
     */
    private String mToken;
    private String mUserId;
    /**
     * Index in mBeanList of the selected song; it starts at 0 and is moved down when an earlier
     * row is deleted.
     */
    private int currentPos = 0;
    private String mMusicName;

    /**
     * Makes the list scroll to the playing song only once per showing; resetMusic clears it.
     */
    boolean hasScroll = false;
    private ImageView iv_voice;
    private RelativeLayout ll_music_voice;
    private VerticalSeekBar seek_bar_music_voice;
    private ImageView iv_blank;


    /**
     * Builds the views at once via onCreate, which also requests the first page if a room id is
     * set.
     */
    public RoomMusicPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
        onCreate();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_music);
    }

    /**
     * Binds views and listeners, sizes the content area and sends the first list request; it is
     * called only from the constructor.
     */
    protected void onCreate() {
        mPresenter = new RoomMusicPopupPresenter(this);

        mTvSongNumber = findViewById(R.id.tv_song_number);
        blank = findViewById(R.id.blank);
        rl_content = findViewById(R.id.rl_content);
        iv_music_labrary = findViewById(R.id.iv_music_labrary);
        mRefreshLayout = findViewById(R.id.page_refreshLayout);
        mRvSong = findViewById(R.id.rv_song);
        mLlMusicOperstor = findViewById(R.id.ll_music_operator);
        mTvProgressTime = findViewById(R.id.tv_progress_time);
        mSeekBarMusic = findViewById(R.id.seek_bar_music);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mIvLeft = findViewById(R.id.iv_left);
        mIvPlaying = findViewById(R.id.iv_playing);
        mIvRight = findViewById(R.id.iv_right);
        iv_voice = findViewById(R.id.iv_voice);
        ll_music_voice = findViewById(R.id.rl_music_voice);
        seek_bar_music_voice = findViewById(R.id.seek_bar_music_voice);
        iv_blank = findViewById(R.id.iv_blank);


        // The progress bar is display-only; it is disabled so only the Runnable, mediaData and
        // reset paths change its value.
        mSeekBarMusic.setClickable(false);
        mSeekBarMusic.setEnabled(false);
        mSeekBarMusic.setFocusable(false);

        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mTvProgressTime.setText("00:00");
        mTvTotalTime.setText("00:00");

        // The content area spans the full screen width and 65% of its height, e.g. a 2000 px tall
        // screen gives 1300 px.
        ViewGroup.LayoutParams contentViewLayoutParams = rl_content.getLayoutParams();
        contentViewLayoutParams.width = ScreenUtils.getScreenWidth(getContext());
        contentViewLayoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.65);
        rl_content.setLayoutParams(contentViewLayoutParams);

        // Tapping outside the vertical volume bar hides it; the voice icon below toggles it.
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_music_voice.setVisibility(View.GONE);
            }
        });
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        iv_music_labrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomMusicLibraryActivity.start((Activity) mContext);
            }
        });

        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_music_voice.getVisibility() == View.GONE) {
                    ll_music_voice.setVisibility(View.VISIBLE);
                } else {
                    ll_music_voice.setVisibility(View.GONE);
                }
            }
        });
        // Every change of the 0–100 volume bar is forwarded to the room manager as the mixing
        // playout volume.
        seek_bar_music_voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                NewRoomManager.getInstance().setPlayoutVolum(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The request only goes out while mPageNum is still 1; the volume bar is then loaded from
        // the room manager's current value.
        getData();
        seek_bar_music_voice.setMax(100);
        seek_bar_music_voice.setProgress(NewRoomManager.getInstance().audioMixingPlayoutVolume);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh restarts at page 1, so roomMusicListSuccess clears the list before
        // adding the new page.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mPageNum = 1;
            RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
            roomMusicListWriteBean.setPageNum(mPageNum);
            roomMusicListWriteBean.setPageSize(mPageSize);
            roomMusicListWriteBean.setUserId(mUserId);
            // The room id is parsed as an int, so a non-numeric id throws here.
            roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
            mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // The next page is fetched only while pages remain; otherwise the load-more spinner is
            // closed after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
                roomMusicListWriteBean.setPageNum(mPageNum);
                roomMusicListWriteBean.setPageSize(mPageSize);
                roomMusicListWriteBean.setUserId(mUserId);
                roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                mPresenter.roomMusicList(mToken, roomMusicListWriteBean);

            } else {//各种请求结束后关闭
                mRefreshLayout.finishLoadMore(300);
            }
        });

        mRvSong.setLayoutManager(new LinearLayoutManager(mContext));
        mPopupAdapter = new MusicPopupAdapter();
        mRvSong.setAdapter(mPopupAdapter);
        mIvPlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no song chosen, play starts the first row; otherwise the button's selected
                // state decides between resume and pause.
                if (mBeanList.size() == 0) {
                    return;
                }
                if (TextUtils.isEmpty(mMusicPlayUrl)) {
                    playMusic(0);
                } else {
                    if (!mIvPlaying.isSelected()) {
                        resumePlay();
                    } else {
                        // 暂停
                        pauseMusic();
                    }
                }
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mMusicPlayUrl)) {
                    showToast("请先选择一首歌来播放");
                    return;
                }

                // Next song: steps forward one row, or wraps to row 0 from the last row; rapid
                // taps are filtered by isNotFastClick.
                if (StringUtils.isNotFastClick()) if (mBeanList != null && mBeanList.size() > 0) {
                    if (mBeanList.size() > (currentPos + 1)) {
                        stopPlay();
                        playMusic(currentPos + 1);
                    } else {
                        playMusic(0);
                    }
                }
            }
        });
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mMusicPlayUrl)) {
                    showToast("请先选择一首歌来播放");
                    return;
                }
                if (StringUtils.isNotFastClick()) {
                    // Previous song: steps back one row, and on row 0 only shows a toast instead
                    // of wrapping.
                    if (mBeanList.size() > 0 && (currentPos - 1) > -1) {
                        stopPlay();
                        playMusic(currentPos - 1);
                    } else {
                        ToastUtil.show("没有上一首了");
                    }
                }
            }
        });
        mSeekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 播放到结尾后自动切到下一首
                if (duration <= 0 || progress < duration) {
                    return;
                }
                if (!mIsPlaying) {
                    return;
                }
                // The timer is stopped and the finished row redrawn as idle before the next song
                // is chosen.
                mHandler.removeCallbacks(mRunnable);
                mIsPlaying = false;
                mIvPlaying.setSelected(false);
                mPopupAdapter.notifyItemChanged(currentPos);

                // Finds the row after the one whose URL is playing: with 3 rows and the song at
                // index 2, index becomes 3, equals the size and wraps to 0; if the URL is not in
                // the list, index stays -1 and nothing plays.
                int index = -1;
                for (int i = 0; i < mBeanList.size(); i++) {
                    if (mMusicPlayUrl.equals(mBeanList.get(i).getMusicUrl())) {
                        index = i + 1;
                        break;
                    }
                }
                if (mBeanList.size() == index) {
                    index = 0;
                }
                if (index >= 0) {
                    mMusicPlayUrl = mBeanList.get(index).getMusicUrl();
                    playMusic(index);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Prepares a new MediaPlayer for the URL only to learn its length; playback itself goes
     * through MusicManager. Any exception is printed and the labels keep their old values.
     */
    private void mediaData(String mUrlPath) {
        try {
            mMediaPlayer = new MediaPlayer();
            //监听音频是否加载完毕
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //获取当前音乐时长
                    duration = mediaPlayer.getDuration() / 1000;
                    //动态设置进度条长度
                    mSeekBarMusic.setMax(duration);
                    // 格式转化
                    String time = DateUtil.getStringByFormat(duration * 1000,
                            "mm:ss");
                    mTvTotalTime.setText(time);
                    // The player is stopped and released as soon as the duration is read, so no
                    // player outlives its preparation.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });
            //设置音频地址
            mMediaPlayer.setDataSource(getActivity(), Uri.parse(mUrlPath));
            //异步准备,不卡主线程
            mMediaPlayer.prepareAsync();
            // When reopened mid-song, the bar and elapsed label are restored from the static
            // progress; playMusic zeroes mProgress first, so a new song skips this.
            if (mProgress > 0 && !TextUtils.isEmpty(mMusicPlayUrl)) {
                // 恢复进度
                mSeekBarMusic.setProgress(mProgress);
                //更新时间
                mTvProgressTime.setText(DateUtil.getStringByFormat(mProgress
                        * 1000, "mm:ss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Each time the popup is shown it reloads the volume, operator row and song list.
        resetMusic();
    }

    /**
     * 播放列表数据更新
     *
     * @param roomMusicListBean
     */
    @Override
    public void roomMusicListSuccess(RoomMusicListBean roomMusicListBean) {
        // Exceptions anywhere in handling the response are caught and printed, leaving the list as
        // it was.
        try {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            // 总页数
            mAllPages = roomMusicListBean.getData().getPages();

            // Playback controls are shown only to masters, managers or system users, and only when
            // the page has songs.
            if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()) {
                if (roomMusicListBean.getData() == null || roomMusicListBean.getData().getList().size() <= 0) {
                    mLlMusicOperstor.setVisibility(View.GONE);
                } else {
                    mLlMusicOperstor.setVisibility(View.VISIBLE);
                }
            } else {
                mLlMusicOperstor.setVisibility(View.GONE);
            }

            boolean isFindCurrentMusic = false;
            // Page 1 replaces the list; later pages are appended.
            if (mPageNum == 1) {
                mBeanList.clear();
            }
            mBeanList.addAll(roomMusicListBean.getData().getList());
            mTotal = roomMusicListBean.getData().getTotal();
            mTvSongNumber.setText(this.getContext().getString(R.string.room_music_gong) + mTotal + this.getContext().getString(R.string.room_music_shou));
            // When a song is chosen, the loaded rows are searched for its URL so it can be marked,
            // re-measured via mediaData and shown as playing.
            if (!TextUtils.isEmpty(mMusicPlayUrl)) {
                for (int i = 0; i < mBeanList.size(); i++) {
                    if (TextUtils.isEmpty(mBeanList.get(i).getMusicUrl())) {
                        continue;
                    }
                    if (mBeanList.get(i).getMusicUrl().equals(mMusicPlayUrl)) {
                        currentPos = i;
                        mBeanList.get(i).setSelect(true);
                        mediaData(mMusicPlayUrl);
                        if (mIsPlaying) {
                            mIvPlaying.setSelected(true);
                        }
                        isFindCurrentMusic = true;
                        break;
                    }
                }

                // If the playing song is not yet loaded, the next page is requested at once; each
                // reply repeats the search until it is found or pages run out.
                if (!isFindCurrentMusic) {
                    if (mPageNum < mAllPages) {
                        mPageNum++;
                        RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
                        roomMusicListWriteBean.setPageNum(mPageNum);
                        roomMusicListWriteBean.setPageSize(mPageSize);
                        roomMusicListWriteBean.setUserId(mUserId);
                        roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                        mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
                    }
                } else {
                    if (!hasScroll) {
                        // The scroll is posted 200 ms later, after notifyDataSetChanged below has
                        // laid out the new rows.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hasScroll = true;
                                mRvSong.scrollToPosition(currentPos);
                            }
                        }, 200);
                    }
                }
            } else {
                // No song is chosen, so the controls and progress are cleared.
                mIvPlaying.setSelected(false);
                mTvProgressTime.setText("00:00");
                mTvTotalTime.setText("00:00");
                mSeekBarMusic.setProgress(0);
            }

            if (mPopupAdapter != null) {
                mPopupAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomMusicListFail(String msg) {
        showToast(msg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Nothing to do on a successful delete; the row was already removed locally when the request
     * was sent.
     */
    @Override
    public void roomAddOrDeleteMusicSuccess() {

    }

    @Override
    public void roomAddOrDeleteMusicFail(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Called from onShowing: restores the volume bar and role-based controls, allows one more
     * scroll to the playing song and requests page 1.
     */
    public void resetMusic() {
        seek_bar_music_voice.setMax(100);
        seek_bar_music_voice.setProgress(NewRoomManager.getInstance().audioMixingPlayoutVolume);
        if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()) {
            mLlMusicOperstor.setVisibility(View.VISIBLE);
        } else {
            mLlMusicOperstor.setVisibility(View.GONE);
        }
        hasScroll = false;
        getData();
    }

    /**
     * Posts the Runnable at once only while playing; the Runnable then reposts itself every
     * second.
     */
    private void startTimerTask() {
        // 播放
        if (mIsPlaying) {
            //  进来后执行定时器
            mHandler.postDelayed(mRunnable, 0);
        }
    }

    /**
     * Sends a first-page request only while mPageNum is 1 and a room id exists; after load-more
     * has moved the page on, nothing is sent until pull-to-refresh resets it.
     */
    public void getData() {
        if (mPageNum == 1 && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            RoomMusicListWriteBean roomMusicListWriteBean = new RoomMusicListWriteBean();
            roomMusicListWriteBean.setPageNum(mPageNum);
            roomMusicListWriteBean.setPageSize(mPageSize);
            roomMusicListWriteBean.setUserId(mUserId);
            roomMusicListWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
            mPresenter.roomMusicList(mToken, roomMusicListWriteBean);
        }
    }

    /**
     * Pauses mixing but keeps the URL and progress, so resumePlay continues from the same song and
     * count.
     */
    private void pauseMusic() {
        setTime = 0;
        mHandler.removeCallbacks(mRunnable);
        mIsPlaying = false;
        mIvPlaying.setSelected(false);
        MusicManager.getInstance().pauseAudioMixing();
        mPopupAdapter.notifyItemChanged(currentPos);
    }

    /**
     * Stops the RTC mixing if running and clears the chosen song, so afterwards the play button
     * starts from row 0 again.
     */
    private void stopPlay() {
        if (mIsPlaying) {
            mHandler.removeCallbacks(mRunnable);
            NewRoomManager.getInstance().rtcEngine().stopAudioMixing();
        }
        mMusicPlayUrl = null;
        mIsPlaying = false;
        mIvPlaying.setSelected(false);
        // The size check skips deselecting when currentPos is past the end of the list.
        if (mBeanList.size() > currentPos) {
            mBeanList.get(currentPos).setSelect(false);
            mPopupAdapter.notifyItemChanged(currentPos);
        }
    }

    /**
     * Resumes mixing, backfills the song name from the current row if empty, and restarts the
     * timer from the kept mProgress.
     */
    private void resumePlay() {
        mIsPlaying = true;
        mIvPlaying.setSelected(true);
        if (TextUtils.isEmpty(mMusicName)) {
            mMusicName = mBeanList.get(currentPos).getMusicName();
        }
        MusicManager.getInstance().resumeAudioMixing();
        mPopupAdapter.notifyItemChanged(currentPos);
        startTimerTask();
    }

    /**
     * Starts the song at the given row: marks the row, resets progress, measures the length
     * through mediaData, starts the timer and then starts mixing the URL. An out-of-range position
     * does nothing.
     */
    public void playMusic(int position) {
        setTime = 0;
        if (mBeanList.size() <= position) {
            return;
        }
        // The previously selected row is unmarked and redrawn before the new one is marked.
        if (currentPos != position) {
            if (currentPos != -1 && currentPos < mBeanList.size()) {
                mBeanList.get(currentPos).setSelect(false);
                mPopupAdapter.notifyItemChanged(currentPos);
            }
        }
        currentPos = position;
        mIvPlaying.setSelected(true);
        mMusicPlayUrl = mBeanList.get(currentPos).getMusicUrl();
        mMusicName = mBeanList.get(currentPos).getMusicName();
        mIsPlaying = true;
        mBeanList.get(currentPos).setSelect(true);
        mPopupAdapter.notifyItemChanged(currentPos);
        mProgress = 0;
        mSeekBarMusic.setProgress(0);
        mediaData(mMusicPlayUrl);
        startTimerTask();
        MusicManager.getInstance().startAudioMixing(mMusicPlayUrl);
    }

    /**
     * Row adapter over mBeanList; each bind attaches click and delete listeners that capture that
     * bind's position.
     */
    class MusicPopupAdapter extends RecyclerView.Adapter<MusicPopupAdapter.MusicPopupViewHolder> {

        @NonNull
        @Override
        public MusicPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MusicPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_music, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MusicPopupViewHolder holder, int position) {
            holder.mTvSinger.setText(mBeanList.get(position).getMusicSinger());
            holder.mTvSongName.setText(mBeanList.get(position).getMusicName());
            holder.mTvUploader.setText("上传：" + mBeanList.get(position).getUserName());
            holder.mIvPlaying.setVisibility(View.GONE);

            // Delete is sent to the server and applied to the list at once, without waiting for
            // the result.
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPresenter == null || mBeanList.size() <= position) {
                        return;
                    }
                    if (StringUtils.isNotFastClick()) {
                        RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean = new RoomAddOrDeleteMusicWriteBean();
                        roomAddOrDeleteMusicWriteBean.setUserId(mUserId);
                        roomAddOrDeleteMusicWriteBean.setId(mBeanList.get(position).getId());
                        roomAddOrDeleteMusicWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                        // 当前删除的是播放的
                        if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl())) {
                            // Deleting the song that is chosen stops it if playing, clears the
                            // progress labels and resets the selection to row 0.
                            holder.mIvPlaying.setVisibility(View.GONE);
                            if (mIsPlaying) {
                                stopPlay();
                                MusicManager.getInstance().stopAudioMixing();
                            }
                            mTvProgressTime.setText("00:00");
                            mTvTotalTime.setText("00:00");
                            mSeekBarMusic.setProgress(0);
                            mMusicPlayUrl = null;
                            currentPos = 0;
                        }
                        mPresenter.roomAddOrDeleteMusic(mToken, roomAddOrDeleteMusicWriteBean);
                        mTotal = mTotal - 1;
                        mTvSongNumber.setText("共" + mTotal + "首");
                        if (mTotal <= 0) {
                            mLlMusicOperstor.setVisibility(View.GONE);
                        }
                        // 更新当前移除的item，防止画面闪烁
                        notifyItemRemoved(position);
                        mBeanList.remove(position);
                        // A deleted row above the selection moves it up one, e.g. deleting row 1
                        // while row 3 plays makes currentPos 2.
                        if (position < currentPos) {
                            currentPos--;
                        }
                        notifyItemRangeChanged(position, mBeanList.size());

                        if (mBeanList.size() <= 0) {
                            mLlMusicOperstor.setVisibility(View.GONE);
                        }

                    }
                }
            });
            // Highlighting applies to masters, managers, system users and the user in the first
            // mic slot; every other user sees all rows plain.
            if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() || NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(UserCache.userId)) {
                if (mBeanList.size() <= position) {
                    return;
                }
                // With no song chosen, row 0 is highlighted, matching the play button, which
                // starts row 0.
                if (position == 0 && TextUtils.isEmpty(mMusicPlayUrl)) {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(RoomMusicPopup.this.getContext().getResources().getColor(R.color.purple_3952));
                } else if (!TextUtils.isEmpty(mMusicPlayUrl) && (mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && mIsPlaying)) {
                    holder.mIvPlaying.setVisibility(View.VISIBLE);
                    Glide.with(mContext).asGif().load(R.drawable.ic_music_playing).into(holder.mIvPlaying);
                    holder.itemView.setBackgroundColor(RoomMusicPopup.this.getContext().getResources().getColor(R.color.purple_3952));
                } else if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && !mIsPlaying) {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(RoomMusicPopup.this.getContext().getResources().getColor(R.color.purple_3952));
                } else {
                    holder.mIvPlaying.setVisibility(View.GONE);
                    holder.itemView.setBackgroundColor(RoomMusicPopup.this.getContext().getResources().getColor(R.color.transparent));
                }
            }else{
                holder.mIvPlaying.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }

            // Only the room master sees the delete button.
            if (UserRoleUtil.isMaster()) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDelete.setVisibility(View.GONE);
            }
            // A tap on the chosen song toggles pause and resume; a tap on another row stops the
            // current song and plays that row. It uses the same permission check as the
            // highlighting.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBeanList.size() <= position) {
                        return;
                    }
                    if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() || NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
                        mMusicName = mBeanList.get(position).getMusicName();
                        if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && mIsPlaying) {
                            pauseMusic();
                        } else if (!TextUtils.isEmpty(mMusicPlayUrl) && mMusicPlayUrl.equals(mBeanList.get(position).getMusicUrl()) && !mIsPlaying) {
                            resumePlay();
                        } else {
                            if (mBeanList.size() <= position) {
                                return;
                            }
                            if (mIsPlaying) {
                                stopPlay();
                            }
                            playMusic(position);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * Holds the row views looked up once per inflated item layout.
         */
        class MusicPopupViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvSinger;
            private TextView mTvSongName;
            private TextView mTvUploader;
            private ImageView mIvPlaying;
            private ImageView mIvDelete;

            public MusicPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvSongName = itemView.findViewById(R.id.tv_song_name);
                mIvPlaying = itemView.findViewById(R.id.iv_playing);
                mTvSinger = itemView.findViewById(R.id.tv_singer);
                mTvUploader = itemView.findViewById(R.id.tv_uploader);
                mIvDelete = itemView.findViewById(R.id.iv_delete);
            }
        }
    }

}

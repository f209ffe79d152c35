/*
 * Shows one user's profile: location, constellation, signature, age and sex, the user ID or pretty
 * ID, a playable heart voice clip, up to ten gifts, badges and often-played games. The user ID
 * arrives through the arguments bundle set by newInstance; doInitViews reads it and
 * onActivityCreated hands it to the presenter. The presenter calls back refreshGiftWall,
 * refreshHuiZhang and commonPlaySuccess, and setPersionInfo stores the bean that the heart and
 * copy click handlers later read. Playback state lives in mediaPlayer and isPlaying, which
 * playRecorder, stopPlayRecorder, onStop and the heart click toggle all share.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.LocationEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;
import com.ralrorex.dingding.model.bean.user.WearBg;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.mine.AchievementActivity;
import com.ralrorex.dingding.module.mine.GiftWallActivity;
import com.ralrorex.dingding.module.mine.WarRecordActivity;
import com.ralrorex.dingding.module.mine.adapter.RoomBadgeAdapter;
import com.ralrorex.dingding.module.mine.adapter.GiftWallAdapter;
import com.ralrorex.dingding.module.mine.adapter.WarRecorderUserInfoAdapter;
import com.ralrorex.dingding.module.mine.presenter.PersionPresenter;
import com.ralrorex.dingding.module.mine.view.IViewPersion;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersionFragment extends BaseNewFragment<PersionPresenter> implements IViewPersion {

    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_achievement_label)
    TextView tvAchievementLabel;
    @BindView(R.id.iv_achievement)
    ImageView ivAchievement;
    @BindView(R.id.rv_achievement)
    RecyclerView rvAchievement;
    @BindView(R.id.rl_achievement)
    RelativeLayout rlAchievement;
    @BindView(R.id.rv_common_game)
    RecyclerView rvCommonGame;
    @BindView(R.id.ll_often_game)
    LinearLayout llOftenGame;
    @BindView(R.id.tv_gift_label)
    TextView tvGiftLabel;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.iv_heart_play)
    ImageView ivHeartPlay;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_home_sex)
    LinearLayout ll_home_sex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.iv_pretty)
    ImageView iv_pretty;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * Both backing lists are handed to their adapters once in doInitViews and later cleared and
     * refilled in place, so the adapters see new data after notifyDataSetChanged without being
     * rebuilt.
     */
    private GiftWallAdapter mAdapter;
    private RoomBadgeAdapter mAchievementAdapter;
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();
    private List<String> mAchievementUrlBean = new ArrayList<>();

    /**
     * Profile owner's ID, compared with UserCache.userId to decide which sections behave as the
     * viewer's own profile.
     */
    private int userId;
    /**
     * doInitViews reads the "userId" key back with getArguments(), so instances need to come from
     * this factory to have an arguments bundle.
     */
    public static PersionFragment newInstance(int userId) {
        PersionFragment fragment = new PersionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doRegisterSubViews() {

    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.persion_fragment, container, false);
        // Fills every @BindView field and wires the @OnClick handler through
        // PersionFragment_ViewBinding; the fields are null before this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration here pairs with the unregister in onDestroy. If the view is created a
        // second time on the same instance, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void doInitViews() {
        userId = getArguments().getInt("userId");
        // The gift wall is a five-column grid, so the ten-item cap in refreshGiftWall fills at
        // most two rows.
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAdapter = new GiftWallAdapter(getContext(), mGiftListBean,1);
        rvGift.setAdapter(mAdapter);


        rvAchievement.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAchievementAdapter = new RoomBadgeAdapter(getContext(), mAchievementUrlBean);
        rvAchievement.setAdapter(mAchievementAdapter);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new PersionPresenter(getActivity_(), this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Copies whatever userId holds at this point, so doInitViews has to have read the
        // arguments before this runs.
        getPresenter().userId = userId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops and releases playback when the fragment leaves the screen, so the clip doesn't
        // keep playing in the background.
        if (mediaPlayer != null && isPlaying) {
            stopPlayRecorder();
        }
    }

    @OnClick({R.id.rl_achievement,R.id.ll_often_game,R.id.rl_gift,R.id.tv_copy,R.id.rl_heart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_achievement:
                // The achievement screen opens only on the viewer's own profile; on another user's
                // profile the click does nothing.
                if (userId == UserCache.userId) {
                    AchievementActivity.start(getActivity());
                }
                break;
            case R.id.ll_often_game:
                WarRecordActivity.start(getActivity(),userId + "");
                break;
            case R.id.rl_gift:
                GiftWallActivity.start(getActivity(), userId);
                break;
            case R.id.rl_heart:
                // Clicks that StringUtils.isNotFastClick rejects are dropped; otherwise the click
                // starts the clip when idle and stops it when playing. setPersionInfo shows
                // rl_heart only when bean has a heart voice with a non-empty fileUrl.
                if (StringUtils.isNotFastClick()) {
                    if(!isPlaying){
                        playRecorder(bean.getHeartVoice().fileUrl);
                    }else{
                        stopPlayRecorder();
                    }
                }
                break;

            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getActivity_().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same ID that setPersionInfo displays: prettyId when it is non-empty
                // and not "0", else userId. Example: prettyId "8888" copies "8888"; prettyId "0"
                // with userId 123 copies "123".
                ClipData mClipData = ClipData.newPlainText("Label", (!TextUtils.isEmpty(bean.getPrettyId())&&!bean.getPrettyId().equals("0")) ? bean.getPrettyId() + "" : bean.getUserId()+"");
                cm.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshGiftWall(RoomGiftListBean listBean) {
        mGiftListBean.clear();
        // Keeps only the first ten gifts; with 15 items, subList(0,10) copies indices 0 through 9.
        if(listBean.getData().size()>10){
            mGiftListBean.addAll(listBean.getData().subList(0,10));
        }else {
            mGiftListBean.addAll(listBean.getData());
        }

        mAdapter.notifyDataSetChanged();
        // On the viewer's own profile the gift section stays visible even when empty; for other
        // users it is hidden when no gifts came back.
        if (userId == UserCache.userId) {
            rlGift.setVisibility(View.VISIBLE);
        } else {
            rlGift.setVisibility(mGiftListBean.size() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void refreshHuiZhang(List<WearBg> list) {
        mAchievementUrlBean.clear();
        // Collects each WearBg's iconUrl in list order; an empty list leaves the adapter empty.
        for (int i = 0; i < list.size(); i++) {
            mAchievementUrlBean.add(list.get(i).iconUrl);
        }
        mAchievementAdapter.notifyDataSetChanged();

        // The section is hidden whatever the list holds; ivAchievement is shown only on the
        // viewer's own profile.
        rlAchievement.setVisibility(View.GONE);
        ivAchievement.setVisibility(userId == UserCache.userId ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationEvent(LocationEvent event) {
        if (event.location != null) {
            tvLocation.setText(event.location);
        }
    }

    private  WarRecorderUserInfoAdapter mWarRecorderUserInfoAdapter;
    @Override
    public void commonPlaySuccess(List<WarRecorderInfo> list) {
        try {
            // The view fields are null before binding and after unbind, so a late presenter
            // callback returns here instead of touching views.
            if(rvCommonGame==null)return;

            // The field keeps an adapter on war_recorder_item, while rvCommonGame gets its own
            // adapter on war_recorder_userinfo_item in three columns, and only for a non-empty
            // list.
            mWarRecorderUserInfoAdapter = new WarRecorderUserInfoAdapter(getContext(), R.layout.war_recorder_item, list);
            if(list.size()>0){
                rvCommonGame.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                rvCommonGame.setAdapter(new WarRecorderUserInfoAdapter(R.layout.war_recorder_userinfo_item, list));
            }
            // The often-played section is set to GONE whatever the list contains.
            llOftenGame.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    StrangerBean bean;
    /**
     * Each piece of profile data is shown only when present and hidden otherwise. Any exception is
     * printed and swallowed, so a failure partway leaves the later views as they were.
     */
    public void setPersionInfo(StrangerBean bean){
        try {
            this.bean = bean;

            if(!TextUtils.isEmpty(bean.getArea())){
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(bean.getArea());
            }else{
                tvLocation.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bean.getConstellation())){
                tvStar.setVisibility(View.VISIBLE);
                tvStar.setText(bean.getConstellation());
            }else{
                tvStar.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bean.getSignature())){
                llSign.setVisibility(View.VISIBLE);
                tvSign.setText(bean.getSignature());
            }else{
                llSign.setVisibility(View.GONE);
            }

            if(bean.getHeartVoice()!=null&&!TextUtils.isEmpty(bean.getHeartVoice().fileUrl)){
                rlHeart.setVisibility(View.VISIBLE);
                // While idle, the play icon shows the static white fourth frame;
                // play_animationVoice replaces this background with the animation.
                Bitmap bitmaps = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4_white);
                ivHeartPlay.setBackground(new BitmapDrawable(bitmaps));
                // The leading spaces leave room for the icon, then the duration and two
                // apostrophes follow, e.g. duration 12 gives "         12''".
                tvHeart.setText("         "+ bean.getHeartVoice().duration+"''");
                ivHeartPlay.setVisibility(View.VISIBLE);
            }else{
                rlHeart.setVisibility(View.GONE);
            }

            int sex = bean.getSex();
            if(!TextUtils.isEmpty(bean.getAge())){
                tvAge.setVisibility(View.VISIBLE);
                // Drops the 岁 character, so "23岁" shows as "23".
                tvAge.setText(bean.getAge().replace("岁", ""));
            }else{
                tvAge.setVisibility(View.GONE);
            }
            // The container is selected only for sex 1. Below, sex 2 picks the woman icon and any
            // other value the man icon.
            ll_home_sex.setSelected(sex==1);

            //ID
            if(bean.getUserId()>0){
                tv_user_id.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(bean.getPrettyId())&&!bean.getPrettyId().equals("0")){
                    iv_pretty.setVisibility(View.VISIBLE);
                    tv_user_id.setText(bean.getPrettyId() + "");

                    StringUtil.setNickNameStylePretty(tv_user_id);
                }else{
                    iv_pretty.setVisibility(View.GONE);
                    tv_user_id.setText(bean.getUserId() + "");

                }
            }else{
                tv_user_id.setVisibility(View.GONE);
            }

            ImageLoad.loadImage(getActivity_(), (sex == 2 ? R.mipmap.sex_woman_white_ic : R.mipmap.sex_man_white_ic), ivSex);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared playback state: mediaPlayer holds the latest player and isPlaying says whether it is
     * active. Callers check both before stopping.
     */
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    /**
     * Creates a new player on every call, and isPlaying is set before prepare. If preparation
     * throws IOException, the flag is cleared and the player is released.
     */
    private void playRecorder(String fileUrl) {
        isPlaying = true;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(fileUrl));
            // Playback starts only once asynchronous preparation finishes, so the call returns
            // before any audio plays.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            // On natural end, the static white icon comes back and the looping animation is
            // stopped and removed. The player itself is not released here.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                isPlaying = false;

                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                Bitmap blackBitmap = ChatGroupActivity.getAlphaBitmap(b, Color.parseColor("#ffffff"));
                ivHeartPlay.setImageBitmap(blackBitmap);
                // The cast holds because play_animationVoice set an AnimationDrawable background
                // before playback could finish.
                if(ivHeartPlay.getBackground() != null){
                    ((AnimationDrawable)ivHeartPlay.getBackground()).stop();
                }

                ivHeartPlay.setBackground(null);
            });

            // The animation starts right away, while the clip is still preparing.
            play_animationVoice(ivHeartPlay);
        } catch (IOException e) {
            e.printStackTrace();
            isPlaying = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }


    /**
     * Does nothing unless a player exists and is marked playing. The released player stays
     * referenced, and the false flag keeps later calls from releasing it again.
     */
    public void stopPlayRecorder() {
        if (mediaPlayer != null && isPlaying) {
            isPlaying = false;
            mediaPlayer.release();
            if (ivHeartPlay != null && ivHeartPlay.getBackground() instanceof AnimationDrawable)
                ((AnimationDrawable) ivHeartPlay.getBackground()).stop();
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
            Bitmap blackBitmap = ChatGroupActivity.getAlphaBitmap(b, Color.parseColor("#ffffff"));
            // Restores the same static icon as the completion listener, so both stop paths leave
            // the view looking alike.
            ivHeartPlay.setImageBitmap(blackBitmap);
            ivHeartPlay.setBackground(null);
        }
    }

    /**
     * Builds a four-frame looping animation at 250 ms per frame, one full cycle every 1000 ms. The
     * image bitmap is cleared so only the animated background shows.
     */
    private void play_animationVoice(View view) {
        ((ImageView) view).setImageBitmap(null);

        AnimationDrawable animationDrawable = new AnimationDrawable();
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.msg_voice_play_1_white);
        list.add(R.drawable.msg_voice_play_2_white);
        list.add(R.drawable.msg_voice_play_3_white);
        list.add(R.drawable.msg_voice_play_4_white);

        for (int i = 0; i < list.size(); i++) {
            Bitmap b = BitmapFactory.decodeResource(getActivity_().getResources(), list.get(i));
            Bitmap blackBitmap = ChatGroupActivity.getAlphaBitmap(b, Color.parseColor("#ffffff"));

            Drawable drawable = new BitmapDrawable(getActivity_().getResources(), blackBitmap);
            animationDrawable.addFrame(drawable, 250);
            animationDrawable.setOneShot(false);
        }
        view.setBackground(animationDrawable);
        // Stopping first makes start begin again from the first frame.
        animationDrawable.stop();
        animationDrawable.start();
    }

}

/*
 * Drives an in-room prize-draw panel shown as a popup. It binds and sizes its views, lets the user
 * pick draw type 1 or 2, and runs draws of 1, 10 or 100, then shows the resulting count and
 * prizes. Draws and count lookups go to HTTP endpoints through HttpUtil, and each callback is
 * handled on the UI thread. A successful draw refreshes the count with getNumber and hands the
 * prizes to the hosting RoomActivity. The type field is shared state: it picks the background
 * assets and is sent in every draw and count request and to the pool and record sub-popups.
 * EventBus registration lasts from onShowing to dismiss, so the two event handlers act only while
 * the popup is up.
 */
package com.ralrorex.dingding.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.VerticalSeekBar;
import com.ralrorex.dingding.custom_view.view.impl.animation.NormalAnimationView;
import com.ralrorex.dingding.custom_view.view.impl.animation.VerticalBottleAnimationView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.SeaBuyAgainEvent;
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.glide.GlideUtils;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.network.bean.RoomWheelNumBean;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the click and touch listeners itself, so one onClick switch handles every button and
 * one onTouch gives the three draw buttons press feedback.
 */
public class RoomSeaPopup extends BasePopupWindow implements View.OnClickListener, View.OnTouchListener {

    public static final int X = 0;
    public static final int Y = 1;

    private ImageView iv_add;
    private ImageView iv_blank;

    private ImageView iv_pool;
    private ImageView iv_recorder;
    private ImageView iv_intro;
    private ImageView iv_one;
    private ImageView iv_bai;
    private ImageView iv_ten;
    private RelativeLayout rl_content;
    private ImageView iv_type;
    private ImageView iv_chu;
    private ImageView iv_gao;
    private RelativeLayout rl_type;
    private VerticalSeekBar sb;
    private ImageView iv_bg;
    private SVGAImageView svga_bg;
    private ImageView iv_bg2;
    private FrameLayout animationContainer2;
    private FrameLayout animationContainer3;
    private FrameLayout animationContainer;
    private TextView tv_recorder_play;
    private RelativeLayout rl_show_recorder;
    private TextView tv_num;
    private TextView tv_left_time;

    /**
     * Binds and sizes the views in onCreate right after super(context). Several actions cast
     * getContext() to RoomActivity, so the popup has to be created with that activity.
     */
    public RoomSeaPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_sea_popup);
    }

    protected void onCreate() {

        iv_add = (ImageView)findViewById(R.id.iv_add);
        iv_blank = (ImageView)findViewById(R.id.iv_blank);
        tv_num = (TextView)findViewById(R.id.tv_num);
        iv_pool = (ImageView)findViewById(R.id.iv_pool);
        iv_recorder = (ImageView)findViewById(R.id.iv_recorder);
        iv_intro = (ImageView)findViewById(R.id.iv_intro);
        iv_one = (ImageView)findViewById(R.id.iv_one);
        iv_bai = (ImageView)findViewById(R.id.iv_bai);
        iv_ten = (ImageView)findViewById(R.id.iv_ten);
        rl_content = (RelativeLayout)findViewById(R.id.rl_content);
        iv_type = (ImageView)findViewById(R.id.iv_type);
        iv_chu = (ImageView)findViewById(R.id.iv_chu);
        iv_gao = (ImageView)findViewById(R.id.iv_gao);
        rl_type = (RelativeLayout)findViewById(R.id.rl_type);
        sb = (VerticalSeekBar)findViewById(R.id.sb);
        iv_bg = (ImageView)findViewById(R.id.iv_bg);
        svga_bg = (SVGAImageView)findViewById(R.id.svga_bg);
        iv_bg2 = (ImageView)findViewById(R.id.iv_bg2);
        animationContainer2 = (FrameLayout) findViewById(R.id.container2);
        animationContainer3 = (FrameLayout) findViewById(R.id.container3);
        animationContainer = (FrameLayout) findViewById(R.id.container);
        tv_recorder_play = (TextView)findViewById(R.id.tv_recorder_play);
        rl_show_recorder = (RelativeLayout)findViewById(R.id.rl_show_recorder);
        tv_left_time = (TextView)findViewById(R.id.tv_left_time);
        iv_one.setOnClickListener(this);
        iv_bai.setOnClickListener(this);
        iv_ten.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_pool.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        iv_chu.setOnClickListener(this);
        iv_gao.setOnClickListener(this);
        iv_one.setOnTouchListener(this);
        iv_ten.setOnTouchListener(this);
        iv_bai.setOnTouchListener(this);
        rl_content.setOnClickListener(this);

        // The panel keeps a 750:1040 aspect ratio across the full screen width. For example, a
        // 1080 px wide screen gives a height of 1080*1040/750 = 1497.6, truncated to 1497.
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext())*1040.0/750.0);
        rl_content.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_type.getLayoutParams();
        // The type selector sits an eighth of the panel height down, for example 1497*0.125 = 187
        // px.
        params.topMargin = (int) (layoutParams.height*0.125);
        rl_type.setLayoutParams(params);

        RelativeLayout.LayoutParams svgaParams = (RelativeLayout.LayoutParams) svga_bg.getLayoutParams();
        // The animated background is a square as wide as the screen.
        svgaParams.height = ScreenUtils.getScreenWidth(getContext());
        svgaParams.width = ScreenUtils.getScreenWidth(getContext());
        svga_bg.setLayoutParams(svgaParams);

        // Returning true swallows every touch, so the seek bar only displays a value and cannot be
        // dragged.
        sb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // These initial images match the default type 1; showSvagBg swaps iv_bg2 later when the
        // type changes.
        iv_bg.setImageResource(R.mipmap.bg_popup_sea_1);

        iv_bg2.setImageResource(R.mipmap.sea_popup_icon_1);

    }

    /**
     * Plays the background animation from assets and sets the matching icon for the current type.
     * Type 1 selects the first pair and any other value the second; this runs on show and whenever
     * the type changes.
     */
    private void showSvagBg() {
        MySVGAParser.getInstance().playSvgFromAssets(type == 1 ? "voice/sea/chu.svga" : "voice/sea/gao.svga",svga_bg);
        iv_bg2.setImageResource(type == 1 ? R.mipmap.sea_popup_icon_1 : R.mipmap.sea_popup_icon_2);
    }

    /**
     * 普通动画
     */
    private void showNormalAnimation(List<RoomWheelListBean.DataBean> animDatas,FrameLayout container) {
        // Spawns one VerticalBottleAnimationView per entry, at most five per container. Each view
        // rises from near the container bottom to near its top and removes itself from the
        // container when its animation ends.
        View view = null;
        Logger.d("showNormalAnimation==>"+animDatas.size());
        try {
            int[] resLocation = {0, 0};
            container.getLocationInWindow(resLocation);

            // Builds five evenly spaced x slots across the container width minus 60dp. For
            // example, an offsetX of 400 gives slots 0, 100, 200, 300 and 400.
            int offsetX = container.getWidth() - PXUtil.dip2px(60);
            int[] offsets = new int[5];
            for (int i = 0; i < 5; i++) {
                offsets[i] = (int) (offsetX / 4.0 * i);
            }
            for (int i = 0; i < animDatas.size(); i++) {
                VerticalBottleAnimationView animationView = new VerticalBottleAnimationView(getContext());
                container.addView(animationView, new FrameLayout.LayoutParams(PXUtil.dip2px(45), PXUtil.dip2px(50)));
                Integer[] startLocation = {0, 0};
                Integer[] endLocation = {0, 0};
                // The layout depends on the entry count. One entry uses the middle slot, two use
                // slots 1 and 3, three use slots 1, 2 and 3, and four or more use slot i;
                // alternate entries are offset by 30dp in start and end height.
                if (animDatas.size() == 1) {//一条数据居中
                    startLocation[0] = resLocation[0] + offsets[2];
                    startLocation[1] = resLocation[1] + container.getHeight();
                    endLocation[0] = startLocation[0];
                    endLocation[1] = resLocation[1] - ((i % 2 == 1) ? PXUtil.dip2px(30) : 0);
                } else {
                    if (animDatas.size() == 2) {//两条数据一左一右
                        startLocation[0] = resLocation[0] + (i == 0 ? offsets[1] : offsets[3]);
                        startLocation[1] = resLocation[1] + (container.getHeight() - PXUtil.dip2px(30));
                        endLocation[0] = startLocation[0];
                        endLocation[1] = resLocation[1];
                    } else {
                        if (animDatas.size() == 3) {//三条数据左、中、右
                            startLocation[0] = resLocation[0] + (i == 0 ? offsets[1] : i == 1 ? offsets[2] : offsets[3]);
                            startLocation[1] = resLocation[1] + ((i % 2 == 1) ? container.getHeight() : (container.getHeight() - PXUtil.dip2px(30)));
                            endLocation[0] = startLocation[0];
                            endLocation[1] = resLocation[1] - ((i % 2 == 1) ? 0 : PXUtil.dip2px(30));
                        } else {
                            if (animDatas.size() == 4) {//四条数据
                                startLocation[0] = resLocation[0] + offsets[i];
                                startLocation[1] = resLocation[1] + ((i % 2 == 0) ? container.getHeight() : (container.getHeight() - PXUtil.dip2px(30)));
                                endLocation[0] = startLocation[0];
                                endLocation[1] = resLocation[1] - ((i % 2 == 1) ? 0 : PXUtil.dip2px(30));
                            } else {
                                if (animDatas.size() >= 5) {
                                    startLocation[0] = resLocation[0] + offsets[i];
                                    startLocation[1] = resLocation[1] + ((i % 2 == 0) ? container.getHeight() : (container.getHeight() - PXUtil.dip2px(30)));
                                    endLocation[0] = startLocation[0];
                                    endLocation[1] = resLocation[1] - ((i % 2 == 1) ? 0 : PXUtil.dip2px(30));
                                }
                            }
                        }
                    }
                }
                // Every end point is moved 30dp down after the layout is chosen, so an end of
                // resLocation y becomes resLocation y + 30dp.
                endLocation[1] = endLocation[1] + PXUtil.dip2px(30);
                String giftUrl = animDatas.get(i).giftUrl;
                // A non-numeric price throws here. The catch below then ends the loop, so later
                // entries are not animated.
                int giftPrice = Integer.parseInt(animDatas.get(i).giftPrice);
                int number = animDatas.get(i).number;
                animationView.showAnimation(giftUrl, resLocation, startLocation, endLocation, null, giftPrice, number);
                view = animationView;
                // Each callback captures its own view, so it removes exactly the view it belongs
                // to.
                View finalView = view;
                animationView.setAnimationCallback(new NormalAnimationView.AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        container.removeView(finalView);
                    }
                });
                // After the fifth entry, entries 5 to 9 go to the second container and entries
                // from 10 on go to the third, then this pass returns. For example, 12 entries
                // split into 5, 5 and 2.
                if (i == 4) {
                    if (animDatas.size()>5) {
                        showNormalAnimation(animDatas.subList(5, animDatas.size()<11?animDatas.size():10),animationContainer2);
                    }
                    if (animDatas.size()>10) {
                        showNormalAnimation(animDatas.subList(10, animDatas.size()),animationContainer3);
                    }
                    return;
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button shares this switch, keyed by view id.
        switch (v.getId()) {
            case R.id.iv_add:
                showBuyPopup();
                break;
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_pool:
                showPoolPopup();
                break;
            case R.id.iv_recorder:
                showRecorder();
                break;
            case R.id.iv_intro:
                showRulePopup();
                break;
            case R.id.iv_one:
                // Draw buttons need both the fast-click check and canClick. iv_one requests 1
                // draw, iv_bai 100 and iv_ten 10.
                if(StringUtils.isNotFastClick() && canClick){
                    luckDraw(1);
                }
                break;
            case R.id.iv_bai:
                if(StringUtils.isNotFastClick() && canClick){
                    luckDraw(100);
                }
                break;
            case R.id.iv_ten:
                if(StringUtils.isNotFastClick() && canClick){
                    luckDraw(10);
                }
                break;
            case R.id.iv_chu:
                // The type changes only when a different type is picked, so repeated taps do not
                // restart the background animation.
                if(type != 1){
                    type = 1;
                    showSvagBg();
                    iv_type.setImageResource(R.mipmap.sea_type_1);
                }
                break;
            case R.id.iv_gao:
                if(type != 2){
                    type = 2;
                    showSvagBg();
                    iv_type.setImageResource(R.mipmap.sea_type_2);
                }
                break;
            // The listener makes the panel clickable so taps on it are consumed; the fast-click
            // result is discarded.
            case R.id.rl_content:
                StringUtils.isNotFastClick();
                break;
        }
    }

    /**
     * Gate checked by the draw buttons; both draw callbacks set it to true.
     */
    boolean canClick = true;

    /**
     * Posts a draw request with the user id, count, current type and room id. Integer.valueOf
     * throws if the cached user id is not numeric.
     */
    private void luckDraw(int num){
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        obj.addProperty("num", num);
        obj.addProperty("type", type);
        obj.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.voice.example/voiceApi/driftBottle/luckDraw", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Results go through runOnUiThread so that view and dialog work happens on the UI
                // thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        RoomWheelListBean listBean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A parse failure or missing data shows nothing. Otherwise the count is
                        // refreshed, and an empty list gives a toast while a non-empty one goes to
                        // the host activity's award popup along with the draw count.
                        if(listBean != null && listBean.getData() != null) {
                            getNumber();
                            if(listBean.getData().size() == 0){
                                ToastUtil.show("您没有抽到任何奖品");
                            }else {
                                showAwardPopup(listBean.getData(),num);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        // Code 2012 opens a confirmation dialog whose OK opens the purchase popup;
                        // any other failure shows the server message as a toast.
                        if (code == 2012) {
                            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getContext());
                            dialog.show(R.id.dialog_user, s, null, null, null);
                            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int id, Object o) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int id, Object o) {

                                }
                            });
                        } else {
                            ToastUtil.show(s);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delegates to the host activity; the cast fails if the popup was not created with a
     * RoomActivity.
     */
    private void showBuyPopup(){
        ((RoomActivity)getContext()).showCrashPopup();
    }

    private void showAwardPopup(List<RoomWheelListBean.DataBean> dataBeans,int num){
        ((RoomActivity)getContext()).showBottleAwardPopup(dataBeans, num);
    }

    /**
     * Opens the pool popup for the current type and hides the panel content. INVISIBLE keeps its
     * layout space, and resumeSeaPopup makes it visible again.
     */
    private void showPoolPopup(){
        RoomSeaPoolPopup popup = new RoomSeaPoolPopup(getContext(),type);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
        dismissSeaPopup();
    }

    public void resumeSeaPopup(){
        rl_content.setVisibility(View.VISIBLE);
    }

    public void dismissSeaPopup(){
        rl_content.setVisibility(View.INVISIBLE);
    }

    /**
     * Follows the same pattern as showPoolPopup, this time for the record list.
     */
    private void showRecorder(){
        RoomSeaRecorderPopup popup = new RoomSeaRecorderPopup(getContext(),type);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
        dismissSeaPopup();
    }

    private void showRulePopup(){
        // The rule page address comes from the last getNumber response, so the tap does nothing
        // until one has succeeded.
        if (roomWheelNumBean == null) {
            return;
        }
        RoomWheelRulePopup popup = new RoomWheelRulePopup(getContext(),roomWheelNumBean.activityUrl);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
    }

    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent event) {
        // Events are ignored unless the popup is showing. Work is moved to the UI thread because
        // EventBus delivers on the posting thread by default.
        if (getContext() == null || !isShowing()) {
            return;
        }
        getContext().runOnUiThread(() -> getNumber());
    }

    @Subscribe
    public void seaBuyAgainEvent(SeaBuyAgainEvent event) {
        if (getContext() == null || !isShowing()) {
            return;
        }
        // Repeats a draw with the event's count, without the fast-click and canClick checks used
        // for button taps.
        getContext().runOnUiThread(() -> luckDraw(event.num));
    }

    /**
     * Holds the latest count response. It stays null until getNumber succeeds and is replaced,
     * possibly by null, on each later success.
     */
    RoomWheelNumBean.DataBean roomWheelNumBean;

    /**
     * Fetches the user's count for the current type and shows its diamond value in tv_num.
     */
    public void getNumber(){
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        obj.addProperty("type", type);
        HttpUtil.doPost("https://api.voice.example/voiceApi/driftBottle/chanceNum", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelNumBean model = HttpUtil.parseData(result, RoomWheelNumBean.class);
                        if (model == null) {
                            return;
                        }
                        // Assigned before the null check, so a response without data clears the
                        // stored value and leaves tv_num unchanged.
                        roomWheelNumBean = model.getData();
                        if(roomWheelNumBean != null && model.getData() != null){
                            tv_num.setText(""+roomWheelNumBean.diamond);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 2012) {
                            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getContext());
                            // Uses the same 2012 handling as luckDraw, but passes an extra text
                            // argument to the dialog.
                            dialog.show(R.id.dialog_user, s, null, "购买", null);
                            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int id, Object o) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int id, Object o) {

                                }
                            });
                        } else {
                            ToastUtil.show(s);
                        }
                    }
                });
            }
        });
    }

    /**
     * Draw type, 1 or 2, set only by the two type buttons. The default of 1 matches the initial
     * images set in onCreate.
     */
    private int type = 1;

    List<RoomWheelListBean.DataBean> rewardList;
    /**
     * Cleared when the popup is dismissed.
     */
    List<RoomWheelListBean.DataBean> waitAdd = new ArrayList<>();
    Handler mHandler = new Handler();

    /**
     * Fetches recent rewards and starts the rolling announcement when the list is not empty.
     */
    private void getRewardList(){
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voice.example/voiceApi/gashapon/rewardList", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean listBean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        rewardList = listBean.getData();
                        if (rewardList != null && rewardList.size() > 0) {
                            showRewardAnimation();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {

            }
        });
    }

    /**
     * Position in rewardList for the next announcement; it wraps to 0 after the last entry.
     */
    int rewardIndex = 0;

    private void showRewardAnimation(){
        // The loop stops at the first cycle that finds the popup no longer showing.
        if(isShowing()) {
            if (rewardIndex >= rewardList.size()) {
                rewardIndex = 0;
            }

            String content = "恭喜 " + rewardList.get(rewardIndex).nickName + " 获得 " + rewardList.get(rewardIndex).giftName + "x" + rewardList.get(rewardIndex).giftNum;
            SpannableString sp = new SpannableString(content);
            // Colors the text from the last occurrence of the gift name to the end, so the name
            // and the count after "x" are highlighted. For example, for gift "Rose" with count 3
            // the span covers "Rosex3".
            int start = content.lastIndexOf(rewardList.get(rewardIndex).giftName);
            int end = content.length();
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#9733FF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_recorder_play.setText(sp);
            rewardIndex++;
            // One cycle fades in over 800 ms, waits 1000 ms, fades out over 800 ms, then recurses
            // for the next entry. With three rewards the indices shown run 0, 1, 2, 0 and so on.
            tv_recorder_play.animate().alpha(1).setDuration(800).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tv_recorder_play.animate().alpha(0).setDuration(800).setStartDelay(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showRewardAnimation();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shrinks the three draw buttons to 85% while pressed and restores them on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(v.getId() == R.id.iv_one || v.getId() == R.id.iv_ten || v.getId() == R.id.iv_bai) {
                    v.setScaleX(0.85f);
                    v.setScaleY(0.85f);
                }
                break;
            case MotionEvent.ACTION_UP:
                if(v.getId() == R.id.iv_one || v.getId() == R.id.iv_ten || v.getId() == R.id.iv_bai) {
                    v.setScaleX(1);
                    v.setScaleY(1);
                }
                break;
        }
        // Returning false lets the click listener still receive the tap.
        return false;
    }

    @Override
    public void onShowing() {
        // Starts the background, the count fetch and EventBus registration, all paired with the
        // cleanup in dismiss.
        showSvagBg();
        getNumber();
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Unregisters first so no event handler runs during teardown. It then stops the animation
        // and releases Glide images before the window closes.
        EventBus.getDefault().unregister(this);
        if(svga_bg != null){
            MySVGAParser.getInstance().stopSvgAnimation(svga_bg);
        }
        if(iv_bg != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_bg);
        }
        if(iv_one != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_one);
        }
        if(iv_bai != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_bai);
        }
        if(iv_ten != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_ten);
        }
        GlideUtils.clearMemoryCache(getContext());
        waitAdd.clear();
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

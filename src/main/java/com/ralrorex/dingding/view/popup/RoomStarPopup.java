/*
 * Shows the room's box-draw panel as a popup. On showing, it plays a looping background animation,
 * loads the user's balance, progress and a reward feed, and registers for refresh events until it
 * is dismissed. The draw buttons post a request for 1, 10 or 100 draws, and each returned reward
 * rises as a bottle animation across up to three containers; an opening animation plays first when
 * any reward is priced at 520 or more. The type field (1 or 2) is shared state that picks the
 * request type, the animation assets, the header image and which progress value drives the seek
 * bar and percentage label. roomWheelNumBean, filled by getNumber, gates the pool, record and rule
 * popups, and canClick blocks a new draw until the previous one has been handled.
 */
package com.ralrorex.dingding.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.glide.GlideUtils;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.network.bean.RoomWheelNumBean;
import com.ralrorex.dingding.network.socket.SocketStarBillieInfo;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * Handles its own clicks and its own press-scale touches, so both listener methods dispatch on the
 * view id.
 */
public class RoomStarPopup extends BasePopupWindow implements View.OnClickListener, View.OnTouchListener {
    public static final int X = 0;
    public static final int Y = 1;
    private RelativeLayout rl_content,rl_show_recorder;
    private ImageView iv_add, iv_blank, iv_pool, iv_recorder, iv_intro, iv_one, iv_bai, iv_ten,iv_bg,iv_type,iv_chu,iv_gao;
    private TextView tv_num, tv_recorder_play, tv_left_time;
    private VerticalSeekBar sb;
    /**
     * Holds either 1 or 2, and only the two selector buttons change it. Each change reloads the
     * background animation and the progress display for that type.
     */
    private int type = 1; //当前选中
    private SVGAImageView svga_bg, svga;
    private FrameLayout animationContainer,animationContainer2,animationContainer3;

    /**
     * All view binding happens in onCreate right after the base constructor, so the fields are set
     * once per instance, before any showing.
     */
    public RoomStarPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_popup);
    }

    protected void onCreate() {
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_pool = (ImageView) findViewById(R.id.iv_pool);
        iv_recorder = (ImageView) findViewById(R.id.iv_recorder);
        iv_intro = (ImageView) findViewById(R.id.iv_intro);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_bai = (ImageView) findViewById(R.id.iv_bai);
        iv_ten = (ImageView) findViewById(R.id.iv_ten);
        svga = (SVGAImageView) findViewById(R.id.svga);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        iv_chu = (ImageView) findViewById(R.id.iv_chu);
        iv_gao = (ImageView) findViewById(R.id.iv_gao);
        sb = (VerticalSeekBar) findViewById(R.id.sb);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        svga_bg = (SVGAImageView) findViewById(R.id.svga_bg);
        animationContainer2 = (FrameLayout) findViewById(R.id.container2);
        animationContainer3 = (FrameLayout) findViewById(R.id.container3);
        animationContainer = (FrameLayout) findViewById(R.id.container);
        tv_recorder_play = (TextView) findViewById(R.id.tv_recorder_play);
        rl_show_recorder = (RelativeLayout) findViewById(R.id.rl_show_recorder);
        tv_left_time = (TextView) findViewById(R.id.tv_left_time);


        // The three draw buttons get both listeners. onTouch only scales them and returns false,
        // so onClick still fires.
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
        // The panel fills the screen width at a fixed 750:1120 aspect: a 750 px wide screen gives
        // 1120 px of height, and a 1080 px screen gives 1612 px after truncation.
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1120.0 / 750.0);
        rl_content.setLayoutParams(layoutParams);
        // The header image keeps a 750:108 ratio, so 1080 px of width gives 155 px of height.
        ViewGroup.LayoutParams layoutParams1 = iv_type.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams1.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 108.0 / 750.0);
        iv_type.setLayoutParams(layoutParams1);
        // Returning true consumes every touch, so the seek bar only shows progress set in code and
        // cannot be dragged.
        sb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        iv_type.setImageResource(R.mipmap.star_type_1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rl_show_recorder.getLayoutParams();
        // Takes a quarter of the panel height, subtracts 70dp and 40dp, halves the result and adds
        // 75dp. At 1120 px tall and density 2 this is (280 - 140 - 80) / 2 + 150 = 180 px.
        layoutParams2.bottomMargin = (int) ((layoutParams.height * 0.25 - PXUtil.dip2px(70) - PXUtil.dip2px(40) )/2 + PXUtil.dip2px(75));
        rl_show_recorder.setLayoutParams(layoutParams2);
    }

    //播放SVGA
    private void showWheelSvag() {
        // Plays the opening animation for the current type. Once parsing succeeds, the foreground
        // view shows and the background hides, and the two swap back when playback finishes. The
        // finish, parse-error and exception paths all reset canClick.
        try {
            String filename = "";
            if (type == 1) {
                filename = "voice/luckybox/box_chu_open.svga";
            } else {
                filename = "voice/luckybox/box_gao_open.svga";
            }
            MySVGAParser.getInstance().playSvgFromAssets(filename, svga, new MySVGAParser.ParseCompletion() {
                @Override
                public void onComplete() {
                    svga.setVisibility(View.VISIBLE);
                    svga_bg.setVisibility(View.GONE);
                    svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            // Finishing reopens the draw buttons, stops the foreground animation
                            // and restores the looping background.
                            canClick = true;
                            MySVGAParser.getInstance().stopSvgAnimation(svga);
                            svga.setVisibility(View.GONE);
                            svga_bg.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int i, double v) {
                        }
                    });
                }

                @Override
                public void onError() {
                    Logger.d("SVGA动画显示错误");
                    canClick = true;
                }
            });
        } catch (Exception e) {
            canClick = true;
            e.printStackTrace();
        }
    }
    //播放SVGA
    private void showSvagBg(){
        // Starts the looping background for the current type in svga_bg. It runs on each showing
        // and whenever the type changes.
        String filename="";
        if (type == 1) {
            filename = "voice/luckybox/box_chu_bg.svga";
        } else {
            filename = "voice/luckybox/box_gao_bg.svga";
        }
        MySVGAParser.getInstance().playSvgFromAssets(filename, svga_bg);
    }


    /**
     * 显示动画
     *
     * @param rewardList
     */
    private void showAwardPopup(List<RoomWheelListBean.DataBean> rewardList) {
        //获取奖池容器布局的位置
        showNormalAnimation(rewardList, animationContainer);

    }

    /**
     * 开始动画
     *
     * @param rewardList
     * @param animationContainer
     */
    private void showNormalAnimation(List<RoomWheelListBean.DataBean> rewardList, FrameLayout animationContainer) {
        // Lays the rewards out on five evenly spaced columns inside the given container. Each
        // reward starts below its column and rises by about the container height, and neighbouring
        // items are staggered by 30dp.
        Logger.d("showNormalAnimation==>" + rewardList.size());
        try {
            // arr receives the container's window position. It offsets every start and end point
            // and is also handed to each animation view.
            int[] arr = new int[]{0, 0};
            animationContainer.getLocationInWindow(arr);
            //容器x方向的宽度
            int width = animationContainer.getWidth() - PXUtil.dip2px(60);
            int[] xSpace = new int[5];
            for (int i = 0; i < xSpace.length; i++) {
                xSpace[i] = (int) (width / 4.0 * i);
            }
            for (int i = 0; i < rewardList.size(); i++) {
                // Each reward gets its own 45x50dp view, which is removed from the container when
                // its animation ends.
                VerticalBottleAnimationView animationView = new VerticalBottleAnimationView(getContext());
                animationContainer.addView(animationView, new FrameLayout.LayoutParams(PXUtil.dip2px(45), PXUtil.dip2px(50)));
                Integer[] start = new Integer[2];
                Integer[] end = new Integer[2];

                // A single reward uses the middle column and goes from the container bottom to its
                // top.
                if (rewardList.size() == 1) {
                    //x坐标
                    start[0] = arr[0] + xSpace[2];
                    //y坐标 初始位置在下方
                    start[1] = arr[1] + animationContainer.getHeight();
                    end[0] = start[0];
                    end[1] = arr[1] - (i % 2 == 1 ? PXUtil.dip2px(30) : 0);
                } else if (rewardList.size() == 2) {
                    //x坐标负责错落有致展示
                    start[0] = arr[0] + xSpace[i == 0 ? 1 : 3];
                    //y坐标 初始位置在下方，负责错落有致
                    start[1] = arr[1] + animationContainer.getHeight() - PXUtil.dip2px(30);
                    // Two rewards use columns 1 and 3. Both start 30dp above the container bottom
                    // and end at its top.
                    end[0] = start[0];
                    end[1] = arr[1];
                } else if (rewardList.size() == 3) {
                    //x坐标负责错落有致展示
                    start[0] = arr[0] + xSpace[i == 0 ? 1 : (i == 1 ? 2 : 3)];
                    //y坐标 初始位置在下方，负责错落有致
                    start[1] = arr[1] + (i % 2 == 1 ? animationContainer.getHeight() : (animationContainer.getHeight() - PXUtil.dip2px(30)));
                    // Three rewards use columns 1 to 3. The middle one starts at the bottom and
                    // ends at the top, while the outer two start and end 30dp higher.
                    end[0] = start[0];
                    end[1] = arr[1] - (i % 2 == 1 ? 0 : PXUtil.dip2px(30));
                } else if (rewardList.size() == 4) {
                    //x坐标负责错落有致展示
                    start[0] = arr[0] + xSpace[i];
                    //y坐标 初始位置在下方，负责错落有致
                    start[1] = arr[1] + (i % 2 == 0 ? animationContainer.getHeight() : (animationContainer.getHeight() - PXUtil.dip2px(30)));
                    // With four rewards, each index takes its own column. Even indexes start at
                    // the bottom and end 30dp above the container top; odd ones start 30dp up and
                    // end at the top, so neighbours alternate in height.
                    end[0] = start[0];
                    end[1] = arr[1] - (i % 2 == 1 ? 0 : PXUtil.dip2px(30));
                } else if (rewardList.size() >= 5) {
                    //x坐标负责错落有致展示
                    start[0] = arr[0] + xSpace[i];
                    //y坐标 初始位置在下方，负责错落有致
                    start[1] = arr[1] + (i % 2 == 0 ? animationContainer.getHeight() : (animationContainer.getHeight() - PXUtil.dip2px(30)));
                    // Five or more rewards follow the four-item pattern. Only indexes 0 to 4 are
                    // placed here, because the loop returns at index 4.
                    end[0] = start[0];
                    end[1] = arr[1] - (i % 2 == 1 ? 0 : PXUtil.dip2px(30));
                }
                // Every end point is then lowered by 30dp, so a single reward ends exactly 30dp
                // below the container top.
                end[1] += PXUtil.dip2px(30);
                String giftUrl = rewardList.get(i).giftUrl;
                // A giftPrice that is not a whole number throws here, and the outer catch then
                // stops placing the rest of this batch.
                int price = Integer.parseInt(rewardList.get(i).giftPrice);
                int number = rewardList.get(i).number;
                animationView.showAnimation(giftUrl, arr, start, end, null, price, number);
                animationView.setAnimationCallback(new NormalAnimationView.AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        animationContainer.removeView(animationView);
                    }
                });
                // After the fifth item, the rest spills over: items 5 to 9 go to the second
                // container and items from 10 on go to the third. With 12 rewards that makes 5, 5
                // and 2. The return keeps the first container at five.
                if(i==4){
                    if(rewardList.size()>5){
                        showNormalAnimation(rewardList.subList(5,rewardList.size()<11?rewardList.size():10),animationContainer2);
                    }
                    if(rewardList.size()>10){
                        showNormalAnimation(rewardList.subList(10,rewardList.size()),animationContainer3);
                    }

                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            // A draw needs both a passed fast-click check and canClick. canClick is cleared before
            // the request and set again once the response or error is handled.
            case R.id.iv_one:
                if (!StringUtils.isNotFastClick()||!canClick) {
                    return;
                }
                canClick=false;
                luckDraw(1);
                break;
            case R.id.iv_bai:
                if (!StringUtils.isNotFastClick()||!canClick) {
                    return;
                }
                canClick=false;
                luckDraw(100);
                break;
            case R.id.iv_ten:
                if (!StringUtils.isNotFastClick()||!canClick) {
                    return;
                }
                canClick=false;
                luckDraw(10);
                break;
            case R.id.iv_chu:
                // Choosing the type that is already selected does nothing. Otherwise the
                // background animation, the progress display and the header image are reloaded for
                // the new type.
                if (type != 1){
                    type = 1;
                    showSvagBg();
                    setBillieBg();
                    iv_type.setImageResource(R.mipmap.star_type_1);
                }
                break;
            case R.id.iv_gao:
                if (type != 2){
                    type = 2;
                    showSvagBg();
                    setBillieBg();
                    iv_type.setImageResource(R.mipmap.star_type_2);
                }
                break;
        }


    }

    /**
     * Posts one draw of drawNum for the current type, user and room, with consumeType fixed at 1.
     * On success it refreshes the balance, plays the opening animation once if any reward costs
     * 520 or more, and starts the reward animations. An empty list shows a toast instead.
     */
    private void luckDraw(int drawNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("drawNum", drawNum);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("consumeType", 1);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example/voiceApi/gashapon/luckDraw", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                // Parsing and every view update run on the activity's UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean roomWheelListBean = HttpUtil.parseData(responseString, RoomWheelListBean.class);
                        if (roomWheelListBean != null && roomWheelListBean.getData() != null) {
                            getNumber();
                            if(roomWheelListBean.getData().size()!=0){
                                for (int i = 0; i < roomWheelListBean.getData().size(); i++) {
                                    // The scan stops at the first reward priced 520 or more, so
                                    // several such rewards still play a single opening animation.
                                    // Rewards with an empty price are skipped.
                                    if (!TextUtils.isEmpty(roomWheelListBean.getData().get(i).giftPrice) &&
                                            Integer.parseInt(roomWheelListBean.getData().get(i).giftPrice)>=520) {
                                        showWheelSvag();
                                        break;
                                    }
                                }
                                // canClick is set here at once, so the draw buttons reopen without
                                // waiting for the opening animation to finish.
                                canClick=true;
                                showAwardPopup(roomWheelListBean.getData());
                            }else{
                                canClick=true;
                                ToastUtil.show("您没有抽到任何奖品");
                            }

                        } else {
                            // A null body or a null data list re-enables drawing without showing
                            // any message.
                            canClick=true;
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick=true;
                        // Error code 2012 opens a confirm dialog whose OK leads to the buy popup.
                        // Any other error is shown as a toast.
                        if(errorCode==2012){
                            ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                            confirmNoTitleDialog.show(R.id.dialog_user, errorMsg, null, null, null);
                            confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int powerId, Object obj) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int powerId, Object obj) {
                                }
                            });
                        }else{
                            ToastUtil.show(errorMsg);
                        }
                    }
                });

            }
        });
    }

    /**
     * The context must be a RoomActivity, because the cast throws for any other context.
     */
    private void showBuyPopup() {
        ((RoomActivity) getContext()).showCrashPopup();
    }

    private void showPoolPopup() {
        // The pool, record and rule actions need getNumber's data, so clicks before its first
        // successful response do nothing.
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        // The pool popup receives only the progress of the selected type.
        RoomStarPoolPopup roomStarPoolPopup = new RoomStarPoolPopup(getContext(), type,type == 1?roomWheelNumBean.getData().juniorProcess:roomWheelNumBean.getData().seniorProcess);
        roomStarPoolPopup.setBackgroundColor(0);
        roomStarPoolPopup.showPopupWindow();
    }

    private void showRecorder() {
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        ((RoomActivity) getContext()).showRecorderPopup(type,type == 1?roomWheelNumBean.getData().juniorProcess:roomWheelNumBean.getData().seniorProcess);

    }

    private void showRulePopup() {
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        // The rule image comes from the same user-info response as the progress values.
        RoomWheelRulePopup roomWheelRulePopup = new RoomWheelRulePopup(getContext(),roomWheelNumBean.getData().ruleImg);
        roomWheelRulePopup.setBackgroundColor(0);
        roomWheelRulePopup.showPopupWindow();

    }


    /**
     * Refreshes the numbers on an UpdateWheelEvent, but only while this popup is showing.
     * getNumber is called from the UI thread.
     */
    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent event) {
        if (getContext() != null && isShowing()) {
            getContext().runOnUiThread(() -> getNumber());
        }
    }

    /**
     * Holds the latest parse result from getNumber and is replaced on every successful response,
     * even by null.
     */
    RoomWheelNumBean roomWheelNumBean;

    /**
     * Fetches the user's balance and progress, shows the diamond count and sets the seek bar, then
     * lets setBillieBg round the bar down to whole tens. For example, juniorProcess 57 with type 1
     * sets the bar to 57, after which setBillieBg sets it to 50 and the label to 50%.
     */
    public void getNumber() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/voiceApi/gashapon/uer/info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        roomWheelNumBean = HttpUtil.parseData(responseString, RoomWheelNumBean.class);
                        if (roomWheelNumBean != null && roomWheelNumBean.getData() != null) {
                            tv_num.setText(roomWheelNumBean.getData().userDiamond+"");
                            sb.setProgress(type == 1?roomWheelNumBean.getData().juniorProcess:roomWheelNumBean.getData().seniorProcess);
                            setBillieBg();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String errorMsg) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Handles errors like a draw does, except that a button text is passed to
                        // the confirm dialog.
                        if(errorCode==2012){
                            ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                            confirmNoTitleDialog.show(R.id.dialog_user, errorMsg, null, "购买", null);
                            confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int powerId, Object obj) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int powerId, Object obj) {
                                }
                            });
                        }else{
                            ToastUtil.show(errorMsg);
                        }
                    }
                });

            }
        });
    }

    /**
     * The reward feed for the ticker. getRewardList sets it and showRewardAnimation cycles through
     * it.
     */
    List<RoomWheelListBean.DataBean> rewardList;

    /**
     * Loads the feed on each showing and starts the ticker only when the feed has at least one
     * entry. Failures are ignored, which leaves the ticker idle.
     */
    private void getRewardList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/voiceApi/gashapon/rewardList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String responseString) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean roomWheelListBean = HttpUtil.parseData(responseString, RoomWheelListBean.class);
                        if (roomWheelListBean == null) {
                            return;
                        }
                        rewardList = roomWheelListBean.getData();
                        if (rewardList != null && rewardList.size() > 0) {
                            showRewardAnimation();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * Cleared on every dismiss.
     */
    List<RoomWheelListBean.DataBean> waitAdd = new ArrayList<>();

    /**
     * Guards against overlapping draws. A draw click clears it, and it is restored once that
     * draw's response, error or opening animation is handled.
     */
    boolean canClick = true;

    Handler mHandler = new Handler();

    /**
     * Index of the next feed entry. It wraps to 0 when it reaches the list size and keeps its
     * value across showings.
     */
    int rewardIndex = 0;

    /**
     * Shows one feed entry, fades it in over 800 ms, waits 1000 ms and fades it out over 800 ms,
     * then calls itself for the next entry. The feed loops until the popup is no longer showing;
     * with three entries the order is 0, 1, 2, 0 and so on.
     */
    private void showRewardAnimation() {
        if (!isShowing()) {
            return;

        }
        if (rewardIndex >= rewardList.size()) {
            rewardIndex = 0;
        }
        String name = "恭喜 " + rewardList.get(rewardIndex).nickName + " 获得 " + rewardList.get(rewardIndex).giftName + "x" + rewardList.get(rewardIndex).giftNum;
        SpannableString sp = new SpannableString(name);
        // The colour span runs from the last occurrence of giftName to the end of the text,
        // covering the gift name and its x count. Because lastIndexOf is used, the later
        // occurrence is coloured even if the nickname also contains the gift name.
        int index = name.lastIndexOf(rewardList.get(rewardIndex).giftName);
        int end = name.length();
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#9733FF")), index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_recorder_play.setText(sp);
        rewardIndex++;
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


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shrinks the three draw buttons to 85% on press and restores them on release. Returning
        // false leaves the click handling to onClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.iv_one || v.getId() == R.id.iv_ten || v.getId() == R.id.iv_bai) {
                    v.setScaleX(0.85f);
                    v.setScaleY(0.85f);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.iv_one || v.getId() == R.id.iv_ten || v.getId() == R.id.iv_bai) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
                break;
        }
        return false;
    }

    /**
     * Each showing starts the background animation, loads the feed and numbers, and registers for
     * events. EventBus rejects a second registration of the same subscriber, so dismiss must
     * unregister before the next showing.
     */
    @Override
    public void onShowing() {
        showSvagBg();
        getRewardList();
        getNumber();
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Undoes onShowing: it unregisters first, then stops both animations and clears the image
        // views and the memory cache through GlideUtils.
        EventBus.getDefault().unregister(this);
        if(svga!=null){
            MySVGAParser.getInstance().stopSvgAnimation(svga);
        }
        if(svga_bg!=null){
            MySVGAParser.getInstance().stopSvgAnimation(svga_bg);
        }
        if(iv_bg!=null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_bg);
        }
        if(iv_one!=null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_one);
        }
        if(iv_bai!=null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_bai);
        }
        if(iv_ten!=null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_ten);
        }
        GlideUtils.clearMemoryCache(getContext());
        waitAdd.clear();
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This does nothing until roomWheelNumBean and its data are loaded. A progress value of exactly
     * 100 for the current type switches to the full background.
     */
    private void setBillieBg(){
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        if((type == 1 && roomWheelNumBean.getData().juniorProcess == 100) || (type == 2 && roomWheelNumBean.getData().seniorProcess == 100) ){
            iv_bg.setImageResource(R.mipmap.bg_popup_star_2);
        }else{
            iv_bg.setImageResource(R.mipmap.bg_popup_star_1);
        }
        // Integer division rounds down to a multiple of ten: 57 gives 50, 9 gives 0, and 100 stays
        // 100.
        int process = type == 1?roomWheelNumBean.getData().juniorProcess:roomWheelNumBean.getData().seniorProcess;
        tv_left_time.setText(process/10*10+"%");
        sb.setProgress(process/10*10);
    }

    /**
     * The socket payload is not read; any update simply triggers a fresh getNumber.
     */
    public void setBillie(SocketStarBillieInfo socketStarBillieInfo) {
        getNumber();
    }
}

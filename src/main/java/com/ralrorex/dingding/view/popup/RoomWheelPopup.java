/*
 * Shows a full-width draw panel where the user picks a draw count of 1, 10 or 50, sees its cost
 * and pulls a switch to run a paid draw. On creation it sizes the panel from the screen width,
 * starts the looping background and switch animations, and fetches base info. That info's
 * drawPrice drives the cost text and its activityUrl feeds the rules popup. A pull posts the count
 * to the start endpoint, and a non-empty result plays the opening animation and then opens the
 * award popup with the won items. The canClick flag blocks another pull until one of the result,
 * error or animation paths sets it back.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.UpdateWheelEvent;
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
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * The popup is its own click listener, so one onClick switch handles all seven clickable views.
 */
public class RoomWheelPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_left;
    private ImageView iv_right;
    private ImageView iv_blank;
    private TextView tv_num;
    private ImageView iv_pool;
    private ImageView iv_recorder;
    private ImageView iv_intro;
    private SVGAImageView svga_switch;
    private SVGAImageView svga_bg;
    private RelativeLayout rl_content;
    private TextView tv_consume;
    private LinearLayout ll_buy;
    private SVGAImageView svga_open;
    /**
     * Holds rl_content's params after onCreate has sized them; showAwardPopup passes this width
     * and height on so the award popup matches this panel.
     */
    ViewGroup.LayoutParams lp;

    SVGAParser parser;
    /**
     * Set by getNumber on success and null until then or after a failed parse; the cost text and
     * the rules button both check it before use.
     */
    RoomWheelNumBean roomWheelNumBean;
    /**
     * Gate for the switch. It is set false when a draw request starts and set true again on the
     * end paths of luckDraw and showWheelSvag, so one draw runs at a time.
     */
    boolean canClick = true;
    /**
     * Counts offered by the arrows. currentNumPos indexes this array and stays within 0..2 because
     * both arrow handlers stop at the ends.
     */
    int[] number = {1, 10, 50};
    int currentNumPos = 0;

    public RoomWheelPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_egg);
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_pool = (ImageView) findViewById(R.id.iv_pool);
        iv_recorder = (ImageView) findViewById(R.id.iv_recorder);
        iv_intro = (ImageView) findViewById(R.id.iv_intro);
        svga_switch = (SVGAImageView) findViewById(R.id.svga_switch);
        svga_bg = (SVGAImageView) findViewById(R.id.svga_bg);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_consume = (TextView) findViewById(R.id.tv_consume);
        ll_buy = (LinearLayout) findViewById(R.id.ll_buy);
        svga_open = (SVGAImageView) findViewById(R.id.svga_open);

        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_pool.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        svga_switch.setOnClickListener(this);

        lp = rl_content.getLayoutParams();

        lp.width = ScreenUtils.getScreenWidth(getContext());
        // The panel fills the screen width and keeps a 750:1120 ratio; at 1080 px wide the height
        // is (int)(1080 * 1120 / 750.0) = 1612.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1120 / 750.0);
        rl_content.setLayoutParams(lp);
        //底部按钮
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_buy.getLayoutParams();
        // The buy row's bottom margin scales with the panel height; for a 1612 px panel it is
        // (int)(1612 * 0.0977...) = 157.
        layoutParams.bottomMargin = (int) (lp.height * 0.09772423025435073);
        ll_buy.setLayoutParams(layoutParams);
        //开始按钮
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) svga_switch.getLayoutParams();
        // The switch reuses the buy row's bottom margin so both sit at the same height, and its
        // right margin is 63/750 of the width, 90 px at 1080 px wide.
        layoutParams1.bottomMargin = layoutParams.bottomMargin;
        layoutParams1.rightMargin = (int) (lp.width * (63 / 750.0));
        svga_switch.setLayoutParams(layoutParams1);


        parser = new SVGAParser(getContext());
        showBgSvag();
        showSwitchSvag();
        // Starts at index 0, so the count shows 1 and the left arrow is marked as at its end; the
        // cost text is only set once getNumber returns.
        tv_num.setText(number[0] + "");
        iv_left.setSelected(true);
        //获取抖音糖 倍率等
        getNumber();
    }

    //循环动画
    private void showBgSvag() {
        svga_open.setVisibility(View.GONE);
        svga_bg.setVisibility(View.VISIBLE);
        // Stops any running background before replaying it, and the opening view is hidden first
        // so only the loop shows.
        svga_bg.stopAnimation(true);
        MySVGAParser.getInstance().playSvgFromAssets("voice/egg/egg_bg.svga", svga_bg);
    }

    //switch推拉
    private void showSwitchSvag() {
        // An exception while playing the switch animation is only printed, and the popup stays
        // usable without it.
        try {
            MySVGAParser.getInstance().playSvgFromAssets("voice/egg/egg_switch.svga", svga_switch);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示摇奖svag
     */
    private void showWheelSvag(List<RoomWheelListBean.DataBean> datas) {
        try {
            // Stops any earlier opening run before loading egg_open.svga again. The views swap
            // only once parsing completes, so the background keeps looping while the file loads.
            svga_open.stopAnimation(true);

            MySVGAParser.getInstance().playSvgFromAssets("voice/egg/egg_open.svga", svga_open, new MySVGAParser.ParseCompletion() {
                @Override
                public void onComplete() {
                    svga_open.setVisibility(View.VISIBLE);
                    svga_bg.setVisibility(View.GONE);
                    // onFinished restores the background, reopens drawing and shows the won items,
                    // in that order.
                    svga_open.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            canClick = true;
                            svga_open.setVisibility(View.GONE);
                            svga_bg.setVisibility(View.VISIBLE);
                            showAwardPopup(datas);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                }

                @Override
                public void onError() {
                    // On a parse error the animation is skipped, but the items returned by the
                    // server are still shown in the award popup.
                    Logger.d("SVGA动画显示错误");
                    canClick = true;
                    svga_open.setVisibility(View.GONE);
                    svga_bg.setVisibility(View.VISIBLE);
                    showAwardPopup(datas);
                }
            });


        } catch (Exception e) {
            // An exception while starting playback only reopens drawing; no award popup is shown
            // on this path.
            canClick = true;
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // At the first count the arrow only refreshes the selected states and returns,
                // leaving the count and cost as they are.
                if (currentNumPos == 0) {
                    iv_left.setSelected(true);
                    iv_right.setSelected(false);
                    return;
                }
                // Moving left always clears the right arrow and marks the left one only on
                // reaching index 0. The cost is count times drawPrice, so going from 50 to 10 with
                // a drawPrice of 20 shows 200.
                currentNumPos--;
                tv_num.setText(number[currentNumPos] + "");
                if (currentNumPos == 0)
                    iv_left.setSelected(true);
                iv_right.setSelected(false);
                //花费抖音糖
                if (roomWheelNumBean != null && roomWheelNumBean.getData() != null)
                    tv_consume.setText(Integer.parseInt(tv_num.getText().toString()) * roomWheelNumBean.getData().drawPrice + "");
                break;
            case R.id.iv_right:
                // At the last index only the right arrow is re-marked. Otherwise the index grows,
                // the left arrow is cleared and the cost is recomputed; going from 1 to 10 with a
                // drawPrice of 20 gives 200.
                if (currentNumPos == number.length - 1) {
                    iv_right.setSelected(true);
                    return;
                }
                currentNumPos++;
                tv_num.setText(number[currentNumPos] + "");
                if (currentNumPos == number.length - 1)
                    iv_right.setSelected(true);
                iv_left.setSelected(false);
                //花费抖音糖
                if (roomWheelNumBean != null && roomWheelNumBean.getData() != null)
                    tv_consume.setText(Integer.parseInt(tv_num.getText().toString()) * roomWheelNumBean.getData().drawPrice + "");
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
            case R.id.svga_switch:
                // A draw starts only if the fast-click check passes and no draw is in flight. The
                // count is parsed back from tv_num, so that text must stay a plain integer taken
                // from number.
                if (StringUtils.isNotFastClick() && canClick) {
                    canClick = false;
                    luckDraw(Integer.parseInt(tv_num.getText().toString()));
                }
                break;

        }
    }

    /**
     * Sends the user id, the chosen count, type 1 and the current room id. Both replies are posted
     * to the UI thread because they change views and canClick.
     */
    private void luckDraw(int num) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        obj.addProperty("drawNum", num);
        obj.addProperty("type", 1);
        obj.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.voice.example/voiceApi/luckWheelOfFortune/start", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                RoomWheelPopup.this.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A missing body or data list ends the draw quietly, and an empty list
                        // ends it with a toast. Only a non-empty list goes on to the animation,
                        // which reopens drawing itself later.
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().size() == 0) {
                                canClick = true;
                                ToastUtil.show("您没有抽到任何奖品");
                            } else {
                                //开启动画
                                showWheelSvag(bean.getData());

                            }
                        } else {
                            canClick = true;
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                RoomWheelPopup.this.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;

                        // Failure code 2012 shows a confirm dialog whose OK calls showCrashPopup
                        // on the host, and the cast needs the host to be a RoomActivity. Any other
                        // code just toasts the server message.
                        if (code == 2012) {
                            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(RoomWheelPopup.this.getContext());
                            dialog.show(R.id.dialog_user, msg, null, null, null);
                            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int dialogViewId, Object object) {
                                    ((RoomActivity) RoomWheelPopup.this.getContext()).showCrashPopup();
                                }

                                @Override
                                public void cancel(int dialogViewId, Object object) {

                                }
                            });
                        } else {
                            ToastUtil.show(msg);

                        }
                    }
                });
            }
        });
    }

    //奖池
    private void showPoolPopup() {
        // Each tap builds a fresh popup with a transparent background; none is kept in a field.
        RoomWheelPoolPopup popup = new RoomWheelPoolPopup(getContext(), 1);//活动抽奖为1
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
    }

    //抽奖记录
    private void showRecorder() {
        RoomWheelRecorderPopup popup = new RoomWheelRecorderPopup(getContext());
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
    }

    //显示中奖信息
    private void showAwardPopup(List<RoomWheelListBean.DataBean> data) {
        RoomWheelAwardPopup popup = new RoomWheelAwardPopup(getContext(), data, lp.width, lp.height);
        popup.setBackgroundColor(Color.TRANSPARENT);
        popup.showPopupWindow();
    }

    //规则
    private void showRulePopup() {
        // Until getNumber has succeeded there is no activityUrl, so tapping the rules button does
        // nothing.
        if (roomWheelNumBean != null && roomWheelNumBean.getData() != null) {
            RoomWheelRulePopup popup = new RoomWheelRulePopup(getContext(), roomWheelNumBean.getData().activityUrl);
            popup.setBackgroundColor(Color.TRANSPARENT);
            popup.showPopupWindow();
        }

    }

    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent event) {
        getContext().runOnUiThread(() -> {

        });
    }

    //获取抖音糖 倍率等
    @SuppressLint("SetTextI18n")
    private void getNumber() {
        // Only the user id is sent. The reply is stored in roomWheelNumBean and, if it has data,
        // the cost is set for the count currently shown.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voice.example/voiceApi/luckWheelOfFortune/base/info", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The post is skipped when the popup has no context, so no view is touched in that
                // case.
                if (RoomWheelPopup.this.getContext() != null)
                    RoomWheelPopup.this.getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            roomWheelNumBean = HttpUtil.parseData(result, RoomWheelNumBean.class);
                            if (roomWheelNumBean != null && roomWheelNumBean.getData() != null)
                                tv_consume.setText(Integer.parseInt(tv_num.getText().toString()) * roomWheelNumBean.getData().drawPrice + "");

                        }
                    });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (RoomWheelPopup.this.getContext() != null)
                    RoomWheelPopup.this.getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
            }
        });

    }

    @Override
    public void onShowing() {
        // Registers with the default EventBus each time the popup shows. This pairs with the
        // unregister in dismiss, so the subscriber receives events only while the popup is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the base dismiss, the looping background is stopped so it does not keep playing
        // while the popup is hidden.
        if (svga_bg != null) {
            svga_bg.stopAnimation(true);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

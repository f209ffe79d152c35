/*
 * Shows a drift-bottle draw panel for the current room and runs the draw flow against a remote
 * service. A draw click is gated by canClick, may buy chances first through buyChance, then posts
 * in luckDraw. A successful draw reloads the balance with getNumber, may play an opening
 * animation, and flies one bottle view per prize across two containers. The selected tier in type,
 * 1 to 3, goes out with every request and picks the background assets. roomWheelNumBean, filled by
 * getNumber, drives the purchase check, the buy popup and the rule popup. onShowing and dismiss
 * pair the data load with EventBus registration and release of animations and images.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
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
import com.ralrorex.dingding.custom_view.view.impl.animation.NormalAnimationView;
import com.ralrorex.dingding.custom_view.view.impl.animation.VerticalBottleAnimationView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.glide.GlideUtils;
import com.ralrorex.dingding.module.room.NewRoomManager;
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
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottlePopup extends BasePopupWindow implements View.OnClickListener, View.OnTouchListener{

    public static final int X = 0;
    public static final int Y = 1;

    private ImageView iv_add,iv_blank,iv_pool,iv_recorder,iv_intro,iv_one,iv_bai,iv_ten;
    private SVGAImageView svga_bg,svga_open;
    private ImageView iv_bg;
    private TextView tv_num,tv_tishen;
    private RelativeLayout rl_content,rl_type;
    private ImageView iv_switch,tv_chu,tv_gao,tv_zhong, iv_type;
    /**
     * Holds rl_content's layout params so onCreate can resize the content area to the screen.
     */
    private ViewGroup.LayoutParams lp;
    private FrameLayout animationContainer,animationContainer2;
    /**
     * Selected bottle tier, starting at 1; the tier buttons set it to 1, 2 or 3, and each request
     * sends it as "type".
     */
    private int type = 1;

    /**
     * onCreate runs inside the constructor, so every view field is bound and every listener is set
     * before the popup can be shown.
     */
    public RoomBottlePopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        // All ids looked up in onCreate come from this room_bottle layout.
        return createPopupById(R.layout.room_bottle);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(){
        iv_add = findViewById(R.id.iv_add);
        iv_blank = findViewById(R.id.iv_blank);
        tv_num = findViewById(R.id.tv_num);
        iv_pool = findViewById(R.id.iv_pool);
        iv_recorder = findViewById(R.id.iv_recorder);
        iv_intro = findViewById(R.id.iv_intro);
        iv_one = findViewById(R.id.iv_one);
        iv_bai = findViewById(R.id.iv_bai);
        iv_ten = findViewById(R.id.iv_ten);
        svga_bg = findViewById(R.id.svga_bg);
        svga_open = findViewById(R.id.svga_open);
        iv_bg = findViewById(R.id.iv_bg);
        tv_tishen = findViewById(R.id.tv_tishen);
        rl_content = findViewById(R.id.rl_content);
        animationContainer = findViewById(R.id.container);
        iv_switch = findViewById(R.id.iv_switch);
        tv_chu = findViewById(R.id.tv_chu);
        tv_gao = findViewById(R.id.tv_gao);
        rl_type = findViewById(R.id.rl_type);
        iv_type = findViewById(R.id.iv_type);
        tv_zhong = findViewById(R.id.tv_zhong);
        animationContainer2 = findViewById(R.id.container2);
        iv_one.setOnClickListener(this);
        iv_bai.setOnClickListener(this);
        iv_ten.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_pool.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        tv_gao.setOnClickListener(this);
        tv_chu.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
        tv_zhong.setOnClickListener(this);
        iv_one.setOnTouchListener(this);
        iv_ten.setOnTouchListener(this);
        iv_bai.setOnTouchListener(this);
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // Content is full screen width with a 750:1120 ratio; e.g. a 1080px width gives
        // 1080*1120/750 = 1612.8, truncated to 1612px.
        lp.height = (int) (lp.width*1120/750d);
        rl_content.setLayoutParams(lp);
        ViewGroup.LayoutParams params = svga_bg.getLayoutParams();
        // The background animation is screen width minus 20dp, with a 750:1020 ratio; e.g. width
        // 1020px gives 1020*1020/750 = 1387.2, so 1387px.
        params.width = ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(20);
        params.height = (int) ((double)params.width*1020/750);
        svga_bg.setLayoutParams(params);
        // svga_open gets the very same params object, so the opening animation lies exactly over
        // the background animation.
        svga_open.setLayoutParams(params);
        // The per-draw price text starts hidden; getNumber and the tier buttons change its text,
        // but no code in this class makes it visible again.
        tv_tishen.setVisibility(View.GONE);
        // type is still 1 here, so the first background image and animation are always the ones
        // for tier 1.
        setBgImg();
        showBgSvag();
    }

    private void setBgImg(){
        // Tier 1 and 2 get their own images; any other value falls to the third image.
        iv_bg.setImageResource(type == 1 ? R.mipmap.bottle_bg_n_ic_1 :
                type == 2 ? R.mipmap.bottle_bg_n_ic_2 : R.mipmap.bottle_bg_n_ic_3);
    }

    private void showBgSvag(){
        // Maps type 1 to bottle_chu_bg.svga, 2 to bottle_gao_bg.svga, and any other value to
        // bottle_zhong_bg.svga under voice/bottle/.
        String path = "voice/bottle/" + (type == 1 ? "bottle_chu_bg.svga" :
                type == 2 ? "bottle_gao_bg.svga" : "bottle_zhong_bg.svga");
        MySVGAParser.getInstance().playSvgFromAssets(path, svga_bg);
    }

    private void showWheelSvag(){
        // Plays the tier's opening animation, e.g. type 2 loads voice/bottle/bottle_open_2.svga,
        // and hides the background while it runs.
        String path = "voice/bottle/bottle_open_"+type+".svga";
        if (svga_open != null){
            svga_open.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the background's layout space, so the container
            // does not collapse during the opening animation.
            svga_bg.setVisibility(View.INVISIBLE);
        }
        MySVGAParser.getInstance().playSvgFromAssets(path, svga_open, new MySVGAParser.ParseCompletion() {
            @Override
            public void onComplete() {
                // The callback is attached only after parsing completes; when playback finishes it
                // swaps the opening animation back out for the background.
                svga_open.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        // luckDraw has already set canClick to true right after starting this
                        // animation, so this is a second reset.
                        canClick = true;
                        svga_open.setVisibility(View.GONE);
                        svga_bg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPause() {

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
                Logger.d("SVGA动画显示错误");
                // Only the background's visibility is restored here; svga_open keeps the VISIBLE
                // state set above.
                canClick = true;
                svga_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_pool:
                showPoolPopup();
                break;
            case R.id.iv_one:
                // A draw click is dropped when StringUtils.isNotFastClick() returns false or when
                // an earlier draw is still waiting for its response.
                if (!StringUtils.isNotFastClick() || !canClick) {
                    return;
                }
                // canClick is cleared before any request so that repeated taps cannot start a
                // second draw; the response handlers in buyChance and luckDraw set it back.
                canClick = false;
                // If chance data has not loaded yet, the draw goes straight to luckDraw without
                // checking buyStatus.
                if (roomWheelNumBean != null) {
                    // 需要购买
                    if (roomWheelNumBean.buyStatus == 1) {
                        // When buyStatus is 1, one chance is bought first, and buyChance then
                        // draws that same count on success.
                        buyChance(1);
                        return;
                    }
                }
                luckDraw(1);
                break;
            case R.id.iv_bai:
                if (!StringUtils.isNotFastClick() || !canClick) {
                    return;
                }
                canClick = false;
                if (roomWheelNumBean != null) {
                    // 需要购买
                    if (roomWheelNumBean.buyStatus == 1) {
                        // Same flow as the single draw, but for 100 chances.
                        buyChance(100);
                        return;
                    }
                }
                luckDraw(100);
                break;
            case R.id.iv_ten:
                if (!StringUtils.isNotFastClick() || !canClick) {
                    return;
                }
                canClick = false;
                if (roomWheelNumBean != null) {
                    // 需要购买
                    if (roomWheelNumBean.buyStatus == 1) {
                        // Same flow as the single draw, but for 10 chances.
                        buyChance(10);
                        return;
                    }
                }
                luckDraw(10);
                break;
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_recorder:
                showRecorder();
                break;
            case R.id.iv_intro:
                showRulePopup();
                break;
            case R.id.iv_add:
                showBuyPopup();
                break;
            case R.id.tv_chu:
                // Tapping the tier that is already selected does nothing; otherwise the icon,
                // background animation, image and chance data are all switched to the new tier.
                if (type == 1) return;
                type = 1;
                iv_type.setImageResource(R.drawable.bottle_type_n_ic_chu);
                showBgSvag();
                setBgImg();
                // getNumber answers asynchronously, so the price text set just below still comes
                // from the data of the previous tier.
                getNumber();
                if (roomWheelNumBean != null){
                    // Tier 1 shows the junior price; any other tier shows the senior price.
                    tv_tishen.setText((type == 1 ? roomWheelNumBean.junior : roomWheelNumBean.senior)+"钻/次");
                }
                break;
            case R.id.tv_gao:
                if (type == 2) return;
                type = 2;
                iv_type.setImageResource(R.drawable.bottle_type_n_ic_zhong);
                showBgSvag();
                setBgImg();
                getNumber();
                if (roomWheelNumBean != null){
                    tv_tishen.setText((type == 1 ? roomWheelNumBean.junior : roomWheelNumBean.senior)+"钻/次");
                }
                break;
            case R.id.tv_zhong:
                if (type == 3) return;
                type = 3;
                iv_type.setImageResource(R.drawable.bottle_type_n_ic_gao);
                showBgSvag();
                setBgImg();
                getNumber();
                if (roomWheelNumBean != null){
                    tv_tishen.setText((type == 1 ? roomWheelNumBean.junior : roomWheelNumBean.senior)+"钻/次");
                }
                break;
            case R.id.iv_switch:
                boolean isSelected = iv_switch.isSelected();
                // Selected means effects are on, so a selected switch sends 0 and an unselected
                // one sends 1; the switch itself changes only after the server accepts, inside
                // effects.
                effects(isSelected ? 0 : 1);
                break;
        }
    }

    /**
     * Buys chanceNum chances for the current tier and, on success, draws exactly that many;
     * canClick stays false across both requests.
     */
    private void buyChance(int chanceNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("num", chanceNum);
        jsonObject.addProperty("type", type);
        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/exchange/chance", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Network callbacks are moved to the UI thread because both branches touch views
                // or start the next request.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luckDraw(chanceNum);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a failed purchase, drawing is enabled again and the server message is
                        // shown; no draw happens.
                        canClick = true;
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Posts the draw for num chances with the user, tier and current room id, and then drives the
     * result animations.
     */
    private void luckDraw(int num) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("num", num);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/luckDraw", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // When getContext() returns null, no UI work runs, and in that case canClick is
                // not reset.
                if (getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomWheelListBean roomWheelListBean = HttpUtil.parseData(result, RoomWheelListBean.class);
                            // If the response is empty or cannot be parsed, this unlocks the
                            // buttons and returns early.
                            if (roomWheelListBean == null || roomWheelListBean.getData() == null) {
                                canClick = true;
                                return;
                            }
                            // The balance is reloaded after every parsed response, even when no
                            // prize came back.
                            getNumber();
                            if (roomWheelListBean.getData().size() == 0) {
                                canClick = true;
                                ToastUtil.show("您没有抽到任何奖品");
                                return;
                            }

                            // The first prize priced above 1000 starts the opening animation once;
                            // e.g. prices "520" and "1314" trigger it on the second item. A
                            // non-numeric price makes Integer.parseInt throw here.
                            for (int i = 0; i < roomWheelListBean.getData().size(); i++) {
                                if (!TextUtils.isEmpty(roomWheelListBean.getData().get(i).giftPrice) && Integer.parseInt(roomWheelListBean.getData().get(i).giftPrice) > 1000) {
                                    // 展示开瓶的svga动画
                                    showWheelSvag();
                                    break;
                                }
                            }

                            // Drawing is enabled and the prize bottles start at once, in parallel
                            // with any opening animation.
                            canClick = true;
                            showAwardPopup(roomWheelListBean.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canClick = true;
                            // Code 2012 opens a confirm dialog with the server message, and
                            // confirming opens the buy popup; any other code only shows a toast.
                            if (code == 2012){
                                ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                                confirmNoTitleDialog.show(R.id.dialog_user, message,null, null, null);
                                confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int id, Object obj) {
                                        showBuyPopup();
                                    }

                                    @Override
                                    public void cancel(int id, Object obj) {

                                    }
                                });
                            }else {
                                ToastUtil.show(message);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Sends the effects setting, 1 for on and 0 for off. The switch is updated only on success, so
     * it follows the server; on failure it keeps its old state and a toast is shown.
     */
    private void effects(int types) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("type", types);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/set/effects", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_switch.setSelected(types == 1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    private void showPoolPopup(){
        // Opens the pool popup for the tier that is selected now, over a transparent background.
        RoomSeaPoolPopup bottlePoolPopup = new RoomSeaPoolPopup(getContext(), type);
        bottlePoolPopup.setBackgroundColor(Color.TRANSPARENT);
        bottlePoolPopup.showPopupWindow();
    }

    private void showRecorder(){
        // Opens the record popup for the current tier, also with a transparent background.
        RoomSeaRecorderPopup bottlePoolPopup = new RoomSeaRecorderPopup(getContext(), type);
        bottlePoolPopup.setBackgroundColor(Color.TRANSPARENT);
        bottlePoolPopup.showPopupWindow();
    }

    private void showBuyPopup(){
        // Does nothing until chance data has loaded; then the price passed is junior for tier 1,
        // senior for tier 2 and ultimate for any other tier, together with buyStatus.
        if (roomWheelNumBean != null){
            RoomSeaBuyPopup bottleBuyPopup = new RoomSeaBuyPopup(getContext(),
                    type == 2 ? roomWheelNumBean.senior : type == 1 ? roomWheelNumBean.junior : roomWheelNumBean.ultimate,
                    type,
                    roomWheelNumBean.buyStatus
            );
            bottleBuyPopup.setBackgroundColor(Color.TRANSPARENT);
            bottleBuyPopup.showPopupWindow();
            // The input-method adjustment is turned off only after the popup has been shown.
            bottleBuyPopup.setAdjustInputMethod(false);
        }
    }

    private void showAwardPopup(List<RoomWheelListBean.DataBean> dataBeans){
        // Every prize display starts in the first container; showNormalAnimation moves any
        // overflow into the second container.
        showNormalAnimation(dataBeans, animationContainer);
    }

    /**
     * Adds one VerticalBottleAnimationView per prize, up to five per container in one call, and
     * flies each from near the bottom of the container toward its top. Positions are window
     * coordinates based on the container's location.
     */
    private void showNormalAnimation(List<RoomWheelListBean.DataBean> dataBeans, FrameLayout container){
        Logger.d("showNormalAnimation==>"+dataBeans.size());
        int[] location = {0,0};
        container.getLocationInWindow(location);
        // 容器宽减60dp，按 0/4 到 4/4 取横向位置
        int width = container.getWidth() - PXUtil.dip2px(60);
        // e.g. a 1080px container with 60dp = 180px leaves width 900, giving columns 0, 225, 450,
        // 675 and 900.
        int[] xloc = new int[]{
                (int) (width/4d*0), (int) (width/4d*1), (int) (width/4d*2), (int) (width/4d*3), (int) (width/4d*4)
        };

        for (int i = 0; i < dataBeans.size(); i++){
            VerticalBottleAnimationView bottleAnimationView = new VerticalBottleAnimationView(getContext());
            container.addView(bottleAnimationView, new FrameLayout.LayoutParams(PXUtil.dip2px(45), PXUtil.dip2px(50)));
            Integer[] locFrom = new Integer[2];
            Integer[] locTo = new Integer[2];
            // A single prize uses the middle column and runs from the bottom edge to the top; i is
            // always 0 here, so the 30dp offset never applies.
            if (dataBeans.size() == 1){
                locFrom[0] = location[0] + xloc[2];
                locFrom[1] = location[1] + container.getHeight();
                locTo[0] = locFrom[0];
                locTo[1] = location[1] - (i%2 == 1 ? PXUtil.dip2px(30) : 0);
            }else if (dataBeans.size() == 2){
                locFrom[0] = location[0] + xloc[i==0 ? 1 : 3];
                locFrom[1] = location[1] + container.getHeight() - PXUtil.dip2px(30);
                locTo[0] = locFrom[0];
                locTo[1] = location[1];
            }else if (dataBeans.size() == 3){
                locFrom[0] = location[0] + xloc[i==0 ? 1 : i==1 ? 2 : 3];
                locFrom[1] = location[1] + (i%2 == 1 ? container.getHeight() : container.getHeight() - PXUtil.dip2px(30));
                locTo[0] = locFrom[0];
                locTo[1] = location[1] - (i%2 == 1 ? 0 : PXUtil.dip2px(30));
            }else if (dataBeans.size() == 4){
                // With four or more prizes, prize i takes column i. Even indices start at the
                // bottom and end 30dp above the top; odd ones start 30dp higher and end at the
                // top.
                locFrom[0] = location[0] + xloc[i];
                locFrom[1] = location[1] + (i%2 == 0 ? container.getHeight() : container.getHeight() - PXUtil.dip2px(30));
                locTo[0] = locFrom[0];
                locTo[1] = location[1] - (i%2 == 1 ? 0 : PXUtil.dip2px(30));
            }else if (dataBeans.size() >= 5){
                locFrom[0] = location[0] + xloc[i];
                locFrom[1] = location[1] + (i%2 == 0 ? container.getHeight() : container.getHeight() - PXUtil.dip2px(30));
                locTo[0] = locFrom[0];
                locTo[1] = location[1] - (i%2 == 1 ? 0 : PXUtil.dip2px(30));
            }
            // Every end point is moved down 30dp; e.g. a single prize ends 30dp below the
            // container's top edge.
            locTo[1] += PXUtil.dip2px(30);
            String url = dataBeans.get(i).giftUrl;
            // The price is parsed as an int and passed along as the integral value. A missing
            // price counts as 0; a non-numeric one throws here.
            int roomIntegral = TextUtils.isEmpty(dataBeans.get(i).giftPrice) ? 0 : Integer.parseInt(dataBeans.get(i).giftPrice);
            int roomGiftNum = dataBeans.get(i).number;
            // The container's window location goes along with the start and end points, so the
            // view can convert them into its own position.
            bottleAnimationView.showAnimation(url, location, locFrom, locTo, null, roomIntegral, roomGiftNum);
            // Each bottle removes itself when its animation ends, so views do not pile up in the
            // container.
            bottleAnimationView.setAnimationCallback(new NormalAnimationView.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    container.removeView(bottleAnimationView);
                }
            });
            // After the fifth prize the loop stops. Prizes 5 to 9 go to the second container at
            // once, and prizes from 10 on replay in this container after 2000ms through the same
            // method. e.g. 23 prizes give 0–4 here and 5–9 in container2, then 10–14 here and
            // 15–19 in container2 after 2s, and finally 20–22 here.
            if (i == 4){
                if (dataBeans.size() > 5){
                    showNormalAnimation(dataBeans.subList(5, dataBeans.size() < 11 ? dataBeans.size() : 10), animationContainer2);
                }
                if (dataBeans.size() > 10){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNormalAnimation(dataBeans.subList(10, dataBeans.size()), container);
                        }
                    }, 2000);
                }
                break;
            }
        }
    }

    /**
     * Latest chance data for the current tier, as returned by getNumber. It is null until the
     * first parsed response and becomes null again when a response cannot be parsed.
     */
    RoomWheelNumBean.DataBean roomWheelNumBean;

    private void showRulePopup(){
        // The rule popup needs the activityUrl from the chance data, so nothing opens before that
        // data has loaded.
        if (roomWheelNumBean == null){
            return;
        }
        RoomWheelRulePopup roomWheelRulePopup = new RoomWheelRulePopup(getContext(), roomWheelNumBean.activityUrl);
        roomWheelRulePopup.setBackgroundColor(Color.TRANSPARENT);
        roomWheelRulePopup.showPopupWindow();
    }

    /**
     * Each UpdateWheelEvent reloads the chance data on the UI thread; events arrive only while the
     * popup is registered, between onShowing and dismiss.
     */
    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent event){
        getContext().runOnUiThread(() -> getNumber());
    }

    /**
     * Fetches the chance data for the current tier, then shows the diamond balance, sets the price
     * text for tier 1 only, and sets the effects switch from drawEffect.
     */
    private void getNumber(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("type", type);
        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/chanceNum", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomWheelNumBean roomWheelNumBean1 = HttpUtil.parseData(result, RoomWheelNumBean.class);
                            // The field is replaced before the check below, so a failed parse
                            // clears the old data while the views keep their previous text.
                            roomWheelNumBean = roomWheelNumBean1 == null ? null : roomWheelNumBean1.getData();
                            if (roomWheelNumBean == null || roomWheelNumBean1.getData() == null){
                                return;
                            }
                            tv_num.setText(""+roomWheelNumBean.diamond);
                            if (type == 1)
                                tv_tishen.setText(roomWheelNumBean.junior+"钻/次");
                            iv_switch.setSelected(roomWheelNumBean.drawEffect == 1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (getContext() != null){
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 2012 opens a dialog with a buy label that leads to the buy
                            // popup; any other failure shows the message and closes this whole
                            // popup.
                            if (code == 2012){
                                ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                                confirmNoTitleDialog.show(R.id.dialog_user, message,null, "购买", null);
                                confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int id, Object obj) {
                                        showBuyPopup();
                                    }

                                    @Override
                                    public void cancel(int id, Object obj) {

                                    }
                                });
                            }else {
                                ToastUtil.show(message);
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Created when the popup is constructed; it is used only to delay the third batch of prize
     * bottles by 2000ms.
     */
    Handler mHandler = new Handler();

    @Override
    public void onShowing(){
        // Each time the popup is shown, the chance data is reloaded and the popup registers for
        // events; dismiss unregisters, so shows and dismissals must stay paired.
        getNumber();
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss(){
        // After the base dismissal, both SVGA views stop and clear their frames, the Glide images
        // on the background and draw buttons are released, the event subscription ends, and the
        // memory cache is cleared.
        super.dismiss();
        if (svga_open != null){
            svga_open.setClearsAfterDetached(true);
            svga_open.stopAnimation(true);
        }
        if (svga_bg != null){
            svga_bg.setClearsAfterDetached(true);
            svga_bg.stopAnimation(true);
        }
        if (iv_bg != null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_bg);
        }
        if (iv_one != null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_one);
        }
        if (iv_bai != null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_bai);
        }
        if (iv_ten != null){
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(),iv_ten);
        }
        EventBus.getDefault().unregister(this);
        GlideUtils.clearMemoryCache(getContext());
        waitAdd.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Draw gate: it is false from a draw click until a response handler or an animation callback
     * sets it back to true.
     */
    boolean canClick = true;
    List<RoomWheelListBean.DataBean> waitAdd = new ArrayList<>();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press feedback for the draw buttons: ACTION_DOWN shrinks the button to 85% and ACTION_UP
        // restores full size.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.iv_one ||
                        v.getId() == R.id.iv_ten ||
                        v.getId() == R.id.iv_bai){
                    v.setScaleX(0.85f);
                    v.setScaleY(0.85f);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.iv_one ||
                        v.getId() == R.id.iv_ten ||
                        v.getId() == R.id.iv_bai){
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap.
        return false;
    }
}

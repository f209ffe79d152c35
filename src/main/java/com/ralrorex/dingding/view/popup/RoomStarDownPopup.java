/*
 * Shows a popup with the user's star-coin balance, a daily sign-in button, a horizontal list of
 * stages whose stars can be collected, a three-column grid of decorations and a countdown. Each
 * showing fetches the state with getStarDownData. refreshStarDown then fills the views and keeps
 * the state in mStarDownData for the sign-in check. Signing in, collecting a stage and the end of
 * the countdown each lead to a new fetch or a delayed one, so the views are redrawn from a server
 * response rather than edited locally. mHandler and countDownTimer are shared by these paths, and
 * dismissing cancels the timer.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.StarDownData;
import com.ralrorex.dingding.model.bean.room.StarDownSignBean;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseStarDown;
import com.ralrorex.dingding.module.room.adapter.RoomStarDownSignAdapter;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.module.storedeco.adapter.CategoryDetailAdapter;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarDownPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private LinearLayout ll_store;
    private RecyclerView ry_sign;
    private RecyclerView ry_exchange;
    private TextView tv_time;
    private TextView tv_star_num;
    private TextView tv_sign_label;
    private ImageView iv_sign;
    private RelativeLayout rl_content;
    private LinearLayout ll_time;
    /**
     * Kept as a field because the later sizes in onCreate are fractions of its width and height.
     */
    ViewGroup.LayoutParams lp;
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    private CategoryDetailAdapter mCategoryDetailAdapter;

    public RoomStarDownPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_popup_star_down);
    }

    protected void onCreate() {
        tv_sign_label = findViewById(R.id.tv_sign_label);
        iv_sign = findViewById(R.id.iv_sign);
        ry_sign = findViewById(R.id.ry_sign);
        tv_star_num = findViewById(R.id.tv_star_num);
        rl_content = findViewById(R.id.rl_content);
        ry_exchange = findViewById(R.id.ry_exchange);
        tv_time = findViewById(R.id.tv_time);
        ll_store = findViewById(R.id.ll_store);
        iv_blank = findViewById(R.id.iv_blank);
        ll_time = findViewById(R.id.ll_time);

        ll_store.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        //适配
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // The panel keeps a 750:1008 ratio of the screen width; on a 750 px screen it is 750 x
        // 1008, and the sizes below match their design numbers: a label 132 high with a top margin
        // of 78, and a sign icon 210 square with a right margin of 20.
        lp.height = (int) (lp.width * 1008.0 / 750.0);
        rl_content.setLayoutParams(lp);

        LinearLayout.LayoutParams labelLp = (LinearLayout.LayoutParams) tv_sign_label.getLayoutParams();
        labelLp.height = (int) (lp.height * (132 / 1008.0));
        labelLp.topMargin = (int) (lp.height * (78 / 1008.0));
        tv_sign_label.setLayoutParams(labelLp);
        LinearLayout.LayoutParams signLp = (LinearLayout.LayoutParams) iv_sign.getLayoutParams();
        signLp.height = (int) (lp.height * (210 / 1008.0));
        // Square icon: the width copies the computed height.
        signLp.width = signLp.height;
        signLp.rightMargin = (int) (lp.width * (20 / 750.0));
        iv_sign.setLayoutParams(signLp);

        ry_sign.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // mStarDownSignBeanList is declared further down, but its initializer has already run,
        // because onCreate is called after super() in the constructor.
        roomStarDownSignAdapter = new RoomStarDownSignAdapter(R.layout.star_down_sign_item, mStarDownSignBeanList);
        ry_sign.setAdapter(roomStarDownSignAdapter);

        roomStarDownSignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StarDownSignBean bean;
                // Only the collect button inside an item sends a request; the item's stageVal
                // tells the server which stage's stars to gather.
                if (view.getId() == R.id.iv_sign_get){
                    bean = (StarDownSignBean) roomStarDownSignAdapter.getData().get(position);
                    starGet(bean.stageVal);
                }
            }
        });

        ry_exchange.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mCategoryDetailAdapter = new CategoryDetailAdapter(getContext(), mDetailListBean, 1);
        ry_exchange.setAdapter(mCategoryDetailAdapter);
    }

    /**
     * Created on the Looper of the thread that builds the popup; every delayed reload below runs
     * through it.
     */
    Handler mHandler = new Handler();

    /**
     * On success it shows a toast and fetches the state again after 500 ms, so the stage list is
     * redrawn from the server; a failure only shows the message.
     */
    private void starGet(String stageVal) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("stageVal", stageVal);
        HttpUtil.doPost("https://voice.example/voiceApi/meteorWorld/v1/gatherStars", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Each callback posts to the UI thread only when getContext() is non-null;
                // otherwise the result is dropped.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("领取成功");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getStarDownData();
                                }
                            }, 500);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, final String message) {
                if (getContext() != null) {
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

    /**
     * Every action ends up here, and its result is passed only to refreshStarDown.
     */
    public void getStarDownData() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://voice.example/voiceApi/meteorWorld/v1/info", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseStarDown response = HttpUtil.parseData(result, HttpResponseStarDown.class);
                            // A failed parse or empty data leaves the views as they were.
                            if (response != null && response.getDataBean() != null) {
                                refreshStarDown(response.getDataBean());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, final String message) {
                if (getContext() != null) {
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

    /**
     * Last state received; the sign-in click reads its dailySign.
     */
    StarDownData mStarDownData;

    private void refreshStarDown(StarDownData starDownData) {
        mStarDownData = starDownData;
        tv_star_num.setText(String.valueOf(starDownData.starCoin));
        //签到
        iv_sign.setImageResource(starDownData.dailySign == 1 ? R.mipmap.start_down_signed_ic : R.mipmap.start_down_sign_ic);
        //倒计时
        if (starDownData.countTime > 0) {
            // A positive countTime is the seconds left; 90 starts a 90 000 ms timer that ticks
            // each second.
            showCountTimer(starDownData.countTime);
            ll_time.setVisibility(View.VISIBLE);
        } else if (starDownData.countTime == -1) {
            // -1 hides the timer row, sets its text to 00:00 and stops polling.
            ll_time.setVisibility(View.INVISIBLE);
            tv_time.setText("00:00");
        } else {
            ll_time.setVisibility(View.INVISIBLE);
            // The request is repeated after 500 ms while the popup is showing, until the
            // countdown value is above 0 or -1; the lists below are still filled.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        getStarDownData();
                    }
                }
            }, 500);
        }
        //领取星币
        roomStarDownSignAdapter.setNewData(starDownData.collectList);
        //兑换装饰
        mDetailListBean.clear();
        // The list is cleared and refilled, not reassigned, because mDetailListBean is the object
        // handed to mCategoryDetailAdapter.
        mDetailListBean.addAll(starDownData.previewAdorn);
        mCategoryDetailAdapter.notifyDataSetChanged();
    }

    RoomStarDownSignAdapter roomStarDownSignAdapter;
    List<StarDownSignBean> mStarDownSignBeanList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_store:
                // Each click action runs only when StringUtils.isNotFastClick() allows it.
                if (StringUtils.isNotFastClick()) {
                    DecorateActivity.start(getContext());
                }
                break;
            case R.id.iv_sign:
                if (StringUtils.isNotFastClick()) {
                    // Sign-in is sent only after state has loaded and shows dailySign 0; a tap
                    // before the first response is ignored.
                    if (mStarDownData != null && mStarDownData.dailySign == 0) {
                        signStar();
                    }
                }
                break;
            case R.id.iv_blank:
                if (StringUtils.isNotFastClick()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * On success it fetches the state at once, so the icon follows whatever dailySign the server
     * returns next.
     */
    private void signStar() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://voice.example/voiceApi/meteorWorld/v1/dailySign", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("签到成功");
                            getStarDownData();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errCode, final String message) {
                if (getContext() != null) {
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

    @Override
    public void onShowing() {
        // Fetches fresh state on every showing, which also restarts the countdown.
        getStarDownData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so its ticks and its onFinish reload do not run after the popup
        // closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    CountDownTimer countDownTimer;

    private void showCountTimer(long diffTime) {
        // Cancels any running timer first, so each refresh leaves only one countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // countTime is in seconds, but CountDownTimer takes milliseconds, with a tick every 1000
        // ms.
        countDownTimer = new CountDownTimer(diffTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Formats the remaining milliseconds as mm:ss; a formatting error is printed
                    // and the text keeps its last value.
                    String s = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");
                    tv_time.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    // When the count ends while the popup is showing, the timer is dropped and the
                    // state is fetched again after 500 ms to get the next countdown; if the popup
                    // is hidden, nothing happens until the next onShowing.
                    if (isShowing()) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getStarDownData();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }
}

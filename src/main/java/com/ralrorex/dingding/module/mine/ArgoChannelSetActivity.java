/*
 * Shows four on/off switches, each tied by index to a boolean in SharedPreferenceUtil. On open,
 * each switch's selected state mirrors its stored value. A tap flips the stored value and the
 * switch together, so the stored value and the view never drift apart.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;

/**
 * 声网频道设置: one switch per voice channel key of SharedPreferenceUtil (KEY_CHANNEL_AGRO*),
 * stored locally like the emulator switch of SetActivity.
 */
public class ArgoChannelSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SWITCHES and KEYS are parallel arrays: entry i of one goes with entry i of the other, so
     * both must keep the same length and order.
     */
    private static final int[] SWITCHES = {R.id.iv_room, R.id.iv_sang, R.id.iv_sang_card, R.id.iv_chat_room};
    private static final String[] KEYS = {SharedPreferenceUtil.KEY_CHANNEL_AGRO, SharedPreferenceUtil.KEY_CHANNEL_AGRO_SANG,
            SharedPreferenceUtil.KEY_CHANNEL_AGRO_SANG_CARD, SharedPreferenceUtil.KEY_CHANNEL_AGRO_CHAT_ROOM};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ArgoChannelSetActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_argo_channel_set;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.set_agro_channel));
        for (int i = 0; i < SWITCHES.length; i++) {
            View view = findViewById(SWITCHES[i]);
            // A key that was never saved gives whatever getBoolean returns by default.
            view.setSelected(SharedPreferenceUtil.getBoolean(KEYS[i]));
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < SWITCHES.length; i++) {
            if (v.getId() == SWITCHES[i]) {
                // The new state comes from the stored value, not from the view. Example: stored
                // false saves true and selects the view.
                boolean on = !SharedPreferenceUtil.getBoolean(KEYS[i]);
                SharedPreferenceUtil.saveBoolean(KEYS[i], on);
                v.setSelected(on);
                // A confirmation toast follows every flip.
                ToastUtil.show("操作成功");
            }
        }
    }

    @Override
    public void onDestroyActivity() {
    }
}

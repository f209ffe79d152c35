/*
 * Starts a rain of RAIN_COUNT pictures by giving FallingView an adapter over the numbers 0 to 29.
 * Calling it again restarts the rain from the top.
 */
package com.ralrorex.dingding.custom_view.redpack;

import android.content.Context;
import android.util.AttributeSet;

import com.cj.customwidget.page.falling.FallingAdapter;
import com.ralrorex.dingding.custom_view.falling.FallingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试页的红包雨：一次落下 RAIN_COUNT 个红包，stopRainNow 立即收起
 */
public class RedPacketTest extends FallingView {
    public static final int RAIN_COUNT = 30;

    public RedPacketTest(Context context) {
        super(context);
    }

    public RedPacketTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRain() {
        FallingAdapter adapter = new FallingAdapter();
        List<Integer> packets = new ArrayList<>();
        // FallingView reads only the adapter's count, so just the list size of 30 matters.
        for (int i = 0; i < RAIN_COUNT; i++) {
            packets.add(i);
        }
        adapter.setData(packets);
        setAdapter(adapter);
        startFalling();
    }

    public void stopRainNow() {
        stopFalling();
    }
}

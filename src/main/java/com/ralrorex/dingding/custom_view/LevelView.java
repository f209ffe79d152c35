/*
 * Compound view that inflates level_view into itself and shows the level number over a tier
 * background chosen from the level.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;

/**
 * 用户等级标识：每 20 级换一档底图（101 级以上为最后一档），底图上显示等级数字
 */
public class LevelView extends RelativeLayout {
    private static final int[] LEVEL_BG = {R.drawable.lv_bg_1, R.drawable.lv_bg_2, R.drawable.lv_bg_3,
            R.drawable.lv_bg_4, R.drawable.lv_bg_5, R.drawable.lv_bg_6};
    private ImageView iv_level_bg;
    private TextView tv_level;

    public LevelView(Context context) {
        super(context);
        init(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.level_view, this, true);
        iv_level_bg = findViewById(R.id.iv_level_bg);
        tv_level = findViewById(R.id.tv_level);
    }

    public void setLevelView(int level) {
        tv_level.setText(String.valueOf(level));
        // Levels up to 20, including zero and negatives, use index 0. Above that, (level - 1) / 20
        // picks the index: 21..40 give 1, 41 gives 2, 101 gives 5, and anything higher is capped
        // at the last index, 5.
        int index = level < 21 ? 0 : Math.min((level - 1) / 20, LEVEL_BG.length - 1);
        iv_level_bg.setImageResource(LEVEL_BG[index]);
    }
}

/*
 * A popup of eight image buttons that report a bet choice to a listener. Each button is wired to
 * the popup itself as click listener, and onClick maps the button id to a fixed pair of zone and
 * bet values. Every reported pair uses zone 0 and a bet from 1 to 4.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class GameDiZhuPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * May stay null, in which case clicks pass the fast-click check but report nothing.
     */
    private onListener mListener;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public GameDiZhuPopup(Context context) {
        super(context);
        ImageView mIvJdChu = (ImageView) findViewById(R.id.iv_jd_chu);
        ImageView mIvLzChu = (ImageView) findViewById(R.id.iv_lz_chu);
        ImageView mIvJdZhong = (ImageView) findViewById(R.id.iv_jd_zhong);
        ImageView mIvLzZhong = (ImageView) findViewById(R.id.iv_lz_zhong);
        ImageView mIvJdGao = (ImageView) findViewById(R.id.iv_jd_gao);
        ImageView mIvLzGao = (ImageView) findViewById(R.id.iv_lz_gao);
        ImageView mIvJdDou = (ImageView) findViewById(R.id.iv_jd_dou);
        ImageView mIvLzDou = (ImageView) findViewById(R.id.iv_lz_dou);
        mIvJdChu.setOnClickListener(this);
        mIvLzChu.setOnClickListener(this);
        mIvJdZhong.setOnClickListener(this);
        mIvLzZhong.setOnClickListener(this);
        mIvJdGao.setOnClickListener(this);
        mIvLzGao.setOnClickListener(this);
        mIvJdDou.setOnClickListener(this);
        mIvLzDou.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_game_di_zhu);
    }

    public interface onListener {
        /**
         * zone and bet carry the fixed values chosen in onClick.
         */
        void onClick(int zone, int bet);
    }

    @Override
    public void onClick(View v) {
        // the lz buttons report the next jd level
        switch (v.getId()) {
            case R.id.iv_jd_chu:
                // Drops taps that come too soon after the previous one, as judged by
                // StringUtils.isNotFastClick.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    // Mapping: jd_chu reports 1; lz_chu and jd_zhong report 2; lz_zhong and jd_gao
                    // report 3; lz_gao and jd_dou report 4.
                    mListener.onClick(0, 1);
                }
                break;
            case R.id.iv_lz_chu:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(0, 2);
                }
                break;
            case R.id.iv_jd_zhong:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(0, 2);
                }
                break;
            case R.id.iv_lz_zhong:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(0, 3);
                }
                break;
            case R.id.iv_jd_gao:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(0, 3);
                }
                break;
            case R.id.iv_lz_gao:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(0, 4);
                }
                break;
            case R.id.iv_jd_dou:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(0, 4);
                }
                break;
            case R.id.iv_lz_dou:
                StringUtils.isNotFastClick();
                break;
        }
    }
}

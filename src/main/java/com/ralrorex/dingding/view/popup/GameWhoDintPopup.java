/*
 * Shows a popup with four image buttons and reports which one was tapped to a single listener as a
 * number from 1 to 4. The constructor looks up the four views in the layout that
 * onCreateContentView inflates and gives each the same guard: a tap rejected by
 * StringUtils.isNotFastClick is dropped, and nothing is reported while no listener is set.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class GameWhoDintPopup extends BasePopupWindow {
    /**
     * Receives the code of the tapped button: 1 for iv_text1, 2 for iv_voice1, 3 for iv_text2 and
     * 4 for iv_voice2.
     */
    public interface onListener{
        void onClick(int id);
    }
    private onListener mListener;
    /**
     * Replaces any earlier listener; passing null makes every tap do nothing.
     */
    public void setListener(onListener listener){
        mListener = listener;
    }
    public GameWhoDintPopup(Context context) {
        super(context);
        ImageView iv_text1 = findViewById(R.id.iv_text1);
        ImageView iv_voice1 = findViewById(R.id.iv_voice1);
        ImageView iv_voice2 = findViewById(R.id.iv_voice2);
        ImageView iv_text2 = findViewById(R.id.iv_text2);

        iv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick())
                    return;
                if (mListener!=null)
                    mListener.onClick(1);
            }
        });
        iv_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick())
                    return;
                if (mListener!=null)
                    mListener.onClick(2);
            }
        });
        iv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick())
                    return;
                if (mListener!=null)
                    mListener.onClick(3);
            }
        });
        iv_voice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick())
                    return;
                if (mListener!=null)
                    mListener.onClick(4);
            }
        });


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_game_who_dint);
    }
}

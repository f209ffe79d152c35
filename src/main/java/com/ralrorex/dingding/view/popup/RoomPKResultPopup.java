/*
 * Shows the outcome of a team PK for five seconds. data.teamWinner picks one of three layouts (0
 * draw, 1 team A, 2 team B), and the eight non-host seats from NewRoomManager are bound to the
 * seat views of that layout. Each team's score goes into the left and right labels. sparseArray
 * maps seat index 0–7 to whichever view shows it in the chosen layout. In the win layouts, seats
 * 0, 1, 4 and 5 and seats 2, 3, 6 and 7 use the large or small view type, and the two layouts swap
 * which group gets which. Tapping the blank image closes it early.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.PKMicView;
import com.ralrorex.dingding.custom_view.view.impl.PKMicViewSmall;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.socket.SocketPkInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomPKResultPopup extends BasePopupWindow implements View.OnClickListener {

    private PKMicView mic_1;
    private PKMicViewSmall mic_11;
    private PKMicView mic_2;
    private PKMicViewSmall mic_21;
    private PKMicView mic_3;
    private PKMicViewSmall mic_31;
    private PKMicView mic_4;
    private PKMicViewSmall mic_41;
    private PKMicView mic_5;
    private PKMicViewSmall mic_51;
    private PKMicView mic_6;
    private PKMicViewSmall mic_61;
    private PKMicView mic_7;
    private PKMicViewSmall mic_71;
    private PKMicView mic_8;
    private PKMicViewSmall mic_81;
    /**
     * Key is the seat index 0–7 into micStatusList and the value is that seat's view in the active
     * layout, so the binding loops can address seats uniformly.
     */
    private SparseArray<View> sparseArray = new SparseArray<View>(8);
    private TextView tv_pk_left;
    private TextView tv_pk_right;
    ImageView iv_blank;
    List<MicStatus> micStatusList;
    private Context mContext;
    SocketPkInfo data;
    LinearLayout ll_content;
    private LinearLayout ll_ping_win,ll_b_win,ll_a_win;

    public RoomPKResultPopup(@NonNull Context context,SocketPkInfo data) {
        super(context);
        this.mContext = context;
        this.data = data;
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pk_result);
    }

    private void initViews() {
        iv_blank = findViewById(R.id.iv_blank);
        ll_content = findViewById(R.id.ll_content);
        ll_ping_win = findViewById(R.id.ll_ping_win);
        ll_b_win = findViewById(R.id.ll_b_win);
        ll_a_win = findViewById(R.id.ll_a_win);
        // All three result layouts start hidden, and only the one matching teamWinner is made
        // visible below.
        ll_ping_win.setVisibility(View.GONE);
        ll_b_win.setVisibility(View.GONE);
        ll_a_win.setVisibility(View.GONE);
        iv_blank.setOnClickListener(this);
        // ll_content gets this listener but onClick has no case for it, so taps on the content do
        // nothing.
        ll_content.setOnClickListener(this);
        // With no data there is nothing to display: the popup is closed and no seats, scores or
        // timer are set up.
        if (data==null){
            dismiss();
            return;
        }
        if (data.teamWinner == 0){
            //平局
            ll_ping_win.setVisibility(View.VISIBLE);
            mic_1 = (PKMicView)findViewById(R.id.mic_1_ping);
            mic_2 = (PKMicView)findViewById(R.id.mic_2_ping);
            mic_3 = (PKMicView)findViewById(R.id.mic_3_ping);
            mic_4 = (PKMicView)findViewById(R.id.mic_4_ping);
            mic_5 = (PKMicView)findViewById(R.id.mic_5_ping);
            mic_6 = (PKMicView)findViewById(R.id.mic_6_ping);
            mic_7 = (PKMicView)findViewById(R.id.mic_7_ping);
            mic_8 = (PKMicView)findViewById(R.id.mic_8_ping);
            sparseArray.put(0,mic_1);
            sparseArray.put(1,mic_2);
            sparseArray.put(2,mic_3);
            sparseArray.put(3,mic_4);
            sparseArray.put(4,mic_5);
            sparseArray.put(5,mic_6);
            sparseArray.put(6,mic_7);
            sparseArray.put(7,mic_8);
            //除了房主外其他麦位用户
            micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
            // The subList covers manager entries 1 through 8, so i runs 0–7 and entry i+1 fills
            // sparseArray key i; subList requires the manager's list to hold at least nine
            // entries.
            for (int i = 0; i < micStatusList.size(); i++) {
                ((PKMicView)sparseArray.get(i)).setUserData(micStatusList.get(i),1);
            }
            tv_pk_left = findViewById(R.id.tv_pk_left_ping);
            tv_pk_right = findViewById(R.id.tv_pk_right_ping);
        }else if (data.teamWinner == 1){
            //A队胜利
            ll_a_win.setVisibility(View.VISIBLE);
            // Team A layout: keys 0, 1, 4 and 5 hold PKMicView and keys 2, 3, 6 and 7 hold
            // PKMicViewSmall.
            mic_1 = (PKMicView)findViewById(R.id.mic_1);
            mic_2 = (PKMicView)findViewById(R.id.mic_2);
            mic_31 = (PKMicViewSmall)findViewById(R.id.mic_3);
            mic_41 = (PKMicViewSmall)findViewById(R.id.mic_4);
            mic_5 = (PKMicView)findViewById(R.id.mic_5);
            mic_6 = (PKMicView)findViewById(R.id.mic_6);
            mic_71 = (PKMicViewSmall)findViewById(R.id.mic_7);
            mic_81 = (PKMicViewSmall)findViewById(R.id.mic_8);
            sparseArray.put(0,mic_1);
            sparseArray.put(1,mic_2);
            sparseArray.put(2,mic_31);
            sparseArray.put(3,mic_41);
            sparseArray.put(4,mic_5);
            sparseArray.put(5,mic_6);
            sparseArray.put(6,mic_71);
            sparseArray.put(7,mic_81);
            //除了房主外其他麦位用户
            micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
            for (int i = 0; i < micStatusList.size(); i++) {
                // The cast must match the view type stored for the key, e.g. i = 2 holds mic_31, a
                // PKMicViewSmall, so it takes the else branch.
                if (i==0||i==1||i==4||i==5){
                    ((PKMicView)sparseArray.get(i)).setUserData(micStatusList.get(i),1);
                }else{
                    ((PKMicViewSmall)sparseArray.get(i)).setUserData(micStatusList.get(i),1);
                }
            }
            tv_pk_left = findViewById(R.id.tv_pk_left);
            tv_pk_right = findViewById(R.id.tv_pk_right);
        }else if (data.teamWinner == 2){
            //B队胜利
            ll_b_win.setVisibility(View.VISIBLE);
            // Team B layout mirrors team A: keys 0, 1, 4 and 5 are small views and keys 2, 3, 6
            // and 7 are large.
            mic_11 = (PKMicViewSmall)findViewById(R.id.mic_1_b);
            mic_21 = (PKMicViewSmall)findViewById(R.id.mic_2_b);
            mic_3 = (PKMicView)findViewById(R.id.mic_3_b);
            mic_4 = (PKMicView)findViewById(R.id.mic_4_b);
            mic_51 = (PKMicViewSmall)findViewById(R.id.mic_5_b);
            mic_61 = (PKMicViewSmall)findViewById(R.id.mic_6_b);
            mic_7 = (PKMicView)findViewById(R.id.mic_7_b);
            mic_8 = (PKMicView)findViewById(R.id.mic_8_b);
            sparseArray.put(0,mic_11);
            sparseArray.put(1,mic_21);
            sparseArray.put(2,mic_3);
            sparseArray.put(3,mic_4);
            sparseArray.put(4,mic_51);
            sparseArray.put(5,mic_61);
            sparseArray.put(6,mic_7);
            sparseArray.put(7,mic_8);
            //除了房主外其他麦位用户
            micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
            for (int i = 0; i < micStatusList.size(); i++) {
                // Same index set as the team A loop, with the two casts swapped to match the team
                // B layout.
                if (i==0||i==1||i==4||i==5){
                    ((PKMicViewSmall)sparseArray.get(i)).setUserData(micStatusList.get(i),1);
                }else{
                    ((PKMicView)sparseArray.get(i)).setUserData(micStatusList.get(i),1);
                }
            }
            tv_pk_left = findViewById(R.id.tv_pk_left_b);
            tv_pk_right = findViewById(R.id.tv_pk_right_b);
        }
        // Scores are shown as plain numbers, e.g. teamA 1200 and teamB 800 give "1200" on the left
        // and "800" on the right.
        tv_pk_left.setText(String.valueOf(data.teamA));
        tv_pk_right.setText(String.valueOf(data.teamB));
        // The no-argument Handler posts to the constructing thread's Looper, so the popup must be
        // built on a Looper thread such as the main thread. isShowing skips the dismiss if the
        // user already closed it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()){
                    dismiss();
                }
            }
        },5 * 1000);

    }

    @Override
    public void onClick(View view) {
        // Only iv_blank is handled; other views routed here fall through the switch.
        switch (view.getId()){
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Only delegates to the base class; no extra cleanup such as cancelling the five-second
        // timer is done.
        super.dismiss();
    }

}

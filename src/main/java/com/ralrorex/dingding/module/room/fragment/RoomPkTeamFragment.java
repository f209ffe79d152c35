/*
 * Shows eight PK seat views and one action button that either creates a team PK or ends the
 * current one. newInstance stores an optional SocketPkInfo. doInitViews reads it, fills seat views
 * 0 to 7 from NewRoomManager's mic status list, and picks a mode: with no info the time selector
 * shows and the button is selected, otherwise the selector hides and the button is unselected.
 * onClick uses that selected state to call createPk or endPk, which post JSON to the server and
 * update the RoomActivity on the UI thread through its progress and popup methods.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.PKMicView;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.socket.SocketPkInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class RoomPkTeamFragment extends BaseNewFragment implements View.OnClickListener {

    View view;
    private Context mContext;
    private PKMicView mic_1;
    private PKMicView mic_2;
    private PKMicView mic_3;
    private PKMicView mic_4;
    private PKMicView mic_5;
    private PKMicView mic_6;
    private PKMicView mic_7;
    private PKMicView mic_8;
    private TextView tv_five;
    private TextView tv_fifteen;
    private TextView tv_thirty;
    private TextView tv_sure;
    private LinearLayout ll_time_select;
    private RelativeLayout rl_pk_time;
    public TextView tv_pk_time;
    /**
     * Maps seat positions 0 to 7 onto the eight seat views, so seat data can be assigned by index
     * in a loop.
     */
    private SparseArray<PKMicView> sparseArray = new SparseArray<>(8);
    private List<MicStatus> micStatusList;

    private SocketPkInfo data;
    /**
     * Chosen duration option: 0, 1 or 2 for tv_five, tv_fifteen and tv_thirty. It starts at 0, so
     * the first option is highlighted in create mode.
     */
    int pkTime = 0;


    /**
     * A null data argument puts the fragment in create mode and a non-null one puts it in end
     * mode.
     */
    public static RoomPkTeamFragment newInstance(SocketPkInfo data) {
        RoomPkTeamFragment fragment = new RoomPkTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.popup_pk_team, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void doInitViews() {
        // A null value here selects create mode below.
        data = (SocketPkInfo) getArguments().getSerializable("data");
        mic_1 = view.findViewById(R.id.mic_1);
        mic_2 = view.findViewById(R.id.mic_2);
        mic_3 = view.findViewById(R.id.mic_3);
        mic_4 = view.findViewById(R.id.mic_4);
        mic_5 = view.findViewById(R.id.mic_5);
        mic_6 = view.findViewById(R.id.mic_6);
        mic_7 = view.findViewById(R.id.mic_7);
        mic_8 = view.findViewById(R.id.mic_8);
        tv_five = view.findViewById(R.id.tv_five);
        tv_fifteen = view.findViewById(R.id.tv_fifteen);
        tv_thirty = view.findViewById(R.id.tv_thirty);
        tv_sure = view.findViewById(R.id.tv_sure);
        ll_time_select = view.findViewById(R.id.ll_time_select);
        tv_pk_time = view.findViewById(R.id.tv_pk_time);
        rl_pk_time = view.findViewById(R.id.rl_pk_time);

        sparseArray.put(0, mic_1);
        sparseArray.put(1, mic_2);
        sparseArray.put(2, mic_3);
        sparseArray.put(3, mic_4);
        sparseArray.put(4, mic_5);
        sparseArray.put(5, mic_6);
        sparseArray.put(6, mic_7);
        sparseArray.put(7, mic_8);

        // Takes entries 1 through 8 of the shared list and skips entry 0, so list index i lines up
        // with seat view i. subList returns a view backed by the shared list and throws
        // IndexOutOfBoundsException if that list holds fewer than nine entries.
        micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);

        for (int i = 0; i < micStatusList.size(); i++){
            sparseArray.get(i).setUserData(micStatusList.get(i), 1);
        }

        tv_sure.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_fifteen.setOnClickListener(this);
        tv_thirty.setOnClickListener(this);

        // The button's selected state doubles as the mode flag that onClick reads: selected means
        // create and unselected means end.
        if (data == null){
            updateTimeSelector();
            ll_time_select.setVisibility(View.VISIBLE);
            rl_pk_time.setVisibility(View.GONE);
            tv_sure.setSelected(true);
            tv_sure.setText(getContext().getString(R.string.room_pk_create));
        }else {
            ll_time_select.setVisibility(View.GONE);
            tv_sure.setSelected(false);
            tv_sure.setText(getContext().getString(R.string.room_pk_end));
        }


    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:
                if (tv_sure.isSelected()){
                    createPk();
                }else {
                    //结束pk
                    endPk();
                }
                break;
            case R.id.tv_five:
                // Each time button redraws only when the choice actually changes, so tapping the
                // option that is already chosen does nothing.
                if (pkTime != 0){
                    pkTime = 0;
                    updateTimeSelector();
                }
                break;
            case R.id.tv_fifteen:
                if (pkTime != 1){
                    pkTime = 1;
                    updateTimeSelector();
                }
                break;
            case R.id.tv_thirty:
                if (pkTime != 2){
                    pkTime = 2;
                    updateTimeSelector();
                }
                break;
        }
    }

    /**
     * Shows the progress indicator and sends userId and roomId to the end-team-PK endpoint. Both
     * callbacks hide the indicator again.
     */
    private void endPk() {
        ((RoomActivity)getContext()).showProgress();
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://voice.example/voiceApi/pk/endTeamPk", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String info) {
                // UI work is skipped once the fragment has no context. It is posted through
                // runOnUiThread because the callback's thread is not assumed to be the UI thread.
                if (getContext()!= null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity)getContext()).hideProgress();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext()!= null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity)getContext()).hideProgress();
                            // Failure code 2013 also makes the activity presenter reload the PK
                            // detail through findPkDetail before the message is shown.
                            if (code == 2013){
                                ((RoomActivity)getContext()).getPresenter().findPkDetail();
                            }
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });

    }

    /**
     * Sends userId, roomId and type pkTime + 1, so the three options map to types 1, 2 and 3. For
     * example, choosing tv_fifteen sets pkTime to 1 and sends type 2.
     */
    private void createPk() {
        ((RoomActivity)getContext()).showProgress();
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("type", pkTime + 1);
        HttpUtil.doPost("https://voice.example/voiceApi/pk/createTeamPk", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String info) {
                // On success both the progress indicator and the PK popup are hidden. On failure
                // only the progress indicator hides and the server message is toasted.
                if (getContext()!= null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity)getContext()).hideProgress();
                            ((RoomActivity)getContext()).hidePkPopup();

                        }
                    });
                }


            }

            @Override
            public void onFailure(int i, String message) {
                if (getContext()!= null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity)getContext()).hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });

    }

    /**
     * Highlights exactly one of the three time buttons, the one that matches pkTime.
     */
    private void updateTimeSelector(){
        tv_five.setSelected(pkTime == 0);
        tv_fifteen.setSelected(pkTime == 1);
        tv_thirty.setSelected(pkTime == 2);
    }



}

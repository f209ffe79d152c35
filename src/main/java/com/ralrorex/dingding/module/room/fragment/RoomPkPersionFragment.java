/*
 * Fragment where the user picks mic seats for a PK and then either starts a new PK or ends the one
 * already running. doInitViews maps the eight PKMicView seats to keys 0–7 and fills them from
 * seats 1–8 of the shared NewRoomManager mic list. It then scans the presenter's pkSeatList to
 * choose the mode: a selected tv_sure means create, an unselected one means end. In create mode,
 * setEditListener keeps the start minutes within 1–5 and steps the max minutes between 5 and 99.
 * onClick checks the inputs and calls createPk or endPk, and each request's callback returns to
 * the UI thread to hide the progress view and close the popup through RoomActivity.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.PKMicView;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.SeatBean;
import com.ralrorex.dingding.model.bean.room.request.HttpRequestCreatePk;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择Pk成员列表
 */
public class RoomPkPersionFragment extends BaseNewFragment implements View.OnClickListener {


    /**
     * A subList view over seats 1 through 8 of the manager's list, where position i feeds the seat
     * view at key i.
     */
    private List<MicStatus> micStatusList;
    private PKMicView mic_1;
    private PKMicView mic_2;
    private PKMicView mic_3;
    private PKMicView mic_4;
    private PKMicView mic_5;
    private PKMicView mic_6;
    private PKMicView mic_7;
    private PKMicView mic_8;
    /**
     * Key i holds mic_(i+1), so the loops in doInitViews and onClick can walk the seats by
     * position, always in seat order.
     */
    private SparseArray<PKMicView> sparseArray = new SparseArray<>(8);
    private TextView tv_sure;
    public TextView tv_pk_time;
    private RelativeLayout rl_pk_time;
    private LinearLayout ll_max_time;
    private LinearLayout ll_start_time;
    private LinearLayout ll_time_select;

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_left_max)
    ImageView iv_left_max;
    @BindView(R.id.iv_right_max)
    ImageView iv_right_max;

    @BindView(R.id.et_start_number)
    EditText et_start_number;
    @BindView(R.id.et_max_number)
    EditText et_max_number;

    /**
     * Root view kept from inflation, so doInitViews can look up the views that ButterKnife does
     * not bind.
     */
    View view;

    private Context mContext;

    public static RoomPkPersionFragment newInstance() {
        Bundle args = new Bundle();
        RoomPkPersionFragment fragment = new RoomPkPersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and ButterKnife binding must finish before doInitViews runs, because it reads
        // this.view and the bound arrows and edit fields.
        View view = inflater.inflate(R.layout.popup_pk_persion, container, false);
        this.view = view;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doInitViews() {

        mic_1 = view.findViewById(R.id.mic_1);
        mic_2 = view.findViewById(R.id.mic_2);
        mic_3 = view.findViewById(R.id.mic_3);
        mic_4 = view.findViewById(R.id.mic_4);
        mic_5 = view.findViewById(R.id.mic_5);
        mic_6 = view.findViewById(R.id.mic_6);
        mic_7 = view.findViewById(R.id.mic_7);
        mic_8 = view.findViewById(R.id.mic_8);
        tv_sure = view.findViewById(R.id.tv_sure);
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

        ll_start_time = view.findViewById(R.id.ll_start_time);
        ll_max_time = view.findViewById(R.id.ll_max_time);

        // subList(1, 9) takes indices 1 through 8 and skips index 0, so the manager's list must
        // hold at least nine entries or this throws IndexOutOfBoundsException.
        micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
        for (int i = 0; i < micStatusList.size(); i++) {
            // Each seat view gets the status at the same position; onClick later reads
            // status.select and status.seatId back from these views.
            sparseArray.get(i).setUserData(micStatusList.get(i),2);
        }
        tv_sure.setOnClickListener(this);
        // 默认要先查看该房间是否有进行中的pk

        List<SeatBean> pkSeatList = ((RoomPresenter) ((RoomActivity) getContext()).getPresenter()).pkSeatList;
        // pk becomes true as soon as one seat has a non-zero userId and a positive battleStatus; a
        // null or empty pkSeatList leaves pk false, which means create mode. getContext() must be
        // a RoomActivity whose presenter is a RoomPresenter, or the casts throw.
        boolean pk = false;
        if (pkSeatList != null && pkSeatList.size() > 0) {
            for (int i = 0; i < pkSeatList.size(); i++) {
                if (pkSeatList.get(i).userId != 0 && pkSeatList.get(i).battleStatus > 0) {
                    pk = true;
                    break;
                }
            }
        }


        // The input listeners are attached only in create mode. End mode uses INVISIBLE rather
        // than GONE, so the time rows keep their space in the layout.
        if (!pk) {
            rl_pk_time.setVisibility(View.GONE);
            tv_sure.setSelected(true);
            tv_sure.setText(getContext().getString(R.string.room_pk_create));
            setEditListener();
            ll_max_time.setVisibility(View.VISIBLE);
            ll_start_time.setVisibility(View.VISIBLE);
        } else {
            tv_sure.setSelected(false);
            tv_sure.setText(getContext().getString(R.string.room_pk_end));
            ll_max_time.setVisibility(View.INVISIBLE);
            ll_start_time.setVisibility(View.INVISIBLE);
        }
    }

    private void setEditListener() {
        // Moves the caret to the end of any prefilled text, so typing appends to it.
        if (!TextUtils.isEmpty(et_start_number.getText().toString())) {
            et_start_number.setSelection(et_start_number.getText().toString().length());
        }

        if (!TextUtils.isEmpty(et_max_number.getText().toString())) {
            et_max_number.setSelection(et_max_number.getText().toString().length());
            // The max minus arrow is dimmed when the field has prefilled text, whatever its value;
            // the watcher resets it on the next change.
            iv_left_max.setAlpha(0.5f);
        }

        et_start_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself instead of s, so the value seen is the current text even
                // after this watcher has rewritten it.
                String s1 = et_start_number.getText().toString();
                if (!TextUtils.isEmpty(s1)) {
                    // Example: typing "8" makes this call setText("5"), which fires the watcher
                    // again with "5". That inner pass leaves the text alone and dims the plus
                    // arrow. Typing "0" is replaced by "1" in the same way.
                    if (Integer.parseInt(s1) > 5) {
                        // 大于5 设置为5 吐司
                        et_start_number.setText("5");
                        et_start_number.setSelection(et_start_number.getText().length());
                        ToastUtil.show("起始时间1-5分钟");
                    } else if (Integer.parseInt(s1) < 1) {
                        // 小于1 设置为1 吐司
                        et_start_number.setText("1");
                        et_start_number.setSelection(et_start_number.getText().length());
                        ToastUtil.show("起始时间1-5分钟");
                    }
                }

                // An empty field counts as 1 here only for the arrow states: the minus arrow is
                // dimmed and the plus arrow is shown at full alpha, while the text stays empty.
                if (TextUtils.isEmpty(s1)) {
                    s1 = "1";
                }
                if (!TextUtils.isEmpty(s1) && Integer.parseInt(s1) == 1 ) {
                    iv_left.setAlpha(0.5f);
                } else {
                    iv_left.setAlpha(1f);
                }
                if (!TextUtils.isEmpty(s1) && Integer.parseInt(s1) == 5) {
                    iv_right.setAlpha(0.5f);
                } else {
                    iv_right.setAlpha(1f);
                }
                if (!TextUtils.isEmpty(et_start_number.getText().toString())) {
                    // The field may have been clamped above, so the caret goes to the end of its
                    // current text.
                    et_start_number.setSelection(et_start_number.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        et_max_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The max field is not clamped while typing. Only its arrows are dimmed, at 5 and
                // at 99, and an empty field counts as 5 for that.
                String s1 = et_max_number.getText().toString();

                if (TextUtils.isEmpty(s1)) {
                    s1 = "5";
                }
                if (!TextUtils.isEmpty(s1) && Integer.parseInt(s1) == 5 ) {
                    iv_left_max.setAlpha(0.5f);
                } else {
                    iv_left_max.setAlpha(1f);
                }
                if (!TextUtils.isEmpty(s1) && Integer.parseInt(s1) == 99) {
                    iv_right_max.setAlpha(0.5f);
                } else {
                    iv_right_max.setAlpha(1f);
                }
                if (!TextUtils.isEmpty(et_max_number.getText().toString())) {
                    // s1 is replaced only when the field is empty, so whenever this branch runs
                    // its length equals the field's text length.
                    et_max_number.setSelection(s1.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_right_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus for max: an empty field counts as 0 and becomes 1. Past 99 the step is
                // undone, so 99 stays 99 (99 → 100 → 99).
                int i = Integer.parseInt(TextUtils.isEmpty(et_max_number.getText().toString()) ? "0" : et_max_number.getText().toString()) + 1;
                if (i > 99) {
                    i-=1;
                }
                et_max_number.setText(i + "");
            }
        });

        iv_left_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus for max: a result below 5 is stepped back up by one, so 5 stays 5 (5 → 4 →
                // 5).
                int i = Integer.parseInt(TextUtils.isEmpty(et_max_number.getText().toString()) ? "0" : et_max_number.getText().toString()) - 1;
                if (i < 5) {
                    i +=1;
                }
                et_max_number.setText(i + "");
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus for start: an empty field becomes 1, and 5 stays 5 (5 → 6 → 5). setText
                // also fires the watcher, which updates the arrow alphas.
                int i = Integer.parseInt(TextUtils.isEmpty(et_start_number.getText().toString()) ? "0" : et_start_number.getText().toString()) + 1;
                if (i > 5) {
                    i-=1;
                }
                et_start_number.setText(i + "");
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Minus for start: a result below 1 is stepped back up by one, so 1 stays 1 (1 → 0
                // → 1).
                int i = Integer.parseInt(TextUtils.isEmpty(et_start_number.getText().toString()) ? "0" : et_start_number.getText().toString()) - 1;
                if (i < 1) {
                    i+=1;
                }
                et_start_number.setText(i + "");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The selected state of tv_sure, set in doInitViews, decides whether the button creates a
        // PK or ends the running one.
        if (v.getId() == R.id.tv_sure) {
            if (tv_sure.isSelected()) {
                // 创建pk
                List<Integer> list = new ArrayList<>();
                // Collects the seatId of each selected seat view in key order, parsing it from
                // String to int.
                for (int i = 0; i < sparseArray.size(); i++) {
                    if (sparseArray.get(i).status.select) {
                        list.add(Integer.parseInt(sparseArray.get(i).status.seatId));
                    }
                }
                // An empty selection stops here with a toast; any non-empty list goes on to the
                // time checks.
                if (list.size() == 0) {
                    ToastUtil.show("至少4人方可开启Pk");

                } else {
                    String startNumber = et_start_number.getText().toString();

                    String endNumber = et_max_number.getText().toString();

                    // The start field is already clamped to 1–5 by its watcher, so only emptiness
                    // is checked here. The max value is rejected when it is below 5.
                    if (TextUtils.isEmpty(startNumber)) {
                        ToastUtil.show("请选择Pk起始时间");
                    } else if (TextUtils.isEmpty(endNumber)) {
                        ToastUtil.show("请选择Pk最大时间");
                    } else if (Integer.parseInt(endNumber) < 5) {
                        ToastUtil.show("最大时间5-99分钟");
                    } else{
                        createPk(list);
                    }
                }
            } else {
                endPk();
            }
        }
    }

    /**
     * Ends the room's current PK by posting the user id and room id, with the progress view shown
     * until the callback runs.
     */
    private void endPk() {
        ((RoomActivity) getContext()).showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example/voiceApi/battle/finish_mic", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String entity) {
                // The callback may run off the UI thread, hence runOnUiThread. The getContext()
                // check skips the work once the fragment is detached.
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ((RoomActivity) getContext()).hidePkPopup();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            // On error code 2013 the presenter reloads the PK details before the
                            // message is shown.
                            if (code == 2013) {
                                ((RoomActivity) getContext()).getPresenter().findPkDetail();
                            }
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a PK with the chosen seats. The seat list is copied into an Integer array for the
     * request body.
     */
    private void createPk(List<Integer> list) {
        ((RoomActivity) getContext()).showProgress();
        Integer[] backs = new Integer[list.size()];
        for (int i = 0; i < list.size(); i++) {
            backs[i] = list.get(i);
        }
        // Minutes become seconds: a start of 3 and a max of 10 are sent as 180 and 600. Both
        // fields are parsed again here, so they must be non-empty, which onClick has already
        // checked.
        HttpUtil.doPost("https://api.example/voiceApi/battle/create_mic", JsonUtil.getJson(new HttpRequestCreatePk(NewRoomManager.getInstance().getRoomId(), UserCache.userId, Integer.parseInt(et_start_number.getText().toString()) * 60, Integer.parseInt(et_max_number.getText().toString()) * 60, backs)), new BaseStringCallback() {
            @Override
            public void onSuccess(String entity) {
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ((RoomActivity) getContext()).hidePkPopup();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only a toast is shown; the popup stays open, so the user can change
                // the inputs and try again.
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}

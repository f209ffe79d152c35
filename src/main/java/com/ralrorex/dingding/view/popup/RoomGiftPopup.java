/*
 * Runs the gift-sending popup for a voice room. It asks the presenter for gift categories and
 * appends a package tab with id 0 at the end. It then builds one RoomGiftFragment per category and
 * swaps them in the host activity's fragment manager as tabs are tapped. Gift choices arrive as
 * GiftSelectEvent over EventBus, which sets currentGift and the count field, and a text watcher on
 * that field clamps the count and recomputes the charm total. Recipients are either the single
 * seat given to the constructor or setViewData, or positions picked in a horizontal mic list;
 * sendGift turns them into a RoomGiveGiftWriteBean for the presenter, whose View callbacks refresh
 * balances and package contents. The static canSwithType gate blocks tab switching until a
 * fragment's show pass has run.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.GiftNumSelectorDialog;
import com.ralrorex.dingding.dialog.TipWithGrayDialog;
import com.ralrorex.dingding.event.GiftCancelSelectEvent;
import com.ralrorex.dingding.event.GiftSelectEvent;
import com.ralrorex.dingding.fragment.RoomGiftFragment;
import com.ralrorex.dingding.fragment.RoomGiftListFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.GiftType;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomGiftMicAdapter;
import com.ralrorex.dingding.module.room.adapter.RoomGiftTypeAdapter;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.ralrorex.dingding.network.bean.RoomGiveGiftBean;
import com.ralrorex.dingding.network.bean.RoomGiveGiftWriteBean;
import com.ralrorex.dingding.network.bean.RoomMaster;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.contract.RoomGiftPopupContract;
import com.ralrorex.dingding.view.popup.presenter.RoomGiftPopupPresenter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class RoomGiftPopup extends BasePopupWindow implements RoomGiftPopupContract.View, View.OnClickListener {

    private int mPitch;
    private ImageView mIvIcon, mIvLeft, mIvRight, iv_intro, iv_blank, iv_gift_detail;
    private Button iv_user;

    private TextView mTvName, tv_type, tv_dou, tv_fragment_price;
    private TextView mTvGold, tv_meili, mTvDiamond;
    private TextView mTvGiftNumber, tv_send, tv_gift_detail_title, tv_gift_detail_desc, tv_gift_send_single;
    private LinearLayout mLlGift, mLlDiamondAdd, ll_bottom_gift, ll_fragment_gift, ll_meili;
    private LinearLayout ll_fragment, ll_gift_bottom;
    private RecyclerView rv_gift_type, rv_mic;
    private RelativeLayout rl_mics, rl_gift_detail;

    /**
     * Holds the same activity as mActivity; getActivity returns this one, and the fragment
     * transactions cast mActivity.
     */
    private Activity mContext;
    private RoomGiftPopupPresenter mPresenter;
    private GiftNumSelectorDialog mGiftNumSelectorDialog;


    /**
     * Working copy of the count used by the minus and plus buttons; each click re-parses it from
     * mTvGiftNumber, so the text field stays the source of truth.
     */
    private int mNumber = 1;

    /**
     * One RoomGiftFragment per giftTypeList entry at the same index; refreshGiftType rebuilds it
     * and showFragment and hideAllFragment walk it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the highlighted tab; comparing it with datas.size() - 1 detects the last tab, which
     * is the package tab that refreshGiftType appends with id 0.
     */
    int currentTypeIndex = 0;
    RoomGiftTypeAdapter roomGiftTypeAdapter;
    /**
     * Gift picked in the visible tab; showFragment and onDismiss set it back to null, so a gift
     * must be chosen again after each tab switch or reopen before sending.
     */
    private RoomGiftListBean.DataBean currentGift;
    /**
     * The same list object is handed to roomGiftTypeAdapter, so refreshGiftType fills it in place
     * and then only needs notifyDataSetChanged.
     */
    List<GiftType> giftTypeList = new ArrayList<>();
    /**
     * Per-tab flag, "0" until that tab's fragment has been added to the fragment manager and "1"
     * afterwards; showFragment reads it to choose between adding and showing.
     */
    private List<String> mStringList = new ArrayList<>();
    private RoomGiftMicAdapter mRoomGiftMicAdapter;
    /**
     * Recipient ids for the send in progress; sendGift rebuilds it on every call and onDismiss
     * clears it.
     */
    List<Integer> receiveUserIds;
    private String mToken, mUserId;
    private Activity mActivity;
    private RoomUserInfo mDataBean;
    private String mRoomId;
    /**
     * When non-null the popup sends to this one user and hides the mic picker; when null the
     * picker in rl_mics is used.
     */
    public RoomUserInfo mSeatListBean;
    /**
     * Index last passed to showFragment, or -1 before categories load, in which case
     * giftNumberEvent's lookup throws and the catch drops the event.
     */
    private int currentTab = -1;

    /**
     * Static, so the flag is shared by every popup instance; tab taps are ignored while it is
     * false, and showFragment sets it true only on its show branch.
     */
    public static boolean canSwithType = false;

    public onListener onListener;
    boolean sendAllPackage = false;
    /**
     * Bound to the looper of the thread that builds the popup; used for the 10 ms re-show in
     * showFragment and the 500 ms delay in showLuckyTab.
     */
    private Handler mHandler = new Handler();

    public RoomGiftPopup(@NonNull Activity context, String roomId, RoomUserInfo diamond) {
        super(context);
        mActivity = context;
        mContext = context;
        mSeatListBean = diamond;
        mRoomId = roomId;
        // Any exception thrown while binding views is printed and swallowed, so the popup object
        // is still created.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_gift);
    }


    /**
     * Registration here is paired with unregistering in onDestroy; the static gate is also closed
     * so the new popup cannot switch tabs before its first fragment is shown.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        EventBus.getDefault().register(this);
        canSwithType = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setListener(onListener onListener) {
        this.onListener = onListener;
    }


    /**
     * Order matters: views are bound and the presenter is created before setViewData, which reads
     * roomGiftTypeAdapter and calls the presenter, and before the category request whose reply
     * lands in refreshGiftType.
     */
    private void initViews() {
        mIvIcon = findViewById(R.id.ic_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvGold = findViewById(R.id.tv_gold);
        ll_fragment = findViewById(R.id.ll_fragment);
        ll_bottom_gift = findViewById(R.id.ll_bottom_gift);
        ll_fragment_gift = findViewById(R.id.ll_fragment_gift);
        tv_dou = findViewById(R.id.tv_dou);
        iv_blank = findViewById(R.id.iv_blank);
        mTvDiamond = findViewById(R.id.tv_diamond);
        mLlDiamondAdd = findViewById(R.id.ll_diamond_add);
        mTvGiftNumber = findViewById(R.id.tv_gift_number2);
        rv_gift_type = findViewById(R.id.rv_gift_type);
        tv_fragment_price = findViewById(R.id.tv_fragment_price);
        mIvRight = findViewById(R.id.iv_right);
        mIvLeft = findViewById(R.id.iv_left);
        mLlGift = findViewById(R.id.ll_gift);
        tv_type = findViewById(R.id.tv_type);
        ll_meili = findViewById(R.id.ll_meili);
        tv_meili = findViewById(R.id.tv_meili);
        rv_mic = findViewById(R.id.rv_mic);
        rl_mics = findViewById(R.id.rl_mics);
        iv_intro = findViewById(R.id.iv_intro);
        ll_gift_bottom = findViewById(R.id.ll_gift_bottom);
        tv_gift_send_single = findViewById(R.id.tv_gift_send_single);
        tv_send = findViewById(R.id.tv_send);
        rl_gift_detail = findViewById(R.id.rl_gift_detail);
        tv_gift_detail_title = findViewById(R.id.tv_gift_detail_title);
        tv_gift_detail_desc = findViewById(R.id.tv_gift_detail_desc);
        iv_gift_detail = findViewById(R.id.iv_gift_detail);
        // Token and user id are read once here, and every presenter call and send bean reuses
        // these cached values.
        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");

        mLlDiamondAdd.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        mTvGiftNumber.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        ll_fragment_gift.setOnClickListener(this);
        tv_gift_send_single.setOnClickListener(this);
        rl_gift_detail.setVisibility(View.GONE);
        mPresenter = new RoomGiftPopupPresenter(this);

        // Starts hidden; tab taps make it visible only for the category whose id is 36.
        iv_intro.setVisibility(View.INVISIBLE);

        roomGiftTypeAdapter = new RoomGiftTypeAdapter((AppCompatActivity) mActivity, giftTypeList);
        rv_gift_type.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_gift_type.setAdapter(roomGiftTypeAdapter);
        roomGiftTypeAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Taps on the current tab, or any tap while the gate is closed, change nothing.
                if (currentTypeIndex == position || !canSwithType) {
                    return;
                }
                // Closes the gate before switching; showFragment opens it again when it reaches
                // its show branch for the new tab.
                canSwithType = false;
                roomGiftTypeAdapter.selectIndex = position;
                // Both the old and the new row are redrawn so the highlight moves from one to the
                // other.
                roomGiftTypeAdapter.notifyItemChanged(currentTypeIndex);
                roomGiftTypeAdapter.notifyItemChanged(position);
                // Hiding every fragment first leaves only the chosen category visible once
                // showFragment runs.
                hideAllFragment();
                showFragment(mFragments.get(position), position);
                if (giftTypeList.get(position).id == 36) {
                    iv_intro.setVisibility(View.VISIBLE);
                } else {
                    iv_intro.setVisibility(View.GONE);
                }
                currentTypeIndex = position;
                // The single-send button and the alternate send label appear only on the last
                // (package) tab while a single seat is targeted; for example, with four server
                // categories the package tab has index 4 and datas.size() - 1 is 4.
                tv_gift_send_single.setVisibility(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? View.VISIBLE : View.GONE);
                tv_send.setText(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? "一键全送" : "赠送");
                // The recipient header depends on the tab, so it is re-evaluated after
                // currentTypeIndex changes.
                setGuardUserData();
                // The category with id 61 swaps the normal send bar for the exchange bar that
                // shows a fragment price.
                if (giftTypeList.get(position).id == 61) {
                    ll_bottom_gift.setVisibility(View.GONE);
                    ll_fragment.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom_gift.setVisibility(View.VISIBLE);
                    ll_fragment.setVisibility(View.GONE);
                }
            }
        });
        // Renders the initial recipient state before any category is loaded, then asks for
        // categories asynchronously.
        setViewData(mSeatListBean);
        mPresenter.roomGiftType();

        // Fires for every change to the count, whether it comes from the plus and minus buttons,
        // the selector dialog or a GiftSelectEvent.
        mTvGiftNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, which showFragment and onDismiss set, skips both the clamp and the
                // charm update.
                if (!TextUtils.isEmpty(mTvGiftNumber.getText().toString())) {
                    int intPut = Integer.parseInt(mTvGiftNumber.getText().toString());
                    if (currentGift != null) {
                        // For a gift with knapsack type 1 the count cannot exceed the owned
                        // quantity; writing the clamped text re-enters this watcher, which then
                        // computes the charm. For example, owning 3 and typing 10 rewrites the
                        // field to 3.
                        if (currentGift.getKnapsackType() == 1) {
                            if (currentGift.getGiftNum() < intPut) {
                                int num = currentGift.getGiftNum();
                                mTvGiftNumber.setText("" + num);
                                return;
                            }
                        }
                        ll_meili.setVisibility(View.VISIBLE);
                        // Charm total is the per-gift charm times the count; a charm of 5 with a
                        // count of 4 shows "+20", and a zero or negative charm gets no plus sign.
                        int value = currentGift.getCharmValue() * intPut;
                        tv_meili.setText("" + (currentGift.getCharmValue() > 0 ? "+" : "") + value);
                    } else {
                        ll_meili.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * In a room of type 41 whose current tab has id 53, the header shows entry 0 of
     * NewRoomManager's mic list as the recipient; otherwise it shows the single seat or a count of
     * the picked mic positions.
     */
    public void setGuardUserData() {
        if (giftTypeList.size() > 0 && NewRoomManager.getInstance().getCurrentRoomInfo() != null && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41
                && giftTypeList.get(currentTypeIndex).id == 53) {
            // The picker is hidden on this path; INVISIBLE keeps its space when no single seat is
            // set, GONE removes it when one is.
            rl_mics.setVisibility(mSeatListBean == null ? View.INVISIBLE : View.GONE);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);

            // If entry 0 has no nickname, the name is cleared and a transparent image is loaded in
            // place of an avatar.
            if (!TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).nickName)) {
                mTvName.setText(NewRoomManager.getInstance().micStatusList.get(0).nickName);
                mTvName.setTextColor(Color.parseColor("#FF01B4FF"));
                ImageLoad.loadImageCircle(mContext, NewRoomManager.getInstance().micStatusList.get(0).thumbIconUrl, mIvIcon);
            } else {
                mTvName.setText("");
                ImageLoad.loadImageCircle(mContext, R.color.transparent, mIvIcon);
            }
            tv_gift_send_single.setVisibility(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? View.VISIBLE : View.GONE);
            tv_send.setText(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? getContext().getString(R.string.room_gift_all) : getContext().getString(R.string.room_gift4));
        } else {
            if (mSeatListBean != null) {
                rl_mics.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.VISIBLE);
                mTvName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mSeatListBean.getNickName())) {
                    mTvName.setText(mSeatListBean.getNickName());
                    mTvName.setTextColor(Color.parseColor("#FF01B4FF"));
                    ImageLoad.loadImageCircle(mContext, mSeatListBean.getThumbIconUrl(), mIvIcon);
                }
                tv_gift_send_single.setVisibility(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? View.VISIBLE : View.GONE);
                tv_send.setText(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? getContext().getString(R.string.room_gift_all) : getContext().getString(R.string.room_gift4));
            } else {
                // With no single seat the picker is shown and the header summarises how many
                // positions are picked.
                rl_mics.setVisibility(View.VISIBLE);
                setSendAllPeople();
            }
        }
    }

    /**
     * Every category fragment posts these events; only those whose type equals the visible tab's
     * id are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftNumberEvent(GiftSelectEvent event) {
        try {
            if (event.type == giftTypeList.get(currentTab).id) {
                ll_meili.setVisibility(View.VISIBLE);
                tv_meili.setText("" + (event.dataBean.getCharmValue() > 0 ? "+" : "") + event.dataBean.getCharmValue());
                currentGift = event.dataBean;
                // On the exchange tab only the fragment price is updated; otherwise the count is
                // written, which runs the watcher, and the detail card is refreshed.
                if (ll_fragment.getVisibility() == View.VISIBLE) {
                    tv_fragment_price.setText("" + currentGift.getFragmentPrice());
                } else {
                    mTvGiftNumber.setText(String.valueOf(event.number));
                    showGiftDetail(event.dataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGiftDetail(RoomGiftListBean.DataBean dataBean) {
        // The detail card appears only when the gift has a non-empty introduction; otherwise it is
        // hidden.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getIntroduce())) {
            rl_gift_detail.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, dataBean.getGiftUrl(), iv_gift_detail);
            tv_gift_detail_title.setText(dataBean.getGiftName());
            tv_gift_detail_desc.setText(dataBean.getIntroduce());
        } else {
            rl_gift_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the target and lays out the bottom area to match: 45 dp with a single seat, 91 dp
     * when the mic picker is shown.
     */
    public void setViewData(RoomUserInfo bean) {
        mSeatListBean = bean;
        ViewGroup.LayoutParams params = ll_gift_bottom.getLayoutParams();
        params.height = PXUtil.dip2px(91);
        if (bean != null) {
            params.height = PXUtil.dip2px(45);
            rl_mics.setVisibility(View.GONE);
            mIvIcon.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getNickName())) {
                mTvName.setText(bean.getNickName());
                mTvName.setTextColor(Color.parseColor("#FF01B4FF"));
                ImageLoad.loadImageCircle(mContext, bean.getThumbIconUrl(), mIvIcon);
            }
            tv_gift_send_single.setVisibility(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? View.VISIBLE : View.GONE);
            tv_send.setText(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? getContext().getString(R.string.room_gift_all) : getContext().getString(R.string.room_gift4));
        } else {
            tv_gift_send_single.setVisibility(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? View.VISIBLE : View.GONE);
            tv_send.setText(currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null ? getContext().getString(R.string.room_gift_all) : getContext().getString(R.string.room_gift4));
            mIvIcon.setVisibility(View.GONE);
            mTvName.setTextColor(Color.parseColor("#FFFFFF"));
            rl_mics.setVisibility(View.VISIBLE);
            // Rebuilt on each call: when the room's isGame is 0 and a room master exists, the
            // master is placed at position 0, so NewRoomManager's entry 0 shows at picker position
            // 1.
            micStatusList = new ArrayList<>();
            if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 0) {
                MicStatus micStatus = new MicStatus();
                RoomMaster roomMaster = NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster();
                if (roomMaster != null) {
                    micStatus.userId = "" + roomMaster.getUserId();
                    micStatus.nickName = roomMaster.getNickName();
                    micStatus.thumbIconUrl = roomMaster.getThumbIconUrl();
                    micStatus.sex = roomMaster.getSex();
                    micStatusList.add(micStatus);
                }
            }
            micStatusList.addAll(NewRoomManager.getInstance().micStatusList);
            mRoomGiftMicAdapter = new RoomGiftMicAdapter((AppCompatActivity) getActivity(), micStatusList);
            // Selections are keyed by the picker position as a string, such as "2"; a fresh
            // adapter starts with none picked.
            mRoomGiftMicAdapter.selectMap.clear();
            rv_mic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_mic.setAdapter(mRoomGiftMicAdapter);
            setSendAllPeople();
            mRoomGiftMicAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    // Seats with a null or "0" user id cannot be picked.
                    if (micStatusList.get(position).userId == null || micStatusList.get(position).userId.equals("0")) {
                        return;
                    }
                    // A tap toggles the position in and out of the selection, and the header count
                    // is then refreshed.
                    if (mRoomGiftMicAdapter.selectMap.containsKey("" + position)) {
                        mRoomGiftMicAdapter.selectMap.remove("" + position);
                    } else {
                        mRoomGiftMicAdapter.selectMap.put("" + position, "true");
                    }
                    mRoomGiftMicAdapter.notifyItemChanged(position);
                    setSendAllPeople();
                }
            });

        }
        ll_gift_bottom.setLayoutParams(params);
        // Balances are reloaded every time the target changes.
        getUserData();
    }

    public void getUserData() {
        // The result arrives in personCenterSuccess or personCenterFail.
        mPresenter.personCenter(mToken, mUserId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_intro:
                // Debounces rapid taps; the same guard wraps most actions below.
                if (StringUtils.isNotFastClick()) {
                    BrowserActivity.start(getActivity(), Constant.ROOMLUCKYURL);
                }
                break;
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.ll_diamond_add:
                if (StringUtils.isNotFastClick()) {
                    // The popup is dismissed before the RoomActivity is asked to show its own
                    // popup through showCrashPopup.
                    dismiss();
                    if (getActivity() != null && getActivity() instanceof RoomActivity) {
                        ((RoomActivity) getActivity()).showCrashPopup();
                    }
                }
                break;
            case R.id.iv_left:
                // Counts down to a minimum of 1; reaching 1 dims the button to 0.7 alpha. For
                // example, 2 becomes 1 and the button dims, while a further tap does nothing.
                if (currentGift != null) {
                    mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                    if (mNumber <= 1) {
                        return;
                    } else {
                        mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                        mNumber--;
                        if (mNumber <= 1) {
                            mIvLeft.setAlpha(0.7f);
                        } else {
                            mIvLeft.setAlpha(1.0f);
                        }
                        mTvGiftNumber.setText("" + (mNumber));
                    }
                }
                break;
            case R.id.iv_right:
                if (StringUtils.isNotFastClick()) {
                    if (currentGift != null) {
                        mNumber = Integer.parseInt(mTvGiftNumber.getText().toString());
                        // The cap is the gift's getNum() when its gift type is 1, otherwise 99998;
                        // the count is raised by one only while it does not exceed that cap.
                        int max = currentGift.getGiftType() == 1 ? currentGift.getNum() : 99998;
                        if (mNumber > max) {
                            mIvRight.setAlpha(0.7f);
                        } else {
                            mIvRight.setAlpha(1.0f);
                            ++mNumber;
                            mTvGiftNumber.setText("" + (mNumber));
                        }
                    }
                }
                break;
            // The selector dialog is given the count TextView, so any count it writes back passes
            // through the watcher's clamp.
            case R.id.tv_gift_number2:
                if (StringUtils.isNotFastClick()) {
                    if (currentGift != null) {
                        showGiftNumDialog(currentGift);
                    }
                }
                break;
            case R.id.tv_type:
                if (StringUtils.isNotFastClick()) {
                    // Picks every occupied seat in the picker; positions that are already picked
                    // are left as they are, and empty seats are skipped.
                    for (int i = 0; i < micStatusList.size(); i++) {
                        if (!TextUtils.isEmpty(micStatusList.get(i).userId) && !micStatusList.get(i).userId.equals("0")) {
                            if (!mRoomGiftMicAdapter.selectMap.containsKey("" + i)) {
                                mRoomGiftMicAdapter.selectMap.put("" + i, "true");
                                mRoomGiftMicAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                    setSendAllPeople();
                }
                break;
            // Exchange requires a selected gift; after confirmation the presenter exchanges
            // fragments for it using the gift code.
            case R.id.ll_fragment_gift://fragment兑换
                if (StringUtils.isNotFastClick()) {
                    if (currentGift == null) {
                        ToastUtil.show("请选择要兑换的礼物");
                        return;
                    }
                    ConfirmNoTitleDialog confirmWithGrayDialog = new ConfirmNoTitleDialog(getContext());
                    confirmWithGrayDialog.show(R.id.dialog_bind, "确认消耗" + currentGift.getFragmentPrice() + "个碎片进行兑换吗?", null, null, null);
                    confirmWithGrayDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int id, Object obj) {
                            mPresenter.roomFragmentExcharge(currentGift.getGiftCode());
                        }

                        @Override
                        public void cancel(int id, Object obj) {

                        }
                    });
                }
                break;
            case R.id.tv_gift_send_single://单独送
                if (StringUtils.isNotFastClick()) {
                    sendGift();
                }
                break;
            case R.id.ll_gift:
                if (StringUtils.isNotFastClick()) {
                    // On the package tab with a single seat the main button sends the whole
                    // package after a confirmation, provided the package fragment holds at least
                    // one inner fragment; any other case sends the current gift.
                    if (currentTypeIndex == roomGiftTypeAdapter.datas.size() - 1 && mSeatListBean != null) {
                        //全送
                        if (((RoomGiftFragment) mFragments.get(currentTypeIndex)).mFragments.size() > 0) {
                            ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
                            confirmDialog.show(R.id.dialog_bind, getContext().getString(R.string.room_gift_all_confirm), null, null, null);
                            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int id, Object obj) {
                                    sendAllPackage();
                                }

                                @Override
                                public void cancel(int id, Object obj) {

                                }
                            });
                        } else {
                            ToastUtil.show(getContext().getString(R.string.room_gift_all_fail));
                        }
                    } else {
                        //单送
                        sendGift();
                    }
                }
                break;
        }
    }

    /**
     * Posts the current user, the seat's user id and the room id; the callbacks hand their work to
     * the UI thread through runOnUiThread before touching views.
     */
    private void sendAllPackage() {
        sendAllPackage = true;
        ((RoomActivity) getContext()).showProgress();
        JsonObject jsonObject = new JsonObject();
        // UserCache.userId must be a numeric string, because Integer.valueOf throws otherwise.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("receiveUserId", mSeatListBean.userId);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example/voiceApi/gift/emptyUserKnapsack", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        // On success balances are reloaded, the package tab's data is refetched if
                        // a gift was selected there, and the popup closes.
                        getUserData();
                        if (currentGift != null) {
                            if (giftTypeList.get(currentTypeIndex).id == 0) {
                                ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
                            }
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(int code, String errorStr) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorStr);
                        ((RoomActivity) getContext()).hideProgress();
                    }
                });
            }
        });
    }

    /**
     * Several recipients have no single avatar, so the icon is hidden and the name line shows the
     * count of picked positions followed by a text suffix, or goes invisible when none are picked.
     */
    private void setSendAllPeople() {
        mIvIcon.setVisibility(View.GONE);
        if (mRoomGiftMicAdapter.selectMap.size() > 0) {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(mRoomGiftMicAdapter.selectMap.size() + getContext().getString(R.string.room_gift_man));
        } else {
            mTvName.setVisibility(View.INVISIBLE);
        }
    }

    public void sendGift(RoomGiveGiftWriteBean bean) {
        this.giveGiftWriteBean = giveGiftWriteBean;
        // Sends a bean prepared by the caller directly, skipping the recipient and count logic of
        // the overload below.
        mPresenter.roomGiveGift(mToken, bean);
    }

    RoomGiveGiftBean.DataBean giveGiftWriteBean;

    /**
     * Builds the send request from the selected gift, the count text and the recipients chosen for
     * the current mode, then hands it to the presenter.
     */
    public void sendGift() {
        if (currentGift == null) {
            ToastUtil.show(getContext().getString(R.string.room_gift_select));
            return;
        }
        receiveUserIds = new ArrayList<>();
        List<MicStatus> micStatusArr = new ArrayList<>();
        RoomGiveGiftWriteBean bean = new RoomGiveGiftWriteBean();
        // Knapsack type 1 marks a gift sent from the package tab, whose id is 0; every other tab
        // sends type 2.
        bean.setKnapsackType(currentGift != null && giftTypeList.get(currentTypeIndex).id == 0 ? 1 : 2);
        bean.setGiftId(currentGift.getGiftId());
        // The count is sent as the raw text of the count field.
        bean.setGiftNum(mTvGiftNumber.getText().toString());
        if (!TextUtils.isEmpty(mRoomId)) {
            bean.setRoomId(mRoomId);
        }
        bean.setUserId(mUserId);
        currentGift.getGiftUrl();
        currentGift.getDynamicPicture();
        // In a room of type 41 on the tab with id 53, the only recipient is mic entry 0, and
        // sending is refused when NewRoomManager reports no host.
        if (NewRoomManager.getInstance().getCurrentRoomInfo() != null && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41
                && giftTypeList.get(currentTypeIndex).id == 53) {
            //守护礼物
            if (NewRoomManager.getInstance().isHostEmpty()) {
                ToastUtil.show("当前没有主播,不能赠送守护礼物");
                return;
            }
            receiveUserIds.add(Integer.parseInt(NewRoomManager.getInstance().micStatusList.get(0).userId));
            MicStatus micStatus = new MicStatus();
            micStatus.userId = NewRoomManager.getInstance().micStatusList.get(0).userId;
            micStatus.nickName = NewRoomManager.getInstance().micStatusList.get(0).nickName;
            micStatus.sex = NewRoomManager.getInstance().micStatusList.get(0).sex;
            micStatus.thumbIconUrl = NewRoomManager.getInstance().micStatusList.get(0).thumbIconUrl;
            micStatusArr.add(micStatus);
        } else {
            //普通礼物
            if (mSeatListBean != null) {
                // With a single seat, that seat's user id is the only recipient.
                receiveUserIds.add(Integer.parseInt(mSeatListBean.getUserId()));
                MicStatus micStatus = new MicStatus();
                micStatus.userId = mSeatListBean.getUserId();
                micStatus.nickName = mSeatListBean.nickName;
                micStatus.sex = mSeatListBean.sex;
                micStatus.thumbIconUrl = mSeatListBean.thumbIconUrl;
                micStatusArr.add(micStatus);
            } else {
                if (mRoomGiftMicAdapter.selectMap != null && mRoomGiftMicAdapter.selectMap.size() > 0) {
                    // Each key is a picker position, so it indexes micStatusList, which may be
                    // offset by the prepended room master.
                    Iterator iterator = mRoomGiftMicAdapter.selectMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        int index = Integer.parseInt(key);
                        if (!TextUtils.isEmpty(mRoomGiftMicAdapter.selectMap.get(key)) && mRoomGiftMicAdapter.selectMap.get(key).equals("true")) {
                            receiveUserIds.add(Integer.parseInt(micStatusList.get(index).userId));
                            micStatusArr.add(micStatusList.get(index));
                        }
                    }
                }
            }
        }
        // With no recipient a toast is shown and nothing is sent.
        if (receiveUserIds.size() == 0) {
            ToastUtil.show(getContext().getString(R.string.room_gift_man_who));
            return;
        }
        bean.setReceiveUserIds(receiveUserIds);
        if (giftTypeList.size() > 0 && giftTypeList.get(currentTypeIndex).id != 36) {
            // Every tab except id 36 gets a continuous flag of the form userId_to_giftId_ followed
            // by the current time in milliseconds; user 12 sending gift 7 gives a flag starting
            // "12_to_7_".
            bean.setContinuousFlag(bean.getUserId() + "_to_" + bean.getGiftId() + "_" + new Date().getTime());
        }
        mPresenter.roomGiveGift(mToken, bean);
    }

    private void showGiftNumDialog(final RoomGiftListBean.DataBean mItemBean) {
        mGiftNumSelectorDialog = new GiftNumSelectorDialog(mContext);
        mGiftNumSelectorDialog.show(mItemBean, mTvGiftNumber);
    }

    @Override
    public void personCenterSuccess(PersonCenterBean personCenterBean) {
        // The fragment balance goes into mTvGold, next to the diamond and bean balances.
        mTvGold.setText(personCenterBean.getFragment() + "");
        mTvDiamond.setText(personCenterBean.getDiamond() + "");
        tv_dou.setText(personCenterBean.getBeansCoin() + "");
    }

    @Override
    public void personCenterFail(String msg) {
        showToast(msg);
    }

    /**
     * Notifies the listener with the sent bean and reloads balances; on the package tab the list
     * is refetched because owned counts have changed.
     */
    @Override
    public void roomGiveGiftSuccess(RoomGiveGiftWriteBean bean) {
        if (onListener != null) {
            onListener.giveGiftNotify(bean);
        }
        getUserData();
        if (currentGift != null) {
            if (giftTypeList.get(currentTypeIndex).id == 0) {
                ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
            }
        }
    }

    @Override
    public void roomGiveGiftFail(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Replaces the tab data with the server categories plus a package tab with id 0 appended last,
     * creates one fragment per entry and shows the first.
     */
    @Override
    public void refreshGiftType(List<GiftType> giftLists) {
        try {
            giftTypeList.clear();
            giftTypeList.addAll(giftLists);
            GiftType giftType = new GiftType();
            giftType.name = getContext().getString(R.string.room_gift_package);
            giftType.id = 0;
            giftTypeList.add(giftType);
            mFragments.clear();
            mFragments = new ArrayList<>();
            for (int i = 0; i < giftTypeList.size(); i++) {
                RoomGiftFragment giftFragment = RoomGiftFragment.newInstance(giftTypeList.get(i).id);
                mFragments.add(giftFragment);
                // Each new tab starts flagged "0", so its first showFragment call adds it to the
                // fragment manager.
                mStringList.add("0");
            }
            // Position 0 goes through the add branch, which skips the delayed second pass for
            // index 0, so this path leaves canSwithType false.
            showFragment(mFragments.get(0), 0);
            roomGiftTypeAdapter.notifyDataSetChanged();
            if (giftTypeList.get(0).id == 53 && NewRoomManager.getInstance().getCurrentRoomInfo() != null && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41
                    && giftTypeList.get(0).id == 53) {
                // Sets the host header when the first category is id 53 in a room of type 41.
                setGuardUserData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConfirmVipOpen(String msg) {
        // The message argument is not shown; a fixed string resource is displayed instead.
        try {
            TipWithGrayDialog tipWithGrayDialog = new TipWithGrayDialog(getContext());
            String content = getContext().getString(R.string.room_gift_package_need);
            tipWithGrayDialog.show(R.id.dialog_user, content, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideGiftAgain() {
        // Hides the RoomActivity's rl_lian_song view if it is visible and clears that activity's
        // isShow flag to match.
        if (getContext() != null && getContext() instanceof RoomActivity) {
            if (((RoomActivity) getContext()).rl_lian_song != null && ((RoomActivity) getContext()).rl_lian_song.getVisibility() == View.VISIBLE) {
                ((RoomActivity) getContext()).rl_lian_song.setVisibility(View.GONE);
                ((RoomActivity) getContext()).isShow = false;
            }
        }
    }

    @Override
    public void showLoveInput(final int giveId) {
        try {
            InputLovePopup inputLovePopup = new InputLovePopup(getContext());
            inputLovePopup.showPopupWindow();
            inputLovePopup.setAdjustInputMethod(false);
            inputLovePopup.setOutSideDismiss(true);
            inputLovePopup.setCallback(new InputLovePopup.InputPopupCallback() {
                @Override
                public void ok(int id, String msg) {
                    sendLoveData(msg, giveId);
                }

                @Override
                public void cancel(int id, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConfirmGuardOpen(String msg) {
        // The confirm button opens RoomGuardBuyPopup, but only when the context is a RoomActivity.
        try {
            ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
            confirmNoTitleDialog.show(R.id.dialog_buy, msg, "", "开通", null);
            confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object obj) {
                    if (getContext() instanceof RoomActivity) {
                        new RoomGuardBuyPopup(getContext()).showPopupWindow();
                    }
                }

                @Override
                public void cancel(int id, Object obj) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }


    /**
     * Each time the popup shows, the package and id-61 tabs refetch their data so their counts are
     * current, and the recipient header is recomputed.
     */
    @Override
    public void onShowing() {
        super.onShowing();
        try {
            if (giftTypeList.size() > 0 && giftTypeList.get(currentTypeIndex).id == 0) {
                ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
            } else if (giftTypeList.size() > 0 && giftTypeList.get(currentTypeIndex).id == 61) {
                ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
            }
            setGuardUserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selection, count, detail card and recipients so the next opening starts empty; it
     * then reaches the current tab's visible RoomGiftListFragment and resets its selected position
     * before refreshing it.
     */
    @Override
    public void onDismiss() {
        try {
            currentGift = null;
            ll_meili.setVisibility(View.GONE);
            rl_gift_detail.setVisibility(View.GONE);
            mTvGiftNumber.setText("");
            mIvIcon.setVisibility(View.GONE);
            if (receiveUserIds != null) {
                receiveUserIds.clear();
            }
            mTvName.setTextColor(Color.parseColor("#FFFFFF"));
            RoomGiftFragment fragment = (RoomGiftFragment) mFragments.get(currentTab);
            RoomGiftListFragment listFragment = (RoomGiftListFragment) fragment.mFragments.get(fragment.mCurrentPosition);
            listFragment.mCurrentPosition = -1;
            listFragment.selectIndex = -1;
            listFragment.refreshGift();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes: the first call for a position adds the fragment, flags it "1" and, 10
     * ms later, hides all fragments and calls itself again; the second call finds the fragment
     * added and hidden, shows it and opens the gate. Position 0 gets no second pass.
     */
    public void showFragment(final Fragment fragment, final int pos) {
        try {
            currentTab = pos;
            rl_gift_detail.setVisibility(View.GONE);
            ll_meili.setVisibility(View.INVISIBLE);
            mTvGiftNumber.setText("");
            currentGift = null;
            // The show branch needs the fragment to be added, flagged "1" and currently hidden; a
            // fragment still showing falls through to the add branch.
            if (fragment.isAdded() && mStringList.get(pos).equals("1") && fragment != null && fragment.isHidden()) {
                canSwithType = true;
                FragmentTransaction transaction = ((AppCompatActivity) mActivity).getSupportFragmentManager().beginTransaction();
                transaction.show(fragment);
                transaction.commit();
                // The package and id-61 tabs reload their data; other tabs receive a broadcast
                // GiftCancelSelectEvent, since currentGift was just cleared.
                if (giftTypeList.size() > 0 && giftTypeList.get(currentTab).id == 0) {
                    ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
                } else if (giftTypeList.size() > 0 && giftTypeList.get(currentTab).id == 61) {
                    ((RoomGiftFragment) mFragments.get(currentTab)).getPresenter().getData();
                } else {
                    EventBus.getDefault().post(new GiftCancelSelectEvent());
                }
            } else {
                canSwithType = false;
                mStringList.set(pos, "1");
                FragmentTransaction transaction = ((AppCompatActivity) mActivity).getSupportFragmentManager().beginTransaction();
                // Tagged with its position; commitAllowingStateLoss lets the add go through even
                // after the activity has saved its state.
                transaction.add(R.id.gift_popup_content, fragment, "" + pos);
                transaction.commitAllowingStateLoss();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pos != 0) {
                            hideAllFragment();
                            showFragment(fragment, pos);
                        }
                    }
                }, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing for a null or already hidden fragment, so hideAllFragment can be called
     * repeatedly.
     */
    public void hideFragment(Fragment fragment) {
        if (fragment == null || fragment.isHidden())
            return;
        FragmentTransaction transaction = ((AppCompatActivity) mActivity).getSupportFragmentManager().beginTransaction();
        transaction.hide(fragment);
        transaction.commit();
    }


    private void hideAllFragment() {
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i) != null) {
                hideFragment(mFragments.get(i));
            }
        }
    }

    /**
     * Posts the message for the given giveId and shows a success toast or the server's error text
     * on the UI thread, hiding the activity's progress either way.
     */
    private void sendLoveData(String msg, int giveId) {
        ((RoomActivity) getContext()).showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("giveId", giveId);
        jsonObject.addProperty("message", msg);
        HttpUtil.doPost("https://api.example/voiceApi/displayWall/message", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String errorStr) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorStr);
                        ((RoomActivity) getContext()).hideProgress();
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger.d("onDismiss==>");
    }

    /**
     * After 500 ms, finds the first tab whose id equals selectId other than the current tab, opens
     * the gate and runs the adapter's click listener as if that tab had been tapped; nothing
     * happens if no tab matches or if the adapter has no categories yet.
     */
    public void showLuckyTab(final int selectId) {
        if (roomGiftTypeAdapter != null && roomGiftTypeAdapter.datas != null && roomGiftTypeAdapter.datas.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < roomGiftTypeAdapter.datas.size(); i++) {
                        if (roomGiftTypeAdapter.datas.get(i).id == (selectId)) {//显示的luckyId在列表中
                            if (currentTypeIndex != i) {
                                canSwithType = true;
                                roomGiftTypeAdapter.onItemClickListener.onItemClick(rv_gift_type.getChildAt(i), i, roomGiftTypeAdapter.datas.get(i));
                                break;
                            }
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Receives each bean after the presenter reports a successful send.
     */
    public interface onListener {
        void giveGiftNotify(RoomGiveGiftWriteBean bean);
    }

    /**
     * Recipients shown in the mic picker; its indices are the keys of the adapter's selectMap.
     */
    List<MicStatus> micStatusList;
}

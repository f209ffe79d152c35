/*
 * Search screen that sends the text typed into one field to VoiceSearchPresenter.getIn and shows
 * the result as two lists, rooms and users. doSetContentView binds the views and raises
 * searchInTop. doInitViews wires both adapters and three search triggers: the keyboard search
 * action, the search icon, and an emulator-only text button. The IViewVoiceSearch callbacks
 * refreshData and refreshItem redraw the lists. Room rows live in mGuildList, which is cleared and
 * refilled in place, while user rows are swapped into FollowFansAdapter with setNewData.
 */
package com.ralrorex.dingding.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.event.EndAnimationEvent;
import com.ralrorex.dingding.event.RefreshFollowFansEvent;
import com.ralrorex.dingding.fragment.adapter.FollowFansAdapter;
import com.ralrorex.dingding.model.bean.addressbook.FollowFansBean;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.UserRoom;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.voice.adapter.VoiceRoomAttenListAdapter;
import com.ralrorex.dingding.module.voice.presenter.VoiceSearchPresenter;
import com.ralrorex.dingding.module.voice.view.IViewVoiceSearch;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceSearchActivity extends BaseNewActivity<VoiceSearchPresenter> implements IViewVoiceSearch {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_room_search)
    RecyclerView rv_room_search;
    @BindView(R.id.rv_user_search)
    RecyclerView rv_user_search;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_room)
    TextView ll_room;
    @BindView(R.id.ll_user)
    TextView ll_user;
    /**
     * Backing list handed to mAdapter; the code always clears and refills this same list and then
     * calls notifyDataSetChanged rather than assigning a new list.
     */
    private List<RoomListBean> mGuildList = new ArrayList<>();

    /**
     * Last query read from etSearch by whichever search trigger ran; only the keyboard action
     * trims it.
     */
    private String guildInvitationSearch;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    /**
     * Static flag, true from doSetContentView until onStop, so other classes can read whether this
     * search screen is in front.
     */
    public static boolean searchInTop = false;

    private VoiceRoomAttenListAdapter mAdapter;
    FollowFansAdapter mUserAdapter;//检索到的用户
    /**
     * Initial list given to mUserAdapter; later results reach the adapter through setNewData
     * rather than through this list.
     */
    private List<FollowFansBean> mData = new ArrayList<>();//检索到的用户

    //两个参数  activity 和 代表身份的参数
    public static void start(Activity activity, String id) {
        // The caller's id travels under the extra key "id".
        Intent intent = new Intent(activity, VoiceSearchActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and switches it to light mode.
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_voice_search);
        ButterKnife.bind(this);
        // Posts EndAnimationEvent on the default EventBus as soon as the layout is set and bound.
        EventBus.getDefault().post(new EndAnimationEvent());
        searchInTop = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        searchInTop = false;
    }

    @Override
    public void doInitViews() {
        this.tvTitle.setText(getString(R.string.address_book_search));
        // The text search button appears only on emulators, matching the emulator-only Enter
        // handling in onTextChanged below.
        if (DeviceUtil.isEmulator()) {
            this.tv_search.setVisibility(View.VISIBLE);
        } else {
            this.tv_search.setVisibility(View.GONE);
        }
        this.rv_room_search.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new VoiceRoomAttenListAdapter(this, this.mGuildList);
        this.rv_room_search.setAdapter(mAdapter);


        mUserAdapter = new FollowFansAdapter(R.layout.item_follow_fans, mData, 2);
        rv_user_search.setLayoutManager(new LinearLayoutManager(this));
        rv_user_search.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile only when StringUtils.isNotFastClick allows it, reading userId
                // from the adapter's current data at the tapped position.
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity_(), mUserAdapter.getData().get(position).userId);
                }
            }
        });
        mUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_follow child reacts: a progress indicator is shown, then the
                // presenter gets that user's id and row position; refreshItem later takes a
                // position to mark a row as followed.
                if (view.getId() == R.id.tv_follow) {
                    showProgress();
                    getPresenter().makeFriend(mUserAdapter.getData().get(position).userId, position);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = charSequence.toString();
                // On an emulator, pressing Enter inserts a newline. For example, typing "abc" then
                // Enter gives "abc\n" with i2 == 1, so the text is reset to "abc" and a search
                // icon click is simulated. The setText call fires this callback again with "abc",
                // which does not end in a newline, so it does not loop.
                if (!TextUtils.isEmpty(content) && DeviceUtil.isEmulator()) {
                    if (content.endsWith("\n") && i2 == 1) {
                        etSearch.setText(content.substring(0, content.length() - 1));
                        ivSearch.performClick();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 starts a search; returning false for any other id leaves
                // that action to default handling.
                if (actionId != 3) {
                    return false;
                }
                // Hides the keyboard first, then reads the query with surrounding spaces trimmed,
                // so "  abc " searches "abc" and "   " counts as empty.
                KeyboardUtils.hideSoftInput(VoiceSearchActivity.this.etSearch);
                VoiceSearchActivity.this.guildInvitationSearch = VoiceSearchActivity.this.etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(VoiceSearchActivity.this.guildInvitationSearch)) {
                    VoiceSearchActivity.this.getPresenter().getIn(VoiceSearchActivity.this.guildInvitationSearch);
                } else if (TextUtils.isEmpty(VoiceSearchActivity.this.guildInvitationSearch)) {
                    // An empty query hides both section headers and empties both lists instead of
                    // calling the presenter.
                    ll_room.setVisibility(View.GONE);
                    ll_user.setVisibility(View.GONE);
                    VoiceSearchActivity.this.mGuildList.clear();
                    VoiceSearchActivity.this.mAdapter.notifyDataSetChanged();
                    mUserAdapter.setNewData(new ArrayList<>());
                }
                return true;
            }
        });
        this.ivSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same flow as the keyboard action, except the text is not trimmed and the
                // keyboard stays open.
                VoiceSearchActivity.this.guildInvitationSearch = etSearch.getText().toString();
                if (!TextUtils.isEmpty(VoiceSearchActivity.this.guildInvitationSearch)) {
                    VoiceSearchActivity.this.getPresenter().getIn(VoiceSearchActivity.this.guildInvitationSearch);
                } else {
                    ll_room.setVisibility(View.GONE);
                    ll_user.setVisibility(View.GONE);
                    VoiceSearchActivity.this.mGuildList.clear();
                    VoiceSearchActivity.this.mAdapter.notifyDataSetChanged();
                    mUserAdapter.setNewData(new ArrayList<>());
                }
            }
        });
        this.tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emulator-only button that behaves exactly like the search icon.
                VoiceSearchActivity.this.guildInvitationSearch = etSearch.getText().toString();
                if (!TextUtils.isEmpty(VoiceSearchActivity.this.guildInvitationSearch)) {
                    VoiceSearchActivity.this.getPresenter().getIn(VoiceSearchActivity.this.guildInvitationSearch);
                } else {
                    ll_room.setVisibility(View.GONE);
                    ll_user.setVisibility(View.GONE);
                    VoiceSearchActivity.this.mGuildList.clear();
                    VoiceSearchActivity.this.mAdapter.notifyDataSetChanged();
                    mUserAdapter.setNewData(new ArrayList<>());
                }
            }
        });
        //弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after doInitViews, through a Handler bound to the calling thread's
                // looper, instead of showing the keyboard directly during setup.
                KeyboardUtil.showSoftInput(getActivity_(), etSearch);
            }
        }, 200);
    }

    @Override
    public void doRegisterSubViews() {
        // The back view is cast to IViewBase, so the layout's iv_back must implement it or a
        // ClassCastException is thrown.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The activity is passed twice, once as the context and once as the IViewVoiceSearch view.
        setPresenter(new VoiceSearchPresenter(this, this));
    }

    @Override
    public void refreshData(UserRoom room) {
        // A null room leaves the screen unchanged.
        if (room != null) {
            // When both lists are empty, the scroll view is swapped for the empty state message
            // and the method returns early. The previous rows stay in the adapters but are hidden.
            if (room.roomList.size() == 0 && room.userList.size() == 0) {
                this.netScroll.setVisibility(View.GONE);
                this.rl_empty.setVisibility(View.VISIBLE);
                this.tv_empty_text.setText("未查询到数据");
                return;
            }
            // Otherwise the results view is shown again and rooms are copied into mGuildList. Each
            // header appears only when its own list is non-empty; for example, 2 rooms and 0 users
            // shows ll_room and hides ll_user.
            this.netScroll.setVisibility(View.VISIBLE);
            this.rl_empty.setVisibility(View.GONE);
            this.mGuildList.clear();
            this.mGuildList.addAll(room.roomList);
            this.mAdapter.notifyDataSetChanged();
            if (room.roomList != null && room.roomList.size() > 0) {
                ll_room.setVisibility(View.VISIBLE);
            } else {
                ll_room.setVisibility(View.GONE);
            }
            if (room.userList != null && room.userList.size() > 0) {
                ll_user.setVisibility(View.VISIBLE);
            } else {
                ll_user.setVisibility(View.GONE);
            }
            mUserAdapter.setNewData(room.userList);
        }
    }

    @Override
    public void refreshItem(int position) {
        // Marks the row as followed by setting isFollow to 1, redraws only that row, then posts
        // RefreshFollowFansEvent on the default bus.
        mUserAdapter.getData().get(position).isFollow = 1;//关注成功
        mUserAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshFollowFansEvent());
    }
}

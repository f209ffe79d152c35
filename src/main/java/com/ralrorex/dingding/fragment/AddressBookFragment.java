/*
 * Shows the user's contacts grouped under A–Z headers with a side letter bar, plus a keyword
 * search over the same data. The presenter loads the contacts and addressBookSuccess hands them to
 * addData. addData gives each contact a first letter, orders the contacts into mAllData and
 * records in alphaIndexer where each letter starts. AddressBookAdapter renders mAllData, while
 * typing in the search box filters mAllData into mSearchData for SearchAdapter and swaps which
 * list is visible. A floating overlay TextView in its own window shows the current letter while
 * the list is dragged or the bar is touched, and hides 700 ms after the last event.
 */
package com.ralrorex.dingding.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.event.RefreshAddressMainEvent;
import com.ralrorex.dingding.fragment.present.AddressBookPresenter;
import com.ralrorex.dingding.fragment.view.IViewAddressBook;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.FirstLetterUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.SoftKeyBoardListener;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.LetterListView;
import com.module.tools.util.Logger;
import com.module.tools.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录（联系人界面）
 */
@SuppressLint({"NonConstantResourceId", "ValidFragment"})
public class AddressBookFragment extends BaseNewFragment<AddressBookPresenter> implements IViewAddressBook {

    // Log tag, also passed to RoomInManager as the caller name when entering a room.
    private static final String TAG = "AddressBookFragment";
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.lv_letter)
    LetterListView mLvLetter;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_search_data)
    RecyclerView mRvSearchData;
    @BindView(R.id.tv_no_search_result)
    TextView mTvNoSearchResult;
    // Read from shared preferences in doInitViews and sent with every address book request,
    // together with mUserId.
    private String mToken;
    private String mUserId;
    private int type;

    private AddressBookAdapter mAddressBookAdapter;
    private LinearLayoutManager mLayoutManager;
    // Main-thread handler that runs the delayed overlay hide and the delayed letter-bar jump.
    private Handler handler = new Handler();
    // A single Runnable instance, so removeCallbacks can cancel a pending hide before the next one
    // is posted.
    private OverlayThread overlayThread;
    private TextView overlay;
    // Set by initOverlay. onScrolled touches the overlay only once this is true.
    private boolean mReady = false;
    // True while the list is being dragged or is settling after a fling, so onScrolled reacts only
    // to scrolling started by the user.
    private boolean isScroll = false;
    // Maps a section letter to the adapter position of the first contact under it. "#" maps to the
    // position where the contacts without an A–Z letter start.
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    private List<AddressBookBean.DataBean> mData;
    // Letters that count as sections. A contact whose letter matches none of them goes to the
    // unlettered tail.
    private String[] mLetter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    // Entries shown in the side letter bar. The trailing "#" stands for the unlettered tail.
    public static String[] mItemList = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    // Contacts with an A–Z letter, sorted by letter before being copied into mAllData.
    private List<AddressBookBean.DataBean> mLetterData = new ArrayList<>();
    // Backing list of the main adapter, with lettered contacts first and then the rest. It is also
    // the list the search filter scans.
    private List<AddressBookBean.DataBean> mAllData = new ArrayList<>();//带字母
    // Current search matches, rebuilt on every text change and rendered by SearchAdapter.
    private List<AddressBookBean.DataBean> mSearchData = new ArrayList<>();
    private List<AddressBookBean.DataBean> mSelectData = new ArrayList<>();

    private SearchAdapter mSearchAdapter;
    // Sent as the keyword with each request. It is never changed here, because typed text is
    // filtered locally.
    private String keyWord = "";

    /**
     * 获取实例
     *
     * @param type 通讯录类型
     */
    public static AddressBookFragment newInstance(int type) {
        // The type goes into the arguments Bundle under the key "type", so it is restored when the
        // system recreates the fragment.
        AddressBookFragment addressBookFragment = new AddressBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        addressBookFragment.setArguments(bundle);
        return addressBookFragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it and fills the @BindView fields before
        // doInitViews uses any of them.
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // onActivityCreated and pull-to-refresh both send these two values with each request.
        mToken = SharedPreferenceUtils.getInstance(getContext()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getContext()).getString("user_id");
        tv_empty_text.setText(getString(R.string.address_book_no_people));

        //页面刷新控件加载
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Marks the layout as having no more data, so it offers no load-more.
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after 200 ms whatever the request does. The list changes only
                // when addressBookSuccess arrives.
                page_refreshLayout.finishRefresh(200);
                getPresenter().addressBook(mToken, mUserId, keyWord);
            }
        });


        //加载列表
        mLayoutManager = new LinearLayoutManager(getContext());
        // The manager is kept in a field so onScrolled can ask it for the first visible position.
        mRvData.setLayoutManager(mLayoutManager);
        mAddressBookAdapter = new AddressBookAdapter();
        mRvData.setAdapter(mAddressBookAdapter);
        // The bar shows mItemList (the letters plus "#"), while alphaIndexer holds the positions
        // those entries jump to.
        mLvLetter.setmItemList(mItemList);
        overlayThread = new OverlayThread();
        // The overlay is created before the letter bar listener is installed, because that
        // listener writes to overlay without checking mReady.
        initOverlay();
        mLvLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());

        mRvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // SCROLL_STATE_IDLE, which includes the end of a fling, clears the flag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScroll = true;
                } else {
                    isScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // scrollToPosition from the letter bar runs while the state stays idle, so it does
                // not replace the letter the bar put in the overlay.
                if (!isScroll) {
                    return;
                }
                if (mReady) {
                    // Shows the section letter of the first visible contact. For example, with
                    // letters [A,A,B,B,B,C] and first visible position 3, the overlay shows B.
                    overlay.setText(mAllData.get(mLayoutManager.findFirstVisibleItemPosition()).getLetter());
                    overlay.setVisibility(View.VISIBLE);
                    // Restarting the 700 ms hide timer on every scroll step keeps the overlay up
                    // during a drag and hides it 700 ms after the last step.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 700);
                }
            }
        });

        //监听软键盘
        new SoftKeyBoardListener(getActivity_()).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The letter bar is hidden while the soft keyboard is open.
                mLvLetter.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // After the keyboard closes, the bar returns only when there are no search matches
                // and the search box is blank, which is when the main list is showing.
                if (mSearchData.size() > 0) {
                    mLvLetter.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mLvLetter.setVisibility(View.VISIBLE);
                } else {
                    mLvLetter.setVisibility(View.GONE);
                }
            }
        });

        // Search results use their own adapter and RecyclerView, so filtering never reorders
        // mAllData or changes alphaIndexer.
        mSearchAdapter = new SearchAdapter();
        mRvSearchData.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mRvSearchData.setAdapter(mSearchAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matches are rebuilt from scratch on each change, so deleting characters widens
                // the results again.
                mSearchData.clear();
                // The keyword and both candidate names are lowercased, so matching ignores case.
                // For example, " An" becomes "an" and matches the nickname "Anna".
                String keyword = charSequence.toString().trim().toLowerCase();
                // A blank box brings back the main list, and the empty view then shows only if no
                // contacts are loaded.
                if (TextUtils.isEmpty(keyword)) {
                    mRvData.setVisibility(View.VISIBLE);
                    mRvSearchData.setVisibility(View.GONE);
                    mTvNoSearchResult.setVisibility(View.GONE);
                    if (mAllData.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                } else {
                    // While a keyword is present only the search list is shown. The letter bar is
                    // hidden because the alphaIndexer positions refer to mAllData, not to the
                    // search results.
                    mRvData.setVisibility(View.GONE);
                    mLvLetter.setVisibility(View.GONE);
                    mRvSearchData.setVisibility(View.VISIBLE);
                    mTvNoSearchResult.setVisibility(View.GONE);
                    empty.setVisibility(View.GONE);

                    // Linear scan over every loaded contact. A contact matches when its nickname
                    // or its remark (null counts as empty) contains the keyword.
                    for (int k = 0; k < mAllData.size(); k++) {
                        String strOne = mAllData.get(k).getNickName().toLowerCase();
                        String strTwo = mAllData.get(k).getRemark() == null ? "" : mAllData.get(k).getRemark();
                        String strThree = strTwo.toLowerCase();
                        if (strOne.contains(keyword) || strThree.contains(keyword)) {
                            mSearchData.add(mAllData.get(k));
                        }

                    }
                    // With no match, the no-result text is shown and the search list is notified
                    // with the cleared data, so old rows disappear.
                    if (mSearchAdapter != null && mSearchData.size() > 0) {
                        mTvNoSearchResult.setVisibility(View.GONE);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        mTvNoSearchResult.setVisibility(View.VISIBLE);
                        mSearchData.clear();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {

    }


    @Override
    public void doSetPresenter() {
        // The presenter receives this fragment as its IViewAddressBook and reports results through
        // addressBookSuccess.
        setPresenter(new AddressBookPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the contacts, sent with an empty keyWord.
        getPresenter().addressBook(mToken, mUserId, keyWord);
    }

    @Override
    public void addressBookSuccess(AddressBookBean addressBookBean) {
        // The progress indicator is hidden before the lists are rebuilt.
        hideProgress();
        addData(addressBookBean);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addData(AddressBookBean addressBookBean) {
        // Rebuilds mLetterData and mAllData in place and then notifies the adapter. An exception
        // anywhere is printed and every later step is skipped, including the refresh event.
        try {
            mLetterData.clear();
            mAllData.clear();
            // Takes the list from the public dataBean field when it is present, and otherwise
            // reads it through getData().
            if (addressBookBean != null && addressBookBean.dataBean != null && addressBookBean.dataBean.friendList != null) {
                this.mData = addressBookBean.dataBean.friendList;
            } else {
                this.mData = addressBookBean.getData().friendList;
            }
            for (int i = 0; i < mData.size(); i++) {
                String remark = mData.get(i).getRemark();
                // Contacts with neither a remark nor a nickname get no letter here and end up in
                // the unlettered tail.
                if (!TextUtils.isEmpty(remark) || !TextUtils.isEmpty(mData.get(i).getNickName())) {
                    // The remark wins over the nickname for the section letter, which matches the
                    // name the row displays.
                    if (TextUtils.isEmpty(remark)) {
                        String letter = FirstLetterUtil.getFirstLetter(mData.get(i).getNickName());
                        mData.get(i).setLetter(letter);
                    } else {
                        String letter = FirstLetterUtil.getFirstLetter(remark);
                        mData.get(i).setLetter(letter);
                    }

                    // A contact counts as lettered when its letter equals one of A–Z, ignoring
                    // case. Anything else stays only in mData.
                    for (int j = 0; j < mLetter.length; j++) {
                        if (mLetter[j].equalsIgnoreCase(mData.get(i).getLetter())) {
                            mLetterData.add(mData.get(i));
                        }
                    }
                }
            }
            // Leaves mData with only the contacts that were not lettered. mData is the list taken
            // from the response bean, so that list is changed too.
            mData.removeAll(mLetterData);
            // For one-character strings hashCode is the character code, so the difference orders
            // by letter: "A" (65) comes before "C" (67). Collections.sort is stable, so contacts
            // with the same letter keep their response order.
            Collections.sort(mLetterData, new Comparator<AddressBookBean.DataBean>() {
                @Override
                public int compare(AddressBookBean.DataBean dataBean, AddressBookBean.DataBean t1) {
                    return dataBean.getLetter().hashCode() - t1.getLetter().hashCode();
                }
            });
            // mAllData holds the lettered contacts first and then the rest. The adapter and
            // alphaIndexer both rely on this order.
            mAllData.addAll(mLetterData);
            mAllData.addAll(mData);

            for (int i = 0; i < mAllData.size(); i++) {
                String currentStr = mAllData.get(i).getLetter();
                // The first row compares against " ", so it always starts a section when its
                // letter is A–Z.
                String previewStr = (i - 1) >= 0 ? mAllData.get(i - 1).getLetter() : " ";
                boolean flag = false;
                for (int j = 0; j < mLetter.length; j++) {
                    // Only the first row of each lettered run is indexed. For example, letters
                    // [A,A,B] give A→0 and B→2.
                    if (!previewStr.equals(currentStr) && mLetter[j].equalsIgnoreCase(currentStr)) {
                        alphaIndexer.put(currentStr, i);
                        flag = true;
                        break;
                    }
                }
                // Any row that does not start a lettered run, repeats inside a run included,
                // writes "#" as mLetterData.size(), the index where the unlettered tail starts.
                // With [A,A,B] followed by two unlettered rows, that value is 3.
                if (!flag) {     //存入#
                    alphaIndexer.put("#", mLetterData.size());
                }
            }

            // The adapter is notified in both branches; only the empty view differs.
            if (mAllData.size() > 0 && mAddressBookAdapter != null) {
                mAddressBookAdapter.notifyDataSetChanged();
                empty.setVisibility(View.GONE);
            } else {
                if (mAddressBookAdapter != null) {
                    mAddressBookAdapter.notifyDataSetChanged();
                }
                empty.setVisibility(View.VISIBLE);
            }
            // Announces the reload to other EventBus subscribers, after the adapter has been
            // updated.
            EventBus.getDefault().post(new RefreshAddressMainEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 通讯录列表适配器
     */
    class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {

        /**
         * Each row inflates item_address_book against the parent for its layout params, without
         * attaching it, as RecyclerView requires.
         */
        @NonNull
        @Override
        public AddressBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new AddressBookViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_address_book, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull AddressBookViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The avatar loads as a circle. The shown name is the remark when one is set, and the
            // nickname otherwise.
            ImageLoad.loadImageCircle(getContext(), mAllData.get(position).getThumbIconUrl(), holder.mIvIcon);
            String remark = mAllData.get(position).getRemark();
            if (TextUtils.isEmpty(remark)) {
                holder.mTvName.setText(mAllData.get(position).getNickName());
            } else {
                holder.mTvName.setText(remark);
            }
            StringUtil.setNickNameStyle(holder.mTvName, mAllData.get(position).getVip());
            // Sex 1 shows the male icon. Any other value shows the female icon.
            if (mAllData.get(position).getSex() == 1) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            //索引
            if (position > 0 && mAllData.get(position).getLetter().equals(mAllData.get(position - 1).getLetter())) {
                // The header is hidden when this row's letter equals the previous row's, so only
                // the first row of a run shows it. For example, [A,A,B] shows headers on rows 0
                // and 2.
                holder.mTvType.setText("");
                holder.mTvType.setVisibility(View.GONE);
            } else {
                holder.mTvType.setText(mAllData.get(position).getLetter());
                holder.mTvType.setVisibility(View.VISIBLE);
            }
            // Flips the select flag stored on the contact in mAllData and mirrors it on the box.
            // SearchAdapter writes the same flag for the same contact.
            holder.cb_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAllData.get(position).setSelect(!mAllData.get(position).isSelect());
                    holder.cb_choice.setChecked( mAllData.get(position).isSelect());
                }
            });
            holder.mLevelView.setLevelView(mAllData.get(position).getLevel());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chat opens only when StringUtils.isNotFastClick() returns true. The
                    // ChatListBean gets sort 1, the remark (or the nickname if there is none) as
                    // alias, and the contact's id, avatar and sex.
                    if (StringUtils.isNotFastClick()) {
                        MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                        chatListBean.setSort(1);
                        chatListBean.setAlias(TextUtils.isEmpty(mAllData.get(position).getRemark()) ? mAllData.get(position).getNickName() : mAllData.get(position).getRemark());
                        // userId is parsed as an int here, so a non-numeric id throws
                        // NumberFormatException inside the click.
                        chatListBean.setTargetId(Integer.valueOf(mAllData.get(position).getUserId()));
                        chatListBean.setThumbIconURL(mAllData.get(position).getThumbIconUrl());
                        chatListBean.setSex(mAllData.get(position).getSex());
                        ChatActivity.start(getActivity_(), chatListBean);
                    }
                }
            });
            holder.ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A room is entered only when roomId is nonzero and gameCode is exactly "0".
                    // That is the same case in which onViewAttachedToWindow shows the game name
                    // with the R.string.ing suffix.
                    if (mAllData.get(position).getPlayStatus().roomId != 0 &&
                            !TextUtils.isEmpty(mAllData.get(position).getPlayStatus().gameCode) &&
                            mAllData.get(position).getPlayStatus().gameCode.equals("0")) {
                        RoomInManager.getInstance(getActivity_()).attemptEnterRoom(TAG, mAllData.get(position).getPlayStatus().roomId, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return mAllData == null ? 0 : mAllData.size();
        }

        /**
         * Play status is applied when a row becomes visible, not in onBindViewHolder. The voice
         * animation therefore runs only for rows on screen and is stopped again on detach.
         */
        @Override
        public void onViewAttachedToWindow(AddressBookViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                // getAdapterPosition can be -1 (NO_POSITION), or it can point past a list that has
                // since shrunk, so the range is checked before get.
                if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mAllData.size()) {
                    AddressBookBean.DataBean item = mAllData.get(holder.getAdapterPosition());
                    if (item.getPlayStatus() != null) {
                        holder.ll_play.setVisibility(View.VISIBLE);
                        // When roomId is nonzero and gameCode is "0", the label is the game name
                        // plus R.string.ing and the tag is the room id. Otherwise, a non-empty
                        // gameCode shows the plain game name and is used as the tag.
                        if (item.getPlayStatus().roomId != 0 &&
                                !TextUtils.isEmpty(item.getPlayStatus().gameCode) &&
                                item.getPlayStatus().gameCode.equals("0")) {
                            holder.tv_play.setTag(item.getPlayStatus().roomId);
                            holder.tv_play.setText(item.getPlayStatus().gameName + getString(R.string.ing));
                        } else {
                            if (!TextUtils.isEmpty(item.getPlayStatus().gameCode)) {
                                holder.tv_play.setText(item.getPlayStatus().gameName);
                                holder.tv_play.setTag(item.getPlayStatus().gameCode);
                            }
                        }
                        play_animationVoice(holder.iv_play);
                    } else {
                        // Without a play status the whole play area is hidden.
                        holder.ll_play.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull AddressBookViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            try {
                Logger.e(TAG + "onViewDetachedFromWindow,pos=" + holder.getAdapterPosition());
                if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mAllData.size()) {
                    AddressBookBean.DataBean item = mAllData.get(holder.getAdapterPosition());
                    if (item.getPlayStatus() != null) {
                        // Stops the looping frame animation that play_animationVoice set as the
                        // background, so a detached row stops animating.
                        if (holder.iv_play.getBackground() != null && holder.iv_play.getBackground() instanceof AnimationDrawable) {
                            ((AnimationDrawable) holder.iv_play.getBackground()).stop();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class AddressBookViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_type)
            TextView mTvType;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;

            @BindView(R.id.rl_item)
            RelativeLayout mRlItem;

            @BindView(R.id.level_view)
            LevelView mLevelView;

            @BindView(R.id.cb_choice)
            CheckBox cb_choice;
            @BindView(R.id.ll_play)
            LinearLayout ll_play;
            @BindView(R.id.iv_play)
            ImageView iv_play;
            @BindView(R.id.tv_play)
            TextView tv_play;

            AddressBookViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    // Renders mSearchData with the same row layout as the main list, but with no section header
    // and no checkbox.
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new SearchViewHolder(LayoutInflater.from(getActivity_()).inflate(R.layout.item_address_book, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchAdapter.SearchViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Search rows never show a section header.
            holder.mTvType.setVisibility(View.GONE);
            ImageLoad.loadImageCircle(getActivity_(), mSearchData.get(position).getThumbIconUrl(), holder.mIvIcon);
            String remark = mSearchData.get(position).getRemark();
            if (TextUtils.isEmpty(remark)) {
                holder.mTvName.setText(mSearchData.get(position).getNickName());
            } else {
                holder.mTvName.setText(remark);
            }
            StringUtil.setNickNameStyle(holder.mTvName, mSearchData.get(position).getVip());
            if (mSearchData.get(position).getSex() == 1) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            // The checkbox is hidden in search rows.
            holder.cb_choice.setVisibility(View.GONE);
            // When toggled, the new flag is copied to the mAllData contact with the same userId
            // and the main list is refreshed, keeping both lists in step.
            holder.cb_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchData.get(position).setSelect(!mSearchData.get(position).isSelect());
                    holder.cb_choice.setChecked( mSearchData.get(position).isSelect());
                    for (int i = 0; i < mAllData.size(); i++) {
                        // Contacts are matched by userId rather than by object, and the loop stops
                        // at the first hit.
                        if (mAllData.get(i).getUserId().equals(mSearchData.get(position).getUserId())){
                            mAllData.get(i).setSelect(mSearchData.get(position).isSelect());
                           mAddressBookAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
            holder.mLevelView.setLevelView(mSearchData.get(position).getLevel());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                        chatListBean.setSort(1);
                        chatListBean.setAlias(TextUtils.isEmpty(mSearchData.get(position).getRemark()) ? mSearchData.get(position).getNickName() : mSearchData.get(position).getRemark());
                        // As in the main list, a non-numeric userId throws NumberFormatException
                        // when parsed here.
                        chatListBean.setTargetId(Integer.valueOf(mSearchData.get(position).getUserId()));
                        chatListBean.setThumbIconURL(mSearchData.get(position).getThumbIconUrl());
                        chatListBean.setSex(mSearchData.get(position).getSex());
                        ChatActivity.start(getActivity_(), chatListBean);
                    }

                }
            });
            holder.ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as the main list: a nonzero roomId and gameCode "0" are required
                    // to enter the room.
                    if (mSearchData.get(position).getPlayStatus().roomId != 0 &&
                            !TextUtils.isEmpty(mSearchData.get(position).getPlayStatus().gameCode) &&
                            mSearchData.get(position).getPlayStatus().gameCode.equals("0")) {
                        RoomInManager.getInstance(getActivity_()).attemptEnterRoom(TAG, mSearchData.get(position).getPlayStatus().roomId, position);
                    }
                }
            });
        }

        @Override
        public void onViewAttachedToWindow(SearchViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                // mSearchData is rebuilt on every keystroke, so a holder's position can fall
                // outside it. The range check keeps get from throwing.
                if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mSearchData.size()) {
                    AddressBookBean.DataBean item = mSearchData.get(holder.getAdapterPosition());
                    if (item.getPlayStatus() != null) {
                        holder.ll_play.setVisibility(View.VISIBLE);
                        if (item.getPlayStatus().roomId != 0 &&
                                !TextUtils.isEmpty(item.getPlayStatus().gameCode) && item.getPlayStatus().gameCode.equals("0")) {
                            holder.tv_play.setTag(item.getPlayStatus().roomId);
                            holder.tv_play.setText(item.getPlayStatus().gameName + getString(R.string.ing));
                        } else {
                            if (!TextUtils.isEmpty(item.getPlayStatus().gameCode)) {
                                holder.tv_play.setText(item.getPlayStatus().gameName);
                                holder.tv_play.setTag(item.getPlayStatus().gameCode);
                            }
                        }
                        play_animationVoice(holder.iv_play);
                    } else {
                        holder.ll_play.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull SearchViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            try {
                Logger.e(TAG + "onViewDetachedFromWindow,pos=" + holder.getAdapterPosition());
                // Same range check as on attach, because the search list may have changed since
                // the row was bound.
                if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mSearchData.size()) {
                    AddressBookBean.DataBean item = mSearchData.get(holder.getAdapterPosition());
                    if (item.getPlayStatus() != null) {
                        if (holder.iv_play.getBackground() != null && holder.iv_play.getBackground() instanceof AnimationDrawable) {
                            ((AnimationDrawable) holder.iv_play.getBackground()).stop();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mSearchData == null ? 0 : mSearchData.size();
        }

        class SearchViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_type)
            TextView mTvType;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;

            @BindView(R.id.rl_item)
            RelativeLayout mRlItem;

            @BindView(R.id.level_view)
            LevelView mLevelView;

            @BindView(R.id.cb_choice)
            CheckBox cb_choice;
            @BindView(R.id.ll_play)
            LinearLayout ll_play;
            @BindView(R.id.iv_play)
            ImageView iv_play;
            @BindView(R.id.tv_play)
            TextView tv_play;

            public SearchViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    // Builds a four-frame looping animation from the msg_voice_play drawables and sets it as the
    // view's background. Each frame lasts 250 ms, so one cycle takes 1 s.
    private void play_animationVoice(View view) {
        try {
            ImageView iv_play = ((ImageView) view);
            // Clears the image so only the animated background shows.
            iv_play.setImageBitmap(null);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            List<Integer> playList = new ArrayList<>();
            playList.add(R.drawable.msg_voice_play_1_white);
            playList.add(R.drawable.msg_voice_play_2_white);
            playList.add(R.drawable.msg_voice_play_3_white);
            playList.add(R.drawable.msg_voice_play_4_white);

            for (int i = 0; i < playList.size(); i++) {
                // Each frame is decoded from resources and passed with white to
                // ImageLoad.getAlphaBitmap before it is wrapped in a BitmapDrawable.
                Bitmap bitmap = ImageLoad.getAlphaBitmap(BitmapFactory.decodeResource(getResources(), playList.get(i)), Color.parseColor("#ffffff"));
                animationDrawable.addFrame(new BitmapDrawable(getResources(), bitmap), 250);
                // The animation repeats until one of the onViewDetachedFromWindow handlers stops
                // it.
                animationDrawable.setOneShot(false);
            }

            view.setBackground(animationDrawable);
            animationDrawable.stop();
            // Started right after it is set, so the frames begin from the first one.
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Hides the overlay. It is posted 700 ms after each letter change or scroll step, and a newer
    // post cancels the pending one.
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    // Adds the letter overlay as its own window over the activity. The window wraps its content,
    // is translucent, and is flagged not focusable and not touchable, so input still reaches the
    // fragment beneath.
    private void initOverlay() {
        try {
            mReady = true;
            LayoutInflater inflater = LayoutInflater.from(getActivity_());
            // Inflated with no parent because the WindowManager, not a view group, hosts it.
            overlay = (TextView) inflater.inflate(R.layout.overlay, null);
            // Stays invisible until a letter is shown.
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) getActivity_().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles touches on the letter bar by jumping the main list to the section start and showing
    // the touched letter.
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Clears isScroll so the jump's onScrolled calls do not replace the overlay letter
            // with the first visible row's letter.
            isScroll = false;
            if (alphaIndexer != null && alphaIndexer.size() > 0) {
                // The lookup uses the lowercase form of the touched entry. An entry with no value
                // in alphaIndexer does nothing at all.
                if (alphaIndexer.get(s.toLowerCase()) != null) {
                    final int position = alphaIndexer.get(s.toLowerCase());
                    // The jump runs after 200 ms. scrollToPosition only brings the row into view
                    // and does not necessarily put it at the top.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRvData.scrollToPosition(position);
                        }
                    }, 200);

                    // The overlay shows the touched letter and hides 700 ms after the last letter
                    // change.
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 700);
                }
            }
        }
    }

}

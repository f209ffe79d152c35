/*
 * Drives a chat screen. onCreate works out the conversation type and target user, either from a
 * serialized chat-list entry in the extras or from a link whose query carries JSON, and then reads
 * the login token and user id from preferences. It then fetches the target's profile to set the
 * title. Once the signed-in user's id is known in UserCache, it refreshes the bottom bar, attaches
 * the socket listener and joins the chat room; if that id is still zero, it loads the user's own
 * profile first. mChatType and mChatListBean are shared state: a later profile reply can switch
 * the type between 1 and 3 and rejoin the room, and getChatRecord pages history with whatever type
 * is current.
 */
package com.ralrorex.dingding.module.message.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.model.loader.ChatRecordLoader;
import com.ralrorex.dingding.module.message.view.IViewChatNew;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.GetChatRecordWriteBean;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.AppCrashReport;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ChatNewPresenter extends ProgressPresenter<IViewChatNew> {

    /**
     * Page size sent with every history request, so the view supplies only the page number.
     */
    private static final int PAGESIZE = 30;
    /**
     * Last profile reply for the target user; it stays null until the first reply, so that reply
     * can never trigger a type switch.
     */
    public StrangerBean mPersonCenterBean;
    public String mUserId;
    public String mToken;
    public String mNickName;
    public MessageListBean.DataBean.ChatListBean mChatListBean;
    public static final String KEY_DATA_BEAN = "data_bean";
    /**
     * Conversation type sent to the server and to ChatRoomManager; per the comment above
     * getChatRecord, 1 is a normal chat and 3 a stranger chat.
     */
    public int mChatType;
    public String mTargetUserId;

    public ChatNewPresenter(AppCompatActivity activity, IViewChatNew iView) {
        super(activity, iView);
    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }


    @Override
    public void onStart() {
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        try {
            // The extras branch is taken when the intent has no data URI or the extras explicitly
            // hold the bean; a link is parsed only when data is present and the bean key is
            // absent.
            if (intent != null && intent.getExtras() != null && (intent.getData() == null || intent.getExtras().containsKey(KEY_DATA_BEAN))) {
                mChatListBean = (MessageListBean.DataBean.ChatListBean) intent.getExtras().getSerializable(KEY_DATA_BEAN);

                // The screen cannot work without a bean or an open websocket, so it reports the
                // problem, closes the activity and returns before sending any request.
                if (mChatListBean == null || WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    ToastUtil.show(getContext().getString(R.string.no_date));
                    AppCrashReport.reportNativeCrash(new HttpUtil.SevenLeException("消息出错" + " mChatListBean==null ###"));
                    getView().getActivity_().finish();
                    return;
                }
                mNickName = mChatListBean.getAlias();
                // A sort of 0 is rewritten to 1, so an entry without a type opens as a normal
                // chat.
                if (mChatListBean.getSort() == 0) {
                    mChatListBean.setSort(1);
                }

                mChatType = mChatListBean.getSort();
                mTargetUserId = String.valueOf(mChatListBean.getTargetId());

            } else if (intent != null && intent.getData() != null) {
                String link = intent.getData().toString();
                String new_link = URLDecoder.decode(link, "UTF-8");
                // 链接参数为 JSON：{"chatSort":..,"targetId":..}
                String parameters = new_link.split("parameters=")[1];
                JSONObject jsonObject = new JSONObject(parameters);
                mChatType = jsonObject.getInt("chatSort");
                mTargetUserId = "" + jsonObject.getInt("targetId");

                // A fresh bean is built here so that code writing the sort into mChatListBean
                // later has an object on both paths.
                mChatListBean = new MessageListBean.DataBean.ChatListBean();
                mChatListBean.setSort(mChatType);
                mChatListBean.setTargetId(Integer.parseInt(mTargetUserId));
            }

            mToken = SharedPreferenceUtils.getInstance(getContext()).getString("login_token");
            mUserId = SharedPreferenceUtils.getInstance(getContext()).getString("user_id");

            // The target profile request goes out before the room join and its reply arrives
            // later, so it may change mChatType after the room was joined.
            personCenter(mTargetUserId);

            // A userId of zero means the own profile is not cached yet, and the room join moves
            // into personCenterSelf's success callback, so exactly one of the two paths joins.
            if (UserCache.userId == 0) {
                personCenterSelf();
            }else {
                getView().refreshButtom(mChatType);
                getView().setSocketListener();
                ChatRoomManager.joinChatRoom(mChatType,  mTargetUserId);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("解析出错 稍后再试");
            AppCrashReport.reportNativeCrash(new HttpUtil.SevenLeException("消息出错" + " ###" + e.getMessage()));
            getView().getActivity_().finish();
        }
    }

    /**
     * 目标用户信息
     */
    public void personCenter(String targetUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        jsonObject.addProperty("toUserId", targetUserId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        StrangerResponse mBean = JsonUtil.getBean(result, StrangerResponse.class);

                        // The type changes only when an earlier reply exists and the friend flag
                        // differs. For example, an earlier isFriend of 0 followed by 1 sets type
                        // 1, updates the bean and the bottom bar, and rejoins the room.
                        if (mPersonCenterBean != null && mBean.getData().getIsFriend()!=mPersonCenterBean.getIsFriend()){
                            if (mBean.getData().getIsFriend() == 1) {
                                mChatType = 1;
                            }else {
                                mChatType = 3;
                            }

                            mChatListBean.setSort(mChatType);
                            getView().refreshButtom(mChatType);
                            ChatRoomManager.joinChatRoom(mChatType, targetUserId);
                        }

                        mPersonCenterBean = mBean.getData();

                        // The title prefers the remark and falls back to the nickname when the
                        // remark is null or empty.
                        mNickName = TextUtils.isEmpty(mPersonCenterBean.getRemark()) ? mPersonCenterBean.getNickName() : mPersonCenterBean.getRemark();


                        getView().setTitle(mNickName);
                    }
                });
            }

            @Override
            public void onFailure(int errno, final String strMsg) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure messages containing "注销" are suppressed; all others are shown as
                        // a toast.
                        if (!strMsg.contains("注销"))
                            ToastUtil.show(strMsg);
                    }
                });
            }
        });
    }

    /**
     * Loads the signed-in user's own profile into UserCache on the UI thread, then completes the
     * startup steps that onCreate deferred: bottom bar, socket listener and room join.
     */
    public void personCenterSelf() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserBase base = HttpUtil.parseData(result, HttpResponseUserBase.class);
                        UserCache.userInfo = base.getDataBean();
                        UserCache.userId = UserCache.userInfo.getUserId();
                        UserCache.mToken = SharedPreferenceUtil.getString("login_token");
                        getView().refreshButtom(mChatType);
                        getView().setSocketListener();
                        ChatRoomManager.joinChatRoom(mChatType,  mTargetUserId);
                    }
                });
            }

            @Override
            public void onFailure(int errno, final String strMsg) {

                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(strMsg);
                    }
                });
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

//1聊天 3陌生人（陌生人记录需过滤）
    public void getChatRecord(int pageNum) {
        GetChatRecordWriteBean getChatRecordWriteBean = new GetChatRecordWriteBean();
        // mUserId and mTargetUserId must be numeric strings; Integer.valueOf throws otherwise, and
        // this method has no catch.
        getChatRecordWriteBean.setUserId(Integer.valueOf(mUserId));
        getChatRecordWriteBean.setPageNum(pageNum);
        getChatRecordWriteBean.setPageSize(PAGESIZE);
        getChatRecordWriteBean.setSort(mChatType);
        // Stranger conversations (type 3) add filter type 1, while type 1 requests send no filter
        // field.
        if (mChatType == 3) {
            getChatRecordWriteBean.setFilterType(1);
        }
        getChatRecordWriteBean.setTargetId(Integer.valueOf(mTargetUserId));

        Bundle args = new Bundle();
        // The serialized request travels as the "data" argument of a loader restarted under a
        // fixed id, with this presenter passed to ChatRecordLoader.
        args.putString("data", JsonUtil.getJson(getChatRecordWriteBean));
        restartLoader(R.id.dialog_user, args, new ChatRecordLoader(getContext(), this));
    }



    /**
     * Hands one page of chat records straight to the view.
     */
    public void setRecordList(GetChatRecordBean recordList) {
        getView().GetChatRecordBean(recordList);
    }
}

/*
 * Declares the screen and presenter pair for a friend's chat settings. The presenter sends six
 * requests: block or shield, unblock, delete friend, read chat settings, update chat settings and
 * clear history. The view has one success and one failure callback for each of those six. It also
 * has two data callbacks, successPersionStrang and successPersionDel, with no matching request or
 * failure method here.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.ChatClearWriteBean;
import com.ralrorex.dingding.network.bean.DeleteFriendWriteBean;
import com.ralrorex.dingding.network.bean.GetChatSetBean;
import com.ralrorex.dingding.network.bean.GetChatSetWriteBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.network.bean.UnBlockWriteBean;

public interface UserInfoSetContract {

    /**
     * Each failure callback gets only a message string. Of the success callbacks for the six
     * requests, only getChatSetSuccess carries data, the parsed settings.
     */
    interface View extends IBaseView {
        // 获取好友基本信息
        void successPersionStrang(StrangerBean strangeBean);

        /**
         * Receives a PersonCenterBean and has no fail counterpart.
         */
        void successPersionDel(PersonCenterBean rsp);

        // 举报 - 拉黑/屏蔽
        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);

        // - 解除拉黑
        void unBlockSuccess();

        void unBlockFail(String msg);

        // 刪除好友
        void deleteFriendSuccess();

        void deleteFriendFail(String msg);

        // 获取聊天设置
        void getChatSetSuccess(GetChatSetBean rsp);

        void getChatSetFail(String msg);

        // 更新聊天设置
        void updateChatSetSuccess();

        void updateChatSetFail(String msg);

        // 清空聊天记录
        void chatClearSuccess();

        void chatClearFail(String msg);

    }

    /**
     * Every request takes the session token first. updateChatSet alone passes its fields as seven
     * separate ints instead of a write bean.
     */
    interface Presenter extends IBasePresenter {
        // 举报 - 拉黑/屏蔽
        void blockOrShield(String token, BlockShieldWriteBean body);

        // - 解除拉黑
        void unBlock(String token, UnBlockWriteBean body);

        // 刪除好友
        void deleteFriend(String token, DeleteFriendWriteBean body);

        // 获取聊天设置
        void getChatSet(String token, GetChatSetWriteBean body);

        // 更新聊天设置
        void updateChatSet(String token,int top,int imove,int	no,int	block,int	chatType,int	keepTime,int	chatId);

        // 清空聊天记录
        void chatClear(String token, ChatClearWriteBean body);



    }

}

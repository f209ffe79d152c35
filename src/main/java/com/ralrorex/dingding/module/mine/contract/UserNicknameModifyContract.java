/*
 * Pairs a nickname screen with its presenter. getStranger fetches a user's basic info by token,
 * version and target account id, and modifyNickname submits a ModifyNicknameWriteBean. The view
 * gets a success and a failure callback for each request.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.ModifyNicknameWriteBean;
import com.ralrorex.dingding.network.bean.StrangerBean;

public interface UserNicknameModifyContract {

    interface View extends IBaseView {
        // 获取好友基本信息
        void getStrangerListSuccess(StrangerBean strangeBean);
        void getStrangerListFail(String msg);

        // 修改昵称返回
        void modifyNicknameSuccess();
        void modifyNicknameFail(String msg);

    }

    interface Presenter extends IBasePresenter {
        //  获取好友基本信息
        void getStranger(String token, String version, String toAccountId);

        void modifyNickname(String token, ModifyNicknameWriteBean body);
    }

}

/*
 * Declares three presenter requests, addressBook, shieldList and unBlock, and the View callbacks
 * that report them; each request has one success and one fail callback, and every fail callback
 * receives only a message.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.ralrorex.dingding.network.bean.UnBlockWriteBean;

/**
 * 关注黑名单
 */
public interface AddressBookContract {
    interface Presenter extends IBasePresenter {
        void addressBook(String token,String userId ,String type);
        void shieldList(String token,String searchW,int pageNo);
        /**
         * unBlockSuccess takes a position matching this argument, so the view can tell which row
         * the result concerns.
         */
        void unBlock(String token, UnBlockWriteBean mUltimatelyBean,int position);
    }
    interface View extends IBaseView {
        void addressBookSuccess(AddressBookBean bean);
        void addressBookFail(String msg);
        void shieldListSuccess(AddressBookBean bean);
        void shieldListFail(String msg);
        void unBlockSuccess(int position);
        void unBlockFail(String msg);
    }
}

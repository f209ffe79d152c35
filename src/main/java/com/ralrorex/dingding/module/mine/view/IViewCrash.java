/*
 * View contract bound to CrashPresenter. The implementing screen receives an Active list, recharge
 * details, user base info and convert info, opens or closes a popup, and gets two payment
 * callbacks: one taking a JSONObject, one taking a WeChat payment bean plus an order number.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.active.Active;
import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.mine.presenter.CrashPresenter;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.network.bean.WeChatPayWriteBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

import org.json.JSONObject;

public interface IViewCrash extends IViewProgress<CrashPresenter> {

    void setData(List<Active> activeList);

    void refreshRecharge(CategoryDetailBean.DataBean data);

    void refreshPopup();

    void hidePopup();

    void refreshConvertInfo(ConvertInfo data);

    void CashierPay(JSONObject out_trade_no);

    void setUserData(UserBaseInfoBean body);

    void wxMiniProgram(WeChatPayWriteBean body, String out_trade_no);

}

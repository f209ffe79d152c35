/*
 * View contract that DynamicPresenter calls back for a feed of DynamicBean posts: appending to or
 * replacing the list, updating one post or its praise, barrage data, empty and loading states, and
 * the results of hide, block, add-friend and delete actions.
 */
package com.ralrorex.dingding.fragment.view;

import com.ralrorex.dingding.fragment.present.DynamicPresenter;
import com.ralrorex.dingding.model.bean.dynamic.BarrageBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.PeopleNearbyBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewDynamic extends IViewProgress<DynamicPresenter> {

    void addDynimic(List<DynamicBean> list);

    void refreshDynamic(List<DynamicBean> list, PeopleNearbyBean bean);

    void squareSuccessOne(DynamicBean dynamic);

    void refreshPraise(int postion);

    void setBarrageData(BarrageBean barrageBean);

    void showNetEmptyView();

    void finishLoading();

    void blockOrShieldSuccess();//屏蔽 拉黑成功

    void hideOrBlockSuccess(int position);

    void addFriendSuccess(int position);

    /**
     * Takes a dynamic id, not a list position like the other callbacks.
     */
    void deleteDynamicSuccess(int dynamicId);
}

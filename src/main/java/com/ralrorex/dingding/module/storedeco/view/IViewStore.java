/*
 * View contract a store screen implements so StoreNewPresenter can supply tab titles paired with
 * their fragments, and the user's base info.
 */
package com.ralrorex.dingding.module.storedeco.view;

import androidx.fragment.app.Fragment;

import com.ralrorex.dingding.module.storedeco.presenter.StoreNewPresenter;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

import java.util.ArrayList;

public interface IViewStore extends IViewProgress<StoreNewPresenter> {
    /**
     * The titles and fragments are passed as two parallel collections for the tabs.
     */
    void setTabView(String[] mTitles, ArrayList<Fragment> mFragments);

    void setDiamond(UserBaseInfoBean userBaseInfoBean);
}

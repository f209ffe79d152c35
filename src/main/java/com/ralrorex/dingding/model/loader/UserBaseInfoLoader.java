/*
 * Fetches a user's detail record from /userApi/user/getDetail with the bundle's "data" JSON and
 * gives it to whichever presenter owns the loader. Five presenter types are served: MainPresenter,
 * WalletRechargePresenter, StoreNewPresenter, DecorateNewPresenter and RoomPresenter, each through
 * its own setUserInfo method.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.mine.presenter.WalletRechargePresenter;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.storedeco.presenter.DecorateNewPresenter;
import com.ralrorex.dingding.module.storedeco.presenter.StoreNewPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : UserBaseInfoLoader.java
 * @brief  : 大厅获取用户基本信息
 *************************************************************/
public class UserBaseInfoLoader extends ProgressLoader<HttpResponseUserBase, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public UserBaseInfoLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseUserBase loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/userApi/user/getDetail", bundle.getString("data"), HttpResponseUserBase.class);
	}

	@Override
	public void onLoadFinished(HttpResponseUserBase data) {
		// A null response or null data stops here, before any presenter type is checked.
		if (data != null && data.data != null) {
		    // The instanceof chain is tested in order and the first match wins, so a presenter
		    // matching more than one type would get only one call; a presenter of none of the five
		    // types receives nothing. Serving a new caller means adding a branch here.
		    if(getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).setUserInfo(data.getDataBean());
            } else if(getPresenter() instanceof WalletRechargePresenter) {
                ((WalletRechargePresenter) getPresenter()).setUserInfo(data.getDataBean());
            } else if(getPresenter() instanceof StoreNewPresenter) {
                ((StoreNewPresenter) getPresenter()).setUserInfo(data.getDataBean());
            }else if(getPresenter() instanceof DecorateNewPresenter) {
                ((DecorateNewPresenter) getPresenter()).setUserInfo(data.getDataBean());
            }else if(getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).setUserInfo(data.getDataBean());
            }
        }
	}

}

/*
 * Reads which services the user has switched on from /manageApi/centerService/getUserSettings,
 * posting the bundle's "data" JSON. The reply's data goes either to a TeenagersPresenter through
 * setTeenager or to a MainPresenter through setMoudel.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserSet;
import com.ralrorex.dingding.module.teenager.presenter.TeenagersPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : UserSetLoader.java
 * @brief  : 获取用户开启中的服务状况
 *************************************************************/
public class UserSetLoader extends ProgressLoader<HttpResponseUserSet, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public UserSetLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseUserSet loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/manageApi/centerService/getUserSettings", bundle.getString("data"), HttpResponseUserSet.class);
	}

	@Override
	public void onLoadFinished(HttpResponseUserSet data) {
		// Both presenters get the same data object; a null response or null data calls neither.
		if (data != null && data.data != null) {
		    // TeenagersPresenter is checked before MainPresenter, and only one of the two methods
		    // runs for each result.
		    if(getPresenter() instanceof TeenagersPresenter) {
                ((TeenagersPresenter) getPresenter()).setTeenager(data.getData());
            } else if(getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).setMoudel(data.getData());
            }
        }
	}

}

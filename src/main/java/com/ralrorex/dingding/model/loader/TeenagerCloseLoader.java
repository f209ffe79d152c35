/*
 * Turns teenager mode off by posting the bundle's "data" JSON to /manageApi/teens/close. On a
 * reply with data it calls closeTeenagerSuccess on a TeenagersSetPresenter.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseTeenagerSet;
import com.ralrorex.dingding.module.teenager.presenter.TeenagersSetPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : TeenagerCloseLoader.java
 * @brief  : 关闭青少年模式
 *************************************************************/
public class TeenagerCloseLoader extends ProgressLoader<HttpResponseTeenagerSet, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public TeenagerCloseLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseTeenagerSet loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/manageApi/teens/close", bundle.getString("data"), HttpResponseTeenagerSet.class);
	}

	@Override
	public void onLoadFinished(HttpResponseTeenagerSet data) {
		// This loader shares HttpResponseTeenagerSet with TeenagerSetLoader, but here the data is
		// only tested for null and is not passed on, whereas the opening loader forwards it
		// through setTeenagerResult.
		if (data != null && data.data != null && getPresenter() instanceof TeenagersSetPresenter) {
			((TeenagersSetPresenter) getPresenter()).closeTeenagerSuccess();
		}
	}

}

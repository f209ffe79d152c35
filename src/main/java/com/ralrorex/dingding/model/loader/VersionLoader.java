/*
 * Asks /manageApi/centerService/versionCheck for the server's version information using the
 * bundle's "data" JSON, and passes the reply to MainPresenter.checkVersion.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.model.bean.main.reponse.HttpResponseVersion;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**************************************************************
 * @file   : VersionLoader.java
 * @brief  : 获取后台版本信息
 *************************************************************/
public class VersionLoader extends ProgressLoader<HttpResponseVersion, IPresenterProgress> {

	/**
	 * <H2>@Brief构造方法</H2><br>
	 * @param context 上下文
	 * @param presenter 管擦器
	 */
	public VersionLoader(Context context, IPresenterProgress presenter) {
		super(context, presenter);
	}

	@Override
	public HttpResponseVersion loadInBackground(Bundle bundle) {
		return HttpUtil.getResponse("/manageApi/centerService/versionCheck", bundle.getString("data"), HttpResponseVersion.class);
	}

	@Override
	public void onLoadFinished(HttpResponseVersion data) {
		// Only a MainPresenter is served; with a null response or null data no version check is
		// triggered, so the caller gets no callback at all in that case.
		if (data != null && data.data != null && getPresenter() instanceof MainPresenter) {
			((MainPresenter) getPresenter()).checkVersion(data.getDataBean());
		}
	}

}

/*
 * View contract for GuildCrashPresenter: it receives a ConvertInfo to display and a no-argument
 * refreshWxPayUI call.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.user.ConvertInfo;
import com.ralrorex.dingding.module.guild.presenter.GuildCrashPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildCrash extends IViewProgress<GuildCrashPresenter> {
    void refreshConverInfo(ConvertInfo convertInfo);

    void refreshWxPayUI();
}

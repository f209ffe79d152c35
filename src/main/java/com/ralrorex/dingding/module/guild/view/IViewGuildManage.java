/*
 * View contract for GuildManagePresenter, with one callback that shows a single Guild's details.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildManagePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildManage extends IViewProgress<GuildManagePresenter> {
    void setGuildInfo(Guild response);
}

/*
 * View contract for GuildRoomPresenter, whose getRoom passes every successful room list, searched
 * or not, to refreshGuildRoom on the UI thread.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildRoomPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildRoom extends IViewProgress<GuildRoomPresenter> {
    void refreshGuildRoom(List<Guild> response);
}

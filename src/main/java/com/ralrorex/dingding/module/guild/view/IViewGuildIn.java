/*
 * View contract for GuildInPresenter: it receives a Guild list to show and an int button type that
 * is passed to removeData.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildInPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildIn extends IViewProgress<GuildInPresenter> {
    
    void refreshInvite(List<Guild> response);
    
    void removeData(int btn_type);
    
}

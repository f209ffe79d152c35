/*
 * View contract for GuildMemberPresenter: it shows a Guild list, updates the item at a position
 * with an isShutup value, and takes a hot tip string.
 */
package com.ralrorex.dingding.module.guild.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.presenter.GuildMemberPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildMember extends IViewProgress<GuildMemberPresenter> {
    void refreshGuildMember(List<Guild> response);
    
    void updateItem(int pos, int isShutup);
    
    void setHotTip(String dataBean);
}

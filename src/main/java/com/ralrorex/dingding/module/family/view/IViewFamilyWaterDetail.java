/*
 * View contract for FamilyWaterDetailPresenter to refresh a list of water records and a list of
 * guilds used for rooms or guilds.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.model.bean.guild.Water;
import com.ralrorex.dingding.module.family.presenter.FamilyWaterDetailPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewFamilyWaterDetail extends IViewProgress<FamilyWaterDetailPresenter> {
    void refreshWater(List<Water> list);
    void refreshRoomOrGuildList(List<Guild> data);
}

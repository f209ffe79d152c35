/*
 * View contract through which FamilyRoomPresenter hands the view a refreshed list of guild rooms
 * to show.
 */
package com.ralrorex.dingding.module.family.view;

import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyRoomPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewFamilyRoom extends IViewProgress<FamilyRoomPresenter> {
    void refreshGuildRoom(List<Guild> data);
}

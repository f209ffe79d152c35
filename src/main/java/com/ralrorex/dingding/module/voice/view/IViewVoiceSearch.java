/*
 * Describes the view for the voice search screen, adding two things to progress handling: showing
 * a full search result and refreshing one row by position.
 */
package com.ralrorex.dingding.module.voice.view;

import com.ralrorex.dingding.model.bean.room.UserRoom;
import com.ralrorex.dingding.module.voice.presenter.VoiceSearchPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewVoiceSearch extends IViewProgress<VoiceSearchPresenter> {
    void refreshData(UserRoom userRoom);

    void refreshItem(int pos);
}

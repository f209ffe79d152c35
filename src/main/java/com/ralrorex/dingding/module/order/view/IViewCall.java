/*
 * Callbacks for CallPresenter: show a user's data, join a named channel, play media and query
 * playback, report call failure, and set the phone id.
 */
package com.ralrorex.dingding.module.order.view;

import com.ralrorex.dingding.module.order.presenter.CallPresenter;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCall extends IViewProgress<CallPresenter> {
    void refreshUserData(StrangerBean strangerBean);

    void joinChannel(String channelName);

    void playMedia();

    boolean getIsPlaying();
    void CallFail();

    void setPhoneId(long phoneId);
}

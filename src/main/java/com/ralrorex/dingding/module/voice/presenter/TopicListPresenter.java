/*
 * Builds the paging request for the voice module's topic list, posts it with HttpUtil, and hands
 * either the parsed data or the error message back to the view. The view given to the constructor
 * is kept for the presenter's whole life. Both callbacks check the view and its activity first, so
 * an answer that arrives after they are gone is dropped, and every view call then runs on the UI
 * thread.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.module.voice.contract.TopicListContract;
import com.ralrorex.dingding.network.bean.home.TopicListResponse;

/**
 * 话题列表: one page of topics.
 */
public class TopicListPresenter implements TopicListContract.Presenter {

    /**
     * Every request asks for this many topics, whatever pageNo the caller passes.
     */
    private static final int PAGE_SIZE = 20;
    private TopicListContract.View mView;

    public TopicListPresenter(TopicListContract.View view) {
        this.mView = view;
    }

    @Override
    public void topicListWithPage(String token, int type, int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("pageNum", pageNo);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/topic/listWithPage", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The activity is the only route to the UI thread, so without the view or its
                // activity the result is discarded.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(() -> {
                    // Parsing runs inside the UI-thread task, and the view receives only the data
                    // part of the response.
                    TopicListResponse response = HttpUtil.parseData(result, TopicListResponse.class);
                    mView.topicListWithPageSuccess(response.getData());
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(() -> mView.topicListWithPageFail(msg));
            }
        });
    }
}

/*
 * Contract for the publish screen: the presenter publishes or saves a draft, uploads files, and
 * posts replies, and the view gets a success or fail callback for each. The draft flag and upload
 * index given to the requests reappear in the success callbacks.
 */
package com.ralrorex.dingding.module.dynamic.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.DynamicPublishWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.UploadFileBean;

public interface DynamicPublishContract {

    interface View extends IBaseView{
        //发布/草稿
        void dynamicPublishSuccess(boolean draft);

        void dynamicPublishFail(String text);

        //文件上传
        void uploadFileSuccess(UploadFileBean result, int index);

        void uploadFileFail(String text);

        //回复/评论
        void replyCommendSuccess();

        void replyCommendFail(String text);
    }

    /**
     * uploadFile takes the token-free file details and an index, unlike the token-based publish
     * and reply calls.
     */
    interface Presenter extends IBasePresenter {

        //发布/草稿
        void dynamicPublish(String token, DynamicPublishWriteBean writeBean, boolean draft);

        //文件上传
        void uploadFile(String filename, int total, int fileType,String content, String picpathOrVideoPath,int index);

        //回复/评论
        void replyCommend(String token, ReplyCommendWriteBean replyCommend);

    }

}

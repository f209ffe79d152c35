/*
 * Queues gift animations and plays them one at a time. A normal gift is wrapped in a one-entry map
 * with a key of index 0 and the SVGA flag set, put on an unbounded queue, and poll then hands the
 * head to the listener only when nothing is showing. Once an animation starts, the queue stalls
 * until the caller clears the flag with setShowing(false) and calls poll again. Gifts passed with
 * isNormal false are dropped.
 */
package com.ralrorex.dingding.tool.room;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物动画播放管理
 */
public class PresentAnimationManager {

    private boolean isShowing;

    private LinkedBlockingQueue<HashMap<PresentKey, PresentAnimationInfo>> linkedBlockingQueue = new LinkedBlockingQueue<>();
    private LinkedBlockingQueue<PresentAnimationInfo> linkedBlockingQueueNormal = new LinkedBlockingQueue<>();

    /**
     * 添加动画到播放队列
     * @param presentAnimationInfo 动画信息
     * @param isNormal true 普通礼物 false 全局广播
     */
    public void showPresentAnimation(PresentAnimationInfo presentAnimationInfo, boolean isNormal) {
        if (presentAnimationInfo == null) {
            return;
        }
        if(isNormal){
            //普通礼物 放入 队列
            enQueue(presentAnimationInfo, new PresentKey(0, true));
            //从队列中取出 第一个队列
            poll();
        }
    }

    public void showPresentAnimation(PresentAnimationInfo presentAnimationInfo) {
        showPresentAnimation(presentAnimationInfo,true);
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void poll() {
        // While an animation shows, the call returns at once and the entry waits in the queue.
        if (!isShowing) {
            HashMap<PresentKey, PresentAnimationInfo> poll = linkedBlockingQueue.poll();
            if (poll == null) {
                isShowing = false;
                return;
            }
            // Set before dispatch so a poll made from inside the listener does not start a second
            // animation.
            isShowing = true;
            for (PresentKey presentKey : poll.keySet()) {
                realShowPresentAnimation(poll.get(presentKey), presentKey);
            }
        }
    }

    private boolean isSVGA(PresentAnimationInfo presentAnimationInfo) {
        return presentAnimationInfo != null && presentAnimationInfo.dynamicPicture != null && presentAnimationInfo.dynamicPicture.endsWith(".svga");
    }

    private void enQueue(PresentAnimationInfo presentAnimationInfo, PresentKey presentKey) {
        try {
            HashMap<PresentKey, PresentAnimationInfo> map = new HashMap<>();
            map.put(presentKey, presentAnimationInfo);
            // The queue has no bound so put does not wait; only an interrupt throws, and that gift
            // is lost after the trace prints.
            linkedBlockingQueue.put(map);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void realShowPresentAnimation(PresentAnimationInfo presentAnimationInfo, PresentKey presentKey) {
        if (presentKey.isSvga) {
            if (presentShowListener != null) {
                presentShowListener.onShowSVGA(presentAnimationInfo, presentKey.index);
                return;
            }
        }
        // With no listener, the flag is cleared and the next entry is taken at once, so queued
        // gifts drain without being shown.
        isShowing = false;
        poll();
    }

    public void setPresentShowListener(PresentShowListener presentShowListener) {
        this.presentShowListener = presentShowListener;
    }

    private PresentShowListener presentShowListener;

    public interface PresentShowListener {
        void onShowSVGA(PresentAnimationInfo presentAnimationInfo, int index);
    }

    private class PresentKey {
        int index;
        boolean isSvga;

        public PresentKey(int index, boolean isSvga) {
            this.index = index;
            this.isSvga = isSvga;
        }
    }
}

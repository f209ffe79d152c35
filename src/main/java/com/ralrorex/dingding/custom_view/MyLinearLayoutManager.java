/*
 * Built with the one-argument constructor, so it is vertical and not reversed; it adds nothing
 * else.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 房间内消息、记录列表使用的竖向 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}

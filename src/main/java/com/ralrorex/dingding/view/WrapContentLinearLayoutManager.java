/*
 * A plain LinearLayoutManager with the default vertical, top-to-bottom layout. It overrides
 * nothing, so it behaves exactly like its parent.
 */
package com.ralrorex.dingding.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 聊天消息列表的竖向 LinearLayoutManager
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}

/*
 * Shows a bottom-anchored, full-width, undimmed panel that lists room effects in a four-column
 * grid. initViews loads the entries from RoomFaceManager.getEffectData and gives them to a
 * RoomEffectAdapter. The dialog adds no click handling of its own, and show() only delegates to
 * the base class.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.RoomEffectAdapter;
import com.ralrorex.dingding.network.bean.RoomEffectBean;
import com.ralrorex.dingding.tool.room.RoomFaceManager;

import java.util.List;

public class RoomEffectDialog extends FullScreenDialog {
    RecyclerView mRvEnjoy;
    List<RoomEffectBean> data;
    public RoomEffectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        mRvEnjoy = (RecyclerView) findViewById(R.id.rv_enjoy);

        // Unlike the password dialog, tapping outside closes this panel.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;
        window.setAttributes(params);

        // The list is loaded each time initViews runs and is shared with the adapter through the
        // data field.
        data = RoomFaceManager.getEffectData(getContext());
        RoomEffectAdapter adapter = new RoomEffectAdapter(getActivity(), data);
        // Four columns, so eight effects fill two rows.
        mRvEnjoy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvEnjoy.setAdapter(adapter);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_face;
    }
}

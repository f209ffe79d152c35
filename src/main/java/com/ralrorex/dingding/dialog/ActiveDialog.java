/*
 * Keeps the whole list and the shown index as state. show(index, list) stores both and fills in
 * that entry's title and picture. The close button dismisses and calls show with the next index
 * until the list runs out. A tap on the picture opens that entry's toFinishPath in BrowserActivity
 * and ends the series.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.active.Active;
import com.ralrorex.dingding.module.web.BrowserActivity;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

/**
 * The activities the server pops up at launch, one at a time: a tap on the picture opens the
 * activity's page in the built-in browser (with the signed user data, as the activity list does),
 * the close button shows the next one.
 */
public class ActiveDialog extends FullScreenDialog implements View.OnClickListener {
    private ImageView iv_cover;
    private TextView tv_title;
    private List<Active> mActives;
    private int mIndex;

    public ActiveDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_active;
    }

    @Override
    public void initViews(View rootView) {
        iv_cover = find_view(R.id.iv_cover);
        tv_title = find_view(R.id.tv_title);
        iv_cover.setOnClickListener(this);
        find_view(R.id.iv_close).setOnClickListener(this);
        // Taps outside the dialog do nothing, so only the close button moves to the next entry.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows actives.get(index).
     */
    public void show(int index, List<Active> actives) {
        mActives = actives;
        mIndex = index;
        super.show();
        // index must be inside the list, or List.get throws.
        Active active = actives.get(index);
        tv_title.setText(active.title);
        ImageLoad.loadImage(getContext(), active.iconUrl, iv_cover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cover:
                Active active = mActives.get(mIndex);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                // Seconds since the epoch. The same value is passed to AESEncoder.encrypt and sent
                // as the signature parameter.
                long time = new Date().getTime() / 1000;
                String data = AESEncoder.encrypt(time, jsonObject.toString());
                // The encrypted data is URL-encoded so it travels as a single query value.
                BrowserActivity.start(getActivity(), active.toFinishPath + "?signature=" + time + "&data=" + URLEncoder.encode(data));
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                // The same dialog object is reused for the next entry; after the last one, close
                // only dismisses.
                if (mIndex + 1 < mActives.size()) {
                    show(mIndex + 1, mActives);
                }
                break;
        }
    }
}

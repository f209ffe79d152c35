/*
 * Lets the user pick one of three options, numbered 0, 1 and 2, and hands the choice back to the
 * activity that opened it. The caller opens it with start(), passing the current type and a
 * request code. initData shows the check image for that type. Tapping a row moves the single
 * visible check image to that row. The finish button reads which image is visible and returns it
 * as a result, while the back button closes without returning anything.
 */
package com.ralrorex.dingding.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

public class VisibilityTypeActivity extends BaseActivity {

    /**
     * Extra key that start() writes and initData() reads for the incoming type. The returned
     * choice uses a different key, "type".
     */
    private static final String KEY_TYPE = "key_type";
    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 0x67;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.iv_all_people)
    ImageView mIvAllPeople;
    @BindView(R.id.rl_all_people)
    RelativeLayout mRlAllPeople;
    @BindView(R.id.iv_friend_people)
    ImageView mIvFriendPeople;
    @BindView(R.id.rl_friend)
    RelativeLayout mRlFriend;
    @BindView(R.id.iv_self_people)
    ImageView mIvSelfPeople;
    @BindView(R.id.rl_self)
    RelativeLayout mRlSelf;
    /**
     * Type received from the caller. It stays 0 when the intent has no extras, so the first row is
     * checked.
     */
    private int mType;
    /**
     * Choice that is returned. It starts as the incoming type and is recomputed from the check
     * images when finish is tapped.
     */
    private int mNewChoiceType = 0;

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt(KEY_TYPE);
        }
        mTvFinish.setSelected(true);
        mNewChoiceType = mType;
        // Any value other than 0 or 1 falls through to the last branch. For example, 2, 5 or -1
        // all check the third row.
        if (mType == 0) {
            mIvAllPeople.setVisibility(View.VISIBLE);
            mIvFriendPeople.setVisibility(View.INVISIBLE);
            mIvSelfPeople.setVisibility(View.INVISIBLE);
        } else if (mType == 1) {
            mIvAllPeople.setVisibility(View.INVISIBLE);
            mIvFriendPeople.setVisibility(View.VISIBLE);
            mIvSelfPeople.setVisibility(View.INVISIBLE);
        } else {
            mIvAllPeople.setVisibility(View.INVISIBLE);
            mIvFriendPeople.setVisibility(View.INVISIBLE);
            mIvSelfPeople.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ib_back, R.id.rl_all_people, R.id.rl_friend, R.id.rl_self, R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            // No setResult here, so the caller receives Android's default RESULT_CANCELED and no
            // "type" extra.
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_finish:
                // The check images themselves hold the selection. Every branch that changes them
                // leaves exactly one visible. If none were visible, mNewChoiceType would keep the
                // value copied from mType.
                int allPeopleVisibility = mIvAllPeople.getVisibility();
                int friendVisibility = mIvFriendPeople.getVisibility();
                int selfVisibility = mIvSelfPeople.getVisibility();
                if (allPeopleVisibility == View.VISIBLE) {
                    mNewChoiceType = 0;
                } else if (friendVisibility == View.VISIBLE) {
                    mNewChoiceType = 1;
                } else if (selfVisibility == View.VISIBLE) {
                    mNewChoiceType = 2;
                }
                Intent intent = new Intent();
                // The caller must read the result under "type", not under KEY_TYPE.
                intent.putExtra("type", mNewChoiceType);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_all_people:
                // Row taps only move the check mark. Nothing is sent back until tv_finish is
                // tapped. Tapping the row that is already checked changes nothing.
                if (mIvAllPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.VISIBLE);
                    mIvFriendPeople.setVisibility(View.INVISIBLE);
                    mIvSelfPeople.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_friend:
                if (mIvFriendPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.INVISIBLE);
                    mIvFriendPeople.setVisibility(View.VISIBLE);
                    mIvSelfPeople.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_self:
                if (mIvSelfPeople.getVisibility() != View.VISIBLE) {
                    mIvAllPeople.setVisibility(View.INVISIBLE);
                    mIvFriendPeople.setVisibility(View.INVISIBLE);
                    mIvSelfPeople.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the picker for a result. The caller's onActivityResult receives requestCode together
     * with the chosen type.
     */
    public static void start(Activity activity, int visibilityType, int requestCode) {
        Intent intent = new Intent(activity, VisibilityTypeActivity.class);
        intent.putExtra(KEY_TYPE, visibilityType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_visibility_type;
    }

    @Override
    public void onDestroyActivity() {

    }
}

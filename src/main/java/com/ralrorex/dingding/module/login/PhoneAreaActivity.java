/*
 * Shows a list of phone area codes and returns the chosen one to the caller. PhoneAreaPresenter
 * supplies a PhoneAreaList through refreshPhone, which builds an optional hot section headed by a
 * label entry, then the other areas ordered by first letter, and hands the combined list to
 * PhoneAreaAdapter. phoneSelect sets the result with the chosen value under the code extra and
 * closes the screen. Callers therefore start it through startForResult and read the extra in
 * onActivityResult.
 */
package com.ralrorex.dingding.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.active.PhoneArea;
import com.ralrorex.dingding.model.bean.active.PhoneAreaList;
import com.ralrorex.dingding.module.login.adapter.PhoneAreaAdapter;
import com.ralrorex.dingding.module.login.presenter.PhoneAreaPresenter;
import com.ralrorex.dingding.module.login.view.IViewPhoneArea;
import com.ralrorex.dingding.utils.FirstLetterUtil;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneAreaActivity extends BaseNewActivity<PhoneAreaPresenter> implements IViewPhoneArea {
    //索引列表
    private String[] mLetter = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",  "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * Alphabetical entries whose first letter is in mLetter; kept as a field and rebuilt on each
     * refresh.
     */
    private List<PhoneArea> mLetterData = new ArrayList<>();
    /**
     * Empty list handed to the adapter in doInitViews; refreshPhone passes new lists through
     * setDatas and does not fill this one.
     */
    private List<PhoneArea> mPhoneAreas = new ArrayList<>();
    PhoneAreaAdapter phoneAreaAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The result reaches the caller's onActivityResult with RESULT_OK and the code extra once
     * phoneSelect runs.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhoneAreaActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_phone_area);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.phone_location));
        //区号列表
        phoneAreaAdapter = new PhoneAreaAdapter(this, mPhoneAreas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(phoneAreaAdapter);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new PhoneAreaPresenter(this, this));
    }

    @Override
    public void refreshPhone(PhoneAreaList phoneAreaList) {
        // A null list leaves the current contents untouched.
        if (phoneAreaList != null) {
            List<PhoneArea> mPhones = new ArrayList<>();
            mLetterData.clear();
            //热门区域
            if (phoneAreaList.hot != null && phoneAreaList.hot.size() > 0) {
                // The header is a PhoneArea built from the hot label string and placed before the
                // hot entries; the section is skipped when hot is null or empty.
                mPhones.add(new PhoneArea(getString(R.string.phone_hot)));
                mPhones.addAll(phoneAreaList.hot);
            }

            //计算首字母，保留索引列表中的字母
            if (phoneAreaList.attribution != null && phoneAreaList.attribution.size() > 0) {
                for (int i = 0; i < phoneAreaList.attribution.size(); i++) {
                    String firstLetter = FirstLetterUtil.getFirstLetter(phoneAreaList.attribution.get(i).area);
                    phoneAreaList.attribution.get(i).letter = firstLetter;
                    for (int j = 0; j < mLetter.length; j++) {
                        if (mLetter[j].equalsIgnoreCase(phoneAreaList.attribution.get(i).letter)) {
                            mLetterData.add(phoneAreaList.attribution.get(i));
                        }
                    }
                }
            }

            //按字母排序
            List<PhoneArea> phoneAreas = new ArrayList<>();
            // For a one-character letter, String.hashCode equals the character's code, so the
            // difference orders by letter: B (66) minus A (65) is 1, placing A first.
            // Collections.sort is stable, so areas that share a letter keep their server order.
            Collections.sort(mLetterData, new Comparator<PhoneArea>() {
                @Override
                public int compare(PhoneArea o1, PhoneArea o2) {
                    return o1.letter.hashCode() - o2.letter.hashCode();
                }
            });

            // Hot section first, then the lettered areas.
            phoneAreas.addAll(mPhones);
            phoneAreas.addAll(mLetterData);
            phoneAreaAdapter.setDatas(phoneAreas);

        }
    }

    /**
     * Ends the screen with RESULT_OK and the chosen value under code.
     */
    public void phoneSelect(String location) {
        Intent intent = new Intent();
        intent.putExtra("code", location);
        setResult(RESULT_OK, intent);
        finish();
    }

}

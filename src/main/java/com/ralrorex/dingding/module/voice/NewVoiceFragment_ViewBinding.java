/*
 * Binds NewVoiceFragment's tab layout, pager and search icon for ButterKnife. The constructor
 * looks up each view by id in the fragment's view and assigns the matching field, failing if a
 * view is missing or of another type. unbind nulls those fields and drops the target.
 */
package com.ralrorex.dingding.module.voice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewVoiceFragment_ViewBinding implements Unbinder {
    private NewVoiceFragment target;

    @UiThread
    public NewVoiceFragment_ViewBinding(NewVoiceFragment target, View view) {
        this.target = target;

        target.mTabLayoutVoice = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayoutVoice'", SlidingTabLayout.class);
        target.mViewPagerVoice = Utils.findRequiredViewAsType(view, R.id.viewpager_voice, "field 'mViewPagerVoice'", ViewPager.class);
        target.iv_search = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVoiceFragment target = this.target;
        // Clearing target on the first call is what lets a repeat call be detected and rejected
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayoutVoice = null;
        target.mViewPagerVoice = null;
        target.iv_search = null;

    }
}

/*
 * Wires a MainActivity to the views of its layout. The constructor looks up five bottom-bar items,
 * stores each one in the activity, keeps its own reference to each and sends their clicks to the
 * activity's onClick. It then fills six more view fields that get no listeners. unbind reverses
 * this by clearing the activity's fields and detaching the five listeners, and it can succeed only
 * once per binding because it drops the target it checks.
 */
package com.ralrorex.dingding.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.widget.BarItem_Main;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value here marks the binding as already cleared.
     */
    private MainActivity target;
    /**
     * These five references exist so unbind can remove the click listeners installed here; the
     * activity's own fields are cleared separately.
     */
    private View gameView;
    private View voiceView;
    private View messageView;
    private View mineView;
    private View dynamicView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so every ID is looked up across the activity's whole
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException if the ID is absent, and the text names
        // the field and method for that message; castView fails in the same way if the view is not
        // a BarItem_Main.
        view = Utils.findRequiredView(source, R.id.item_game, "field 'mItemGame' and method 'onClick'");
        target.mItemGame = Utils.castView(view, R.id.item_game, "field 'mItemGame'", BarItem_Main.class);
        gameView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, and passes the clicked view on so the activity's single onClick can
        // tell the five items apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_voice, "field 'mItemVoice' and method 'onClick'");
        target.mItemVoice = Utils.castView(view, R.id.item_voice, "field 'mItemVoice'", BarItem_Main.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_message, "field 'mItemMessage' and method 'onClick'");
        target.mItemMessage = Utils.castView(view, R.id.item_message, "field 'mItemMessage'", BarItem_Main.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_mine, "field 'mItemMine' and method 'onClick'");
        target.mItemMine = Utils.castView(view, R.id.item_mine, "field 'mItemMine'", BarItem_Main.class);
        mineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_dynamic, "field 'mItemDynamic' and method 'onClick'");
        target.mItemDynamic = Utils.castView(view, R.id.item_dynamic, "field 'mItemDynamic'", BarItem_Main.class);
        dynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so only the activity field is set; statueView stays a plain
        // View with no type check.
        target.mFlContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'mFlContain'", FrameLayout.class);
        target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", TextView.class);
        target.iv_unread_mine = Utils.findRequiredViewAsType(source, R.id.iv_unread_mine, "field 'iv_unread_mine'", ImageView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label_main, "field 'll_label'", LinearLayout.class);
        target.statueView = Utils.findRequiredView(source, R.id.view_statue_main, "field 'statueView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind on the same binding fails here, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemGame = null;
        target.mItemVoice = null;
        target.mItemMessage = null;
        target.mItemMine = null;
        target.mItemDynamic = null;
        target.mFlContain = null;
        target.iv_unread = null;
        target.iv_unread_mine = null;
        target.ll_root = null;
        target.ll_label = null;
        target.statueView = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // back into the released activity.
        gameView.setOnClickListener(null);
        gameView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        mineView.setOnClickListener(null);
        mineView = null;
        dynamicView.setOnClickListener(null);
        dynamicView = null;
    }
}

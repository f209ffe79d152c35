/*
 * Shows a teenager-mode prompt with two actions: ok only dismisses, while open starts
 * TeenagersActivity through getActivity() and then dismisses. Outside taps do not close it.
 * show(int) stores an id in a public field before showing.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.teenager.TeenagersActivity;

public class TeenagerDialog extends FullScreenDialog implements View.OnClickListener{

    public TextView ok;
    public LinearLayout open;
    public int id;

    public TeenagerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        setCanceledOnTouchOutside(false);
        // find_view is supplied by the base dialog and needs no cast.
        open = find_view(R.id.open);
        ok = find_view(R.id.ok);
        ok.setOnClickListener(this);
        open.setOnClickListener(this);
    }

    public void show(int id) {
        this.id = id;

        super.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()){
            case R.id.ok:{
                dismiss();
                break;
            }
            case R.id.open:{
                // The activity is started before the dialog is dismissed.
                TeenagersActivity.start(getActivity());
                dismiss();
                break;
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.teenager_dialog;
    }
}

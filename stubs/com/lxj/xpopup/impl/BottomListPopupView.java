/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.impl.BottomListPopupView (what XPopup.Builder.asBottomList
 * shows): one row of text per entry; a tap calls OnSelectListener.onSelect(position, text) and dismisses.
 * With a bind layout, the rows go into its first RecyclerView (else its first ViewGroup) and the title
 * into its view with id "tv_title"; with an item layout, each row is that layout with its text in the
 * view with id "tv_text" (else its first TextView). Without them, plain TextViews in a white column.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final String[] data;
    private final OnSelectListener selectListener;
    private final int itemLayoutId;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, OnSelectListener selectListener,
                               int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.data = data == null ? new String[0] : data;
        this.selectListener = selectListener;
        this.itemLayoutId = bindItemLayoutId;
        ViewGroup list;
        if (bindLayoutId != 0) {
            View bound = LayoutInflater.from(context).inflate(bindLayoutId, this, false);
            addView(bound);
            View titleView = bound.findViewById(idOf("tv_title"));
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
                titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            }
            list = findFirst(bound, RecyclerView.class);
            if (list == null) list = findFirst(bound, ViewGroup.class);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(title)) column.addView(plainRow(title));
            list = column;
        }
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(newRow(parent)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    bindRow(holder.itemView, position);
                }

                @Override
                public int getItemCount() {
                    return BottomListPopupView.this.data.length;
                }
            });
        } else if (list != null) {
            for (int i = 0; i < this.data.length; i++) {
                View row = newRow(list);
                list.addView(row);
                bindRow(row, i);
            }
        }
    }

    private View newRow(ViewGroup parent) {
        return itemLayoutId != 0 ? LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false) : plainRow("");
    }

    private void bindRow(View row, final int position) {
        View text = row.findViewById(idOf("tv_text"));
        if (!(text instanceof TextView)) text = row instanceof TextView ? row : findFirst(row, TextView.class);
        if (text != null) ((TextView) text).setText(data[position]);
        row.setOnClickListener(v -> {
            if (selectListener != null) selectListener.onSelect(position, data[position]);
            // Dismisses after every tap, whereas XPopup's list dismisses only when the builder's
            // autoDismiss is on (its default).
            dismiss();
        });
    }

    private TextView plainRow(CharSequence text) {
        TextView tv = new TextView(getContext());
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setText(text);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

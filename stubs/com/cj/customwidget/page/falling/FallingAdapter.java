/*
 * Stand-in for com.cj.customwidget's FallingAdapter (not served): holds the entries a falling view shows,
 * one falling item per entry.
 */
package com.cj.customwidget.page.falling;

import java.util.ArrayList;
import java.util.List;

public class FallingAdapter {
    private final List<Object> data = new ArrayList<>();

    public void setData(List<?> data) {
        this.data.clear();
        if (data != null) this.data.addAll(data);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }
}

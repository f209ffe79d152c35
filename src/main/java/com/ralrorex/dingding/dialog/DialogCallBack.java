/*
 * Callback for a click inside a dialog, passing the clicked id and an accompanying object.
 */
package com.ralrorex.dingding.dialog;

public interface DialogCallBack {
    void onDialogViewClick(int id, Object o);
}

/*
 * Minimal view contract; a Fragment's own getActivity already satisfies it.
 */
package com.ralrorex.dingding.base;

import android.app.Activity;

/**
 * View side of a contract: presenters reach their screen through getActivity(), e.g. to post
 * results with runOnUiThread.
 */
public interface IBaseView {
    Activity getActivity();
}

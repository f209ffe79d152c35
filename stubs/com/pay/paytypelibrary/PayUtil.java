package com.pay.paytypelibrary;

import android.app.Activity;

/**
 * Stand-in for the pay-type library's cashier (com.pay.paytypelibrary.PayUtil), which is not
 * served by any registry. No cashier opens here: the order stays unpaid and no OrderInfo comes
 * back to the activity.
 */
public class PayUtil {

    public static void CashierPay(Activity activity, String orderJson) {
    }
}

/*
 * Parses the order-creation response payload into a MemberPayOrderBean, decrypting it first unless
 * it already looks like JSON.
 */
package com.ralrorex.dingding.network.bean.order;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.MemberPayOrderBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * @des 支付生成订单
 */
public class PayOrderResponse extends BaseHttpResponse {

    private MemberPayOrderBean dataBean;

    @Override
    public MemberPayOrderBean getData() {
        if (this.signature != 0 && (!TextUtils.isEmpty(this.data))) {
            // Only the first character decides: data "[..." or "{..." is parsed directly, and any
            // other text is decrypted with the signature.
            this.dataBean = JsonUtil.getBean(this.data.startsWith("{") || this.data.startsWith("[") ? this.data : AESEncoder.decrypt(this.signature, this.data), MemberPayOrderBean.class);
        }
        return dataBean;
    }

}

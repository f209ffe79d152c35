/*
 * Reads wheel or turntable responses in three shapes: a bare list of DataBean, a DataPage of them,
 * and a DataLucky object whose turntables list is returned. Each reader checks the inherited
 * signature and data, decrypts only non-JSON-looking text, then parses. Only getData caches its
 * list; getDataLucky falls back to that same cached list when it has nothing of its own to return.
 * The outer class and DataBean implement Serializable, while DataPage and DataLucky do not.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class RoomWheelListBean extends BaseHttpResponse  implements Serializable {

    private List<DataBean> dataBean;
    private List<DataBean> dataBeanLucky;

    /**
     * With a payload, returns the turntables list of the parsed DataLucky; the giftInfo list is
     * parsed but not returned.
     */
    public List<DataBean> getDataLucky() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            DataLucky bean = JsonUtil.getBean(json, new TypeToken<DataLucky>() {}.getType());
            // If parsing yields null, control drops through to the fallback below instead of
            // returning null directly.
            if (bean!=null){
                return bean.turntables;
            }
        }

        // Returns the list cached by getData or setData, not a lucky-specific value, so it can be
        // null or a list from another call.
        return dataBean;
    }

    /**
     * Parses the payload as a bare list and caches it in dataBean, which getDataLucky also reads.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {}.getType());
            return dataBean;
        }
        return dataBean;
    }

    /**
     * Returns null when there is no payload; the result is not cached.
     */
    public DataPage getDataPage() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data;
            if (!(json.startsWith("[") || json.startsWith("{"))) {
                json = AESEncoder.decrypt(signature, data);
            }
            return JsonUtil.getBean(json, new TypeToken<DataPage>() {}.getType());
        }
        return null;
    }


    public void setData(List<DataBean> data) {

        this.dataBean = data;
    }

    public  static class  DataPage{
        public int pageNum;
        public int pageSize;
        public int pages;
        public int total;
        public List<DataBean> list;

    }

    /**
     * One DataBean type is shared by all three response shapes, so any field may be unset, null or
     * 0, for a given call.
     */
    public static class DataBean implements Serializable {
        /**
         * type : 1
         * giftCode :
         * number : 10
         * life : 5
         * ruleImg :
         */

        public  String userId;
        public  String nickName;
        public  String thumbIconUrl;
        public String drawNum;
        public int isAppoint;
        public String createTime;
        public String ctime;
        public String giftNum;
        public String giftPrice;
        public  int giftType;
        public String giftName;
        public  String giftUrl;

        /**
         * A public flag with no accessor; nothing in this class sets or reads it.
         */
        public  boolean hasShowAnimation;

        public int type;
        public String giftCode; // 奖励ID
        public int number;
        public int life; // 生命
        public String ruleImg;
    }

    public  static class DataLucky{
        public List<DataBean> turntables;
        public List<DataBean> giftInfo;
    }
}

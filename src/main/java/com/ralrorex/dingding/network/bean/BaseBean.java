/*
 * Generic response wrapper whose payload arrives as a string under the data key. When both the
 * signature and that string are set, getData decrypts the string with the signature and parses it
 * into T. Otherwise it returns the value given to setDataBean. resolveDataType finds T from the
 * subclass that extends BaseBean with a concrete type argument.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class BaseBean<T> {

    private int code;
    private String msg;

    public long signature;

    @SerializedName("data")
    public String dataStr;

    private T dataBean;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDataBean(T dataBean) {
        this.dataBean = dataBean;
    }

    public T getData() {
        if (signature != 0 && !TextUtils.isEmpty(dataStr)){
            dataStr = AESEncoder.decrypt(signature, dataStr);
            // T is erased at runtime, so the concrete type is read from the subclass declaration.
            Type type = resolveDataType();
            return JsonUtil.getBean(dataStr, type);
        }else {
            return dataBean;
        }
    }

    private Type resolveDataType() {
        Class<?> c = getClass();
        // For example, with class B extends A and A extends BaseBean<Foo>, the loop first reads
        // B's generic superclass A, moves up to A, finds BaseBean<Foo> and returns Foo.
        while (c != null && c != BaseBean.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseBean.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
                break;
            }
            c = c.getSuperclass();
        }
        return new TypeToken<T>(){}.getType();
    }
}

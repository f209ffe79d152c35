/*
 * Looks up a resource id by name in the app's own package, trying drawable first and then mipmap,
 * and returns 0 when neither has it.
 */
package com.module.tools.util;

import android.content.Context;

/**
 * 按名字取资源id
 */
public class GetResourcesUtils {

    /**
     * 先找 drawable, 再找 mipmap; 找不到返回0
     */
    public static int getDrawableId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}

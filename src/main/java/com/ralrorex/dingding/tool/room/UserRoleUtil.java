/*
 * Answers role checks from the cached role code: isNormal for 0, isMaster for 1, isAdmin for 2,
 * isSystem for 3; the two combined checks OR a pair, and any other code matches none.
 */
package com.ralrorex.dingding.tool.room;

import com.ralrorex.dingding.base.UserCache;

public class UserRoleUtil {

    //是否是房主或管理员
    public static boolean isMasterOrManager(){
       return isMaster() || isAdmin();
    }

    //是否是系统或管理员
    public static boolean isSystemOrManager(){
        return isSystem() || isAdmin();
    }

    //是否是房主
    public static boolean isMaster(){
        return 1 == UserCache.role;
    }

    //是否是管理员
    public static boolean isAdmin(){
        return 2 == UserCache.role;
    }

    //是否为普通用户
    public static boolean isNormal(){
        return 0 == UserCache.role;
    }


    //是否为系统
    public static boolean isSystem(){
        return 3 == UserCache.role;
    }
}

/*
 * Checks Android runtime permissions for an Activity. haveAllPermissions both checks and asks the
 * user for whatever is missing. The two CheckPermissions overloads only report, and below Android
 * M they treat every permission as granted.
 */
package com.module.tools.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Requests any of the given permissions that are not yet granted.
     * @return true or false ( 当前是否具备所有权限 )
     */
    public static boolean haveAllPermissions(Activity activity,String[] permissions){
        // Collects only the ungranted permissions so one system dialog asks for all of them; an
        // empty input array leaves the list empty and returns true.
        List<String> permissionList = new ArrayList<>();
        // 记录所有的权限,然后统一请求
        for (String permission : permissions) {
            int checkCallNetPermission = ContextCompat.checkSelfPermission(activity, permission);
            if (checkCallNetPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.size() > 0) {
            // 全局统一请求权限
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), 1);
            return false;
        }
        return true;
    }

    public static boolean CheckPermissions(Activity context,String[] permission) {
        List<String> permissionList=new ArrayList<>();
        // Below M the list stays empty, so the method returns true without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(int i=0;i<permission.length;i++){
                int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission[i]);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission[i]);
                }
            }
        }
        return permissionList.size()<=0;
    }

    public static boolean CheckPermissions(Activity context,String permission) {
        boolean checkSelfPermission=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission=ContextCompat.checkSelfPermission(context, permission)==PackageManager.PERMISSION_GRANTED;
        }
        return checkSelfPermission;
    }


}

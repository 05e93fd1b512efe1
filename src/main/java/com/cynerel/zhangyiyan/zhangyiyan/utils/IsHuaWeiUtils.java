/*
 * Reports whether Build.BRAND, lowercased, contains "huawei" or "honor". For example, a brand of
 * "HONOR" matches.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.os.Build;

public class IsHuaWeiUtils {
    public static boolean isHuaWei(){
        String brand = Build.BRAND;
        String lowerCase = brand.toLowerCase();
        if(lowerCase.contains("huawei")||lowerCase.contains("honor")){
            return true;
        }else{
            return false;
        }
    }
}

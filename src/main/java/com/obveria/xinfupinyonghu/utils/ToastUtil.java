/*
 * Shows a short toast from either literal text or a string resource id.
 */
package com.obveria.xinfupinyonghu.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void Show(Context context,String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }
    public static void Show(Context context,int resId){
        Toast.makeText(context,resId,Toast.LENGTH_SHORT).show();
    }
}

/*
 * Stores the signed-in user's id, phone, name and token in one SharedPreferences file named "user"
 * and reads them back. A non-empty stored token counts as logged in.
 */
package com.zalnonex.jsydemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnonex.jsydemo.entity.UserInfoEntity;

public class UserHelper {
    private static SharedPreferences userPreferences;
    private static final String userKey = "user";
    private static String token;

    /**
     * Created once from the first Context passed and cached in a static field, so later calls
     * reuse it whatever Context they pass.
     */
    private synchronized static SharedPreferences getUserSp(Context context) {
        if (userPreferences == null) {
            userPreferences = context.getSharedPreferences(userKey, Context.MODE_MULTI_PROCESS);
        }
        return userPreferences;
    }


    public static boolean isLogin(Context context) {
        // Relies on getId, which rereads the stored token, so it turns false after clear.
        return !getId(context).isEmpty();
    }

    /**
     * 用户登陆之后 服务器给的假ID
     */
    public static String getId(Context context) {
        // The static token is overwritten from storage on every call, replacing any value set by
        // saveUserInfo.
        synchronized (UserHelper.class) {
            token = getAccountFromFile(context);
        }
        return token;
    }

    public static void saveUserInfo(Context context, UserInfoEntity userInfoEntity, String password) {
        SharedPreferences sp = getUserSp(context);
        SharedPreferences.Editor editor = sp.edit();
        // apply writes in the background; setting the static token first means it holds the new
        // value before the write lands.
        UserHelper.token = userInfoEntity.token;
        editor.putInt("userId", userInfoEntity.userId);
        editor.putString("phone", userInfoEntity.phone);
        editor.putString("name", userInfoEntity.name);
        editor.putString("token", userInfoEntity.token);
        editor.apply();
    }

    public static UserInfoEntity getUserInfoFromFile(Context context) {
        // Missing keys come back as 0 for userId and as empty strings for the rest.
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.userId = getUserSp(context).getInt("userId", 0);
        userInfoEntity.name = getUserSp(context).getString("name", "");
        userInfoEntity.phone = getUserSp(context).getString("phone", "");
        userInfoEntity.token = getUserSp(context).getString("token", "");
        return userInfoEntity;
    }


    public static String getAccountFromFile(Context context) {
        return getUserSp(context).getString("token", "");
    }

    public static String getPhone(Context context) {
        return getUserSp(context).getString("phone", "");
    }

    public static String getName(Context context) {
        return getUserSp(context).getString("name", "");
    }

    public static void clear(Context context) {
        SharedPreferences sp = getUserSp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }
}

/*
 * Process-wide wrapper around one private SharedPreferences file. getInstance lazily creates a
 * single SPutil, whose preferences and editor come from the application context and are reused by
 * every call. Each setter writes through the shared editor and commits synchronously. Getters fall
 * back to "", 0, 0f, a caller default, an empty list or null when a key is absent. String lists
 * are stored as Gson JSON, while other objects, including the user record, are stored as Base64
 * text of Java serialization.
 */
package com.garvilor.ycApp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SPutil {

    /**
     * Name of the preferences file that every key of this class lives in.
     */
    private static final String USER_INFO = "user_info_file";


    //实例
    private static SPutil mInstance;

    private SharedPreferences pref;
    /**
     * A single editor is reused. Each commit writes all pending changes made through it, not just
     * the latest put.
     */
    private SharedPreferences.Editor editor;

    /**
     * 单例模式
     *
     * @return
     */
    public static SPutil getInstance() {
        // Lazy creation on first use. MyApplication.getContext() must already be available,
        // because the constructor opens the preferences from it.
        if (mInstance == null) {
            mInstance = new SPutil();
        }
        return mInstance;
    }

    // sharedpre私有化
    @SuppressLint("CommitPrefEdits")
    private SPutil() {
        pref = MyApplication.getContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        editor = pref.edit();

    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (editor != null) {
            // Removes every key in the file, including the user record stored under
            // Constant.USER_INFO.
            editor.clear().commit();
        }

    }

    /**
     * 移除单个数据
     *
     * @param key
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 存String值
     *
     * @param key
     * @param value
     */
    public void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringValue(String key) {
        return pref.getString(key, "");
    }

    /**
     * 存Int值
     *
     * @param key
     * @param value
     */
    public void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getIntValue(String key) {
        return pref.getInt(key, 0);
    }

    /**
     * 存float值
     *
     * @param key
     * @param value
     */
    public void setFloatValue(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloatValue(String key) {
        return pref.getFloat(key, 0);
    }

    /**
     * 存boolean值
     *
     * @param key
     * @param value
     */
    public void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }



    public void setListValue(String key, List<String> list) {
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(list);
        editor.putString(key, strJson);
        editor.commit();
    }


    public List<String> getListValue(String key) {
        Gson gson = new Gson();
        // Both an absent key and an empty stored string give a new empty ArrayList rather than
        // null.
        String strJson = pref.getString(key, null);
        if (StringUtils.isEmpty(strJson)) {
            return new ArrayList<>();
        }
        return gson.fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
    }


    private String Object2String(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        String objectVal = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            byte[] buf = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the text, and String2Object decodes with the
            // same flag. A non-serializable object throws an IOException here, which leaves
            // objectVal null.
            objectVal = new String(Base64.encode(buf, Base64.DEFAULT));
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objectVal;
    }

    private Object String2Object(String s) {
        byte[] buf;
        buf = Base64.decode(s.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = null;
        Object object = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(buf);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Any failure while decoding or reading the object is printed and yields null instead
            // of throwing.
            object = objectInputStream.readObject();
            objectInputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }

    public void save(String key, Object obj) {
        String object = Object2String(obj);
        // An object that cannot be serialized leaves the key's value as it was.
        if (object == null) {
            return;
        }
        editor.putString(key, object);
        editor.commit();
    }

    public Object get(String key) {
        String strJson = pref.getString(key, null);
        // null is returned both for an absent key and for a stored value that cannot be
        // deserialized.
        if (strJson != null) {
            return String2Object(strJson);
        }
        return null;
    }


    public void save(UserInfo userInfo) {
        String object = Object2String(userInfo);
        // Stored under Constant.USER_INFO, the key that getUser reads back.
        editor.putString(Constant.USER_INFO, object);
        editor.commit();

    }

    public UserInfo getUser() {
        String strJson = pref.getString(Constant.USER_INFO, null);
        if (strJson != null) {
            return (UserInfo) String2Object(strJson);
        }
        return null;
    }

}

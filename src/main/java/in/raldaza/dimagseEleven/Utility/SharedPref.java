/*
 * Wraps one private preferences file named "shared" for reading and writing strings; every
 * instance opens the same file, so a value saved through one instance is visible through any
 * other.
 */
package in.raldaza.dimagseEleven.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPref {
    private Context context;
    private String SHARED_PREF_NAME = "shared";

    public SharedPref(Context context) {
        this.context = context;
    }

    public void SaveData(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so a getData call right after this already sees the new
        // value.
        editor.commit();
        Log.d("DATA Saved:", "key:" + key + " value:" + value);
    }

    public String getData(String key) {
        // A key that is absent yields CommonString.EMPTY rather than null.
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(key, CommonString.EMPTY);
    }
}

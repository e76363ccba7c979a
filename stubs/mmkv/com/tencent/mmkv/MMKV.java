// Stand-in for Tencent MMKV (served only with native code, which the JVM can't load): a key-value store
// over SharedPreferences. As with MMKV, initialize(context) must come before defaultMMKV().
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) { mPrefs = prefs; }

    /** Returns the folder where MMKV would keep its files. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public Set<String> decodeStringSet(String key) { return mPrefs.getStringSet(key, null); }

    public boolean encode(String key, Set<String> value) { return mPrefs.edit().putStringSet(key, value).commit(); }

    public void removeValueForKey(String key) { mPrefs.edit().remove(key).apply(); }
}

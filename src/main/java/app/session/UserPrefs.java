/*
 * Opens one private SharedPreferences file and keeps a single editor on it, both public so callers
 * can read and write.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public UserPrefs(Context context){
        prefs = context.getSharedPreferences("com.sampleco_onlinebusiness_android", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}

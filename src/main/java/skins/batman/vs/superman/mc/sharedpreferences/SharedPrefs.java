/*
 * Wraps one private SharedPreferences file holding a sound ID and two JSON objects that map
 * package names to booleans. The preferences handle is static, so each new instance reassigns it
 * for all others. The JSON setters read the stored object, put one key and write the whole string
 * back.
 */
package skins.batman.vs.superman.mc.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {
    private static final String APP_SHARED_PREFS = SharedPrefs.class
            .getSimpleName();
    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";
    static SharedPreferences sPref;

    public SharedPrefs(Context context){
        sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void setSoundID(String id) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, id);
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    /**
     * Adds or overwrites one key and keeps the rest; apply saves asynchronously, unlike commit in
     * setSoundID, and any JSON error leaves the stored value unchanged.
     */
    public void setPackages4Install(String value,boolean isWaiting) {
        try {
            JSONObject packages = new JSONObject(getPackages4Install());
            packages.put(value,isWaiting);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, packages.toString());
            ed.apply();
        } catch (Exception e){}
    }
    public String getPackages4Install() {
        // The "{}" default lets callers parse an empty object before anything has been stored.
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String value,boolean isWaiting) {
        try {
            JSONObject packages = new JSONObject(getPackages4InstallPromo());
            packages.put(value,isWaiting);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, packages.toString());
            ed.apply();
        } catch (Exception e){}
    }
    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }
}

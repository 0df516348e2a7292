/*
 * Reacts to package-install broadcasts by checking whether the installed package is flagged as
 * pending in either of two JSON maps kept by SharedPrefs. When a flag is true, it is set to false
 * and an install event goes out through ModernTracker, so a repeated broadcast for that package
 * does not report again.
 */
package skins.batman.vs.superman.mc.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.inappertising.ads.tracking.ModernTracker;

import org.json.JSONObject;

import skins.batman.vs.superman.mc.analytics.AnalyticsHelper;
import skins.batman.vs.superman.mc.sharedpreferences.SharedPrefs;

public class AppInstallingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals("android.intent.action.PACKAGE_INSTALL")) {
            // OTHER
            SharedPrefs prefs = new SharedPrefs(context);
            try {
                // The data string has the form "package:<name>", so index 1 after splitting on the
                // colon is the package name; a missing key makes getBoolean throw, and the empty
                // catch treats that as not pending.
                String packageNane = intent.getDataString().split(":", -1)[1];
                JSONObject newLinks = new JSONObject(prefs.getPackages4Install());
                if (newLinks.getBoolean(packageNane)) {
                    prefs.setPackages4Install(packageNane,false);
                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL, AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e){}

            // PROMO
            try {
                // This is parsed again because the promo check sits in its own try block, so an
                // error in the first block does not stop it.
                String packageNane = intent.getDataString().split(":", -1)[1];
                JSONObject newLinks = new JSONObject(prefs.getPackages4InstallPromo());
                if (newLinks.getBoolean(packageNane)) {
                    prefs.setPackages4InstallPromo(packageNane,false);
                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL", AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e){}
        }
    }
}

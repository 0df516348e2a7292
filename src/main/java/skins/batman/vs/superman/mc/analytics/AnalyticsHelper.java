/*
 * Builds string maps of analytics parameters from the app's string resources. The base map holds
 * five keys: aff, pub, app, market and created_date. The ad overload starts from that map and adds
 * the placement key. The app wall variant repeats the same five keys and adds a fixed request_type
 * of appwall.
 */
package skins.batman.vs.superman.mc.analytics;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;

import java.util.HashMap;
import java.util.Map;

import skins.batman.vs.superman.mc.R;

public class AnalyticsHelper {

    /**
     * Delegates to the one-argument overload so the five resource keys are read in one place, then
     * adds placement. adParams must be non-null, or getPlacementKey throws a NullPointerException.
     */
    public static Map<String, String> constructParams(Context context, AdParameters adParams) {
        Map<String, String> result = constructParams(context);
        result.put("placement", adParams.getPlacementKey());
        return result;
    }

    /**
     * Returns a new HashMap on each call and reads every resource string afresh, so callers may
     * add or overwrite keys without affecting other callers.
     */
    public static Map<String, String> constructParams(Context context) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff", context.getString(R.string.aff_id));
        analyticsParams.put("pub", context.getString(R.string.user_id));
        analyticsParams.put("app", context.getString(R.string.app_key));
        analyticsParams.put("market", context.getString(R.string.market));
        analyticsParams.put("created_date", context.getString(R.string.created_date));
        return analyticsParams;
    }

    /**
     * Builds its own map rather than calling constructParams, so a key added to constructParams
     * must be added here too.
     */
    public static Map<String, String> constructParamsAppWall(Context context) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff", context.getString(R.string.aff_id));
        analyticsParams.put("pub", context.getString(R.string.user_id));
        analyticsParams.put("app", context.getString(R.string.app_key));
        analyticsParams.put("market", context.getString(R.string.market));
        analyticsParams.put("created_date", context.getString(R.string.created_date));
        analyticsParams.put("request_type",  "appwall");
        return analyticsParams;
    }
}

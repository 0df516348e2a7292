/*
 * Builds ad request parameters for the inappertising SDK from the app's string resources. Both
 * methods fill the same app key, affiliate, publisher, market and created-date values, scale to
 * fit and the smart-banner size; they differ only in the placement key.
 */
package skins.batman.vs.superman.mc.utils;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

import skins.batman.vs.superman.mc.R;

public class DeviceUtils {

        public static AdParameters getAdParams(Context mContext) {
            AdParametersBuilder adParamsBuilder = new AdParametersBuilder()
                    .setAppKey(mContext.getString(R.string.app_key))
                    .setAffId(mContext.getString(R.string.aff_id))
                    .setPlacementKey("r_game")
                    .setPublisherId(mContext.getString(R.string.user_id))
                    .setMarket(mContext.getString(R.string.market))
                    .setCreatedDate(mContext.getString(R.string.created_date))
                    .setScaleToFit(true);

            //Possible set ad size
            adParamsBuilder.setSize(AdSize.SMART_BANNER);

            return adParamsBuilder.build();
        }

        public static AdParameters getAdFullscreenParams(Context mContext) {
            AdParametersBuilder adParamsBuilder = new AdParametersBuilder()
                    .setAppKey(mContext.getString(R.string.app_key))
                    .setAffId(mContext.getString(R.string.aff_id))
                    .setPlacementKey("ir_game")
                    .setPublisherId(mContext.getString(R.string.user_id))
                    .setMarket(mContext.getString(R.string.market))
                    .setCreatedDate(mContext.getString(R.string.created_date))
                    .setScaleToFit(true);

            //Possible set ad size
            adParamsBuilder.setSize(AdSize.SMART_BANNER);

            return adParamsBuilder.build();
        }
}

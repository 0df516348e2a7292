/*
 * Checks that the three ad-parameter maps built by AnalyticsHelper carry five string resources
 * under fixed keys plus one key of their own. Each map's own key is removed and checked first, so
 * the rest must equal the shared expected map exactly, and any extra or missing key fails.
 */
package skins.batman.vs.superman.mc.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import skins.batman.vs.superman.mc.R;
import skins.batman.vs.superman.mc.utils.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paramsHoldTheResourcesAndThePlacement() {
        Map<String, String> expected = new HashMap<>();
        expected.put("aff", app.getString(R.string.aff_id));
        expected.put("pub", app.getString(R.string.user_id));
        expected.put("app", app.getString(R.string.app_key));
        expected.put("market", app.getString(R.string.market));
        expected.put("created_date", app.getString(R.string.created_date));

        Map<String, String> banner = AnalyticsHelper.constructParams(app, DeviceUtils.getAdParams(app));
        // remove returns the value and drops the key: r_game for the banner, ir_game for
        // fullscreen, then request_type appwall for the app wall.
        assertEquals("r_game", banner.remove("placement"));
        assertEquals(expected, banner);

        Map<String, String> fullscreen = AnalyticsHelper.constructParams(app, DeviceUtils.getAdFullscreenParams(app));
        assertEquals("ir_game", fullscreen.remove("placement"));
        assertEquals(expected, fullscreen);

        Map<String, String> appWall = AnalyticsHelper.constructParamsAppWall(app);
        assertEquals("appwall", appWall.remove("request_type"));
        assertEquals(expected, appWall);
    }
}

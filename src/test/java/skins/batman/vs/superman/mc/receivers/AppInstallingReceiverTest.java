/*
 * Checks that the one install receiver in the manifest reports each package waiting in SharedPrefs
 * exactly once. It logs INSTALL with request_type=appwall for app-wall packages, PROMO_INSTALL for
 * promo packages and nothing for other packages. Reports are read from the log under the
 * ModernTracker tag.
 */
package skins.batman.vs.superman.mc.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import skins.batman.vs.superman.mc.sharedpreferences.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppInstallingReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers an install of packageName to the manifest's receivers and returns what the tracker
     * logged. Robolectric drops the data scheme of manifest filters and so delivers no such
     * broadcast: the receivers are resolved as the system does and called directly.
     */
    private List<String> install(String packageName) throws Exception {
        // Clears the log first, so only this delivery's events are returned.
        ShadowLog.clear();
        Intent installed = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(installed, 0);
        // The manifest must declare exactly one receiver for package installs.
        assertEquals(1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            BroadcastReceiver instance = (BroadcastReceiver) Class.forName(receiver.activityInfo.name)
                    .getDeclaredConstructor().newInstance();
            instance.onReceive(app, installed);
        }
        List<String> events = new ArrayList<>();
        // Keeps only the message text of the entries logged under this tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ModernTracker")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void waitingPackagesAreReportedOnce() throws Exception {
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.setPackages4Install("com.example.wall", true);
        prefs.setPackages4InstallPromo("com.example.promo", true);

        List<String> wall = install("com.example.wall");
        assertEquals(1, wall.size());
        assertTrue(wall.get(0), wall.get(0).startsWith("INSTALL "));
        assertTrue(wall.get(0), wall.get(0).contains("request_type=appwall"));
        // A second install of the same package logs nothing, so each package is reported once.
        assertEquals(0, install("com.example.wall").size());

        List<String> promo = install("com.example.promo");
        assertEquals(1, promo.size());
        assertTrue(promo.get(0), promo.get(0).startsWith("PROMO_INSTALL "));

        // A package never stored in the preferences is not reported.
        assertEquals(0, install("com.example.other").size());
    }
}

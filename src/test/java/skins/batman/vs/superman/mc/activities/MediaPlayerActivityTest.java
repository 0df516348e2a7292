/*
 * Drives MediaPlayerActivity and the shared MusicPlayer under Robolectric. Each test fills the
 * sounds table, stores a remembered sound id and opens the launcher activity. It then checks the
 * loaded data source, the screen's texts and the posted notification. The before hook maps every
 * asset descriptor to an "asset@offset" source lasting DURATION ms, so the tests compare sources
 * by asset and can idle the main looper past a track's end. The after hook stops the player and
 * clears MusicPlayerHelper's static field, so the next test's activity builds a new player.
 */
package skins.batman.vs.superman.mc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import skins.batman.vs.superman.mc.R;
import skins.batman.vs.superman.mc.db.DatabaseHelper;
import skins.batman.vs.superman.mc.db.tables.items.Sound;
import skins.batman.vs.superman.mc.mediaplayer.MusicPlayer;
import skins.batman.vs.superman.mc.mediaplayer.MusicPlayerHelper;
import skins.batman.vs.superman.mc.sharedpreferences.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    /**
     * Length in ms of every fake source; idling the looper this long reaches a track's end.
     */
    private static final int DURATION = 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void serveTheAssets() {
        // An asset's source is told apart by its offset in the apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // The second argument is a zero preparation delay, so preparing a source completes without
        // waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    @After
    public void dropThePlayer() throws Exception {
        // Stops only when a test actually built a player.
        if (MusicPlayerHelper.getMusicPlayer() != null) {
            MusicPlayerHelper.stopMusicPlayer();
        }
        // Found by name, so renaming the helper's musicPlayer field breaks this hook.
        Field player = MusicPlayerHelper.class.getDeclaredField("musicPlayer");
        player.setAccessible(true);
        player.set(null, null);
    }

    /** Fills the sounds table, remembers a sound and opens the launcher's activity. */
    private MediaPlayerActivity launch(String remembered, String... assets) throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(app);
        for (String asset : assets) {
            // Each asset name serves as both the sound's id and its value.
            databaseHelper.getSoundDao().create(new Sound(asset, asset));
        }
        // Closed before launch, so the activity reads the rows through its own helper.
        databaseHelper.close();
        new SharedPrefs(app).setSoundID(remembered);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast assumes the launcher activity is MediaPlayerActivity; any other launcher
        // activity makes it throw ClassCastException.
        return (MediaPlayerActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    }

    private DataSource asset(String name) throws IOException {
        // Builds the same "asset@offset" key that the transform yields for this asset, so equality
        // with loaded() tells which asset is loaded; try-with-resources closes the descriptor.
        try (AssetFileDescriptor afd = app.getAssets().openFd(name)) {
            return DataSource.toDataSource("asset@" + afd.getStartOffset());
        }
    }

    private static MusicPlayer player() {
        return MusicPlayerHelper.getMusicPlayer();
    }

    private static DataSource loaded() {
        // shadowOf applies to the player as a MediaPlayer, and its shadow records the last data
        // source set.
        return shadowOf(player()).getDataSource();
    }

    private static String text(MediaPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the posted notification's layout. */
    private void press(int button) {
        // Takes the notification posted under id 0.
        Notification notification = notifications.getNotification(0);
        // Inflates the big content view into a throwaway parent and clicks one of its buttons.
        notification.bigContentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
        // Runs the work that the click posted, so the player has reacted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherPlaysTheRememberedSoundAndPostsItsNotification() throws Exception {
        // Only two.wav gets metadata, and only a title, so the artist falls back to "Unknown
        // artist".
        ShadowMediaMetadataRetriever.addMetadata(asset("two.wav"),
                MediaMetadataRetriever.METADATA_KEY_TITLE, "Second");
        MediaPlayerActivity activity = launch("two.wav", "one.wav", "two.wav", "three.wav");

        assertTrue(player().isPlaying());
        assertEquals(asset("two.wav"), loaded());
        assertEquals("Second", text(activity, R.id.playerTitle));
        assertEquals("Unknown artist", text(activity, R.id.playerArtist));
        assertEquals("Pause", text(activity, R.id.playerPlay));

        Notification notification = notifications.getNotification(0);
        assertEquals(R.layout.player_notification, notification.bigContentView.getLayoutId());
        // The intent saved in the notification's tap PendingIntent.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MediaPlayerActivity.class.getName(), opened.getComponent().getClassName());

        // The tap reopens the screen on the same player, still on its track.
        MusicPlayer player = player();
        // Builds a second screen from that intent; assertSame shows it reused the player instead
        // of building one.
        MediaPlayerActivity reopened = Robolectric.buildActivity(MediaPlayerActivity.class, opened).setup().get();
        assertSame(player, player());
        assertTrue(player.isPlaying());
        assertEquals("Second", text(reopened, R.id.playerTitle));
    }

    @Test
    public void nextAndBackWrapAroundTheList() throws Exception {
        // Starting on the last of three sounds: next wraps to the first, and back from there wraps
        // to the last.
        MediaPlayerActivity activity = launch("three.wav", "one.wav", "two.wav", "three.wav");

        activity.findViewById(R.id.playerNext).performClick();
        assertEquals(asset("one.wav"), loaded());
        activity.findViewById(R.id.playerBack).performClick();
        assertEquals(asset("three.wav"), loaded());
        assertTrue(player().isPlaying());
    }

    @Test
    public void notificationButtonsReachThePlayer() throws Exception {
        // An empty remembered id still loads and plays the first sound, so the first press pauses.
        MediaPlayerActivity activity = launch("", "one.wav", "two.wav");

        press(R.id.notificationPlay);
        assertFalse(player().isPlaying());
        // Pausing keeps the single notification posted.
        assertEquals(1, notifications.size());
        assertEquals("Play", text(activity, R.id.playerPlay));
        press(R.id.notificationPlay);
        assertTrue(player().isPlaying());

        press(R.id.notificationNext);
        assertEquals(asset("two.wav"), loaded());
        press(R.id.notificationBack);
        assertEquals(asset("one.wav"), loaded());

        // Close both stops playback and removes the notification.
        press(R.id.notificationClose);
        assertFalse(player().isPlaying());
        assertEquals(0, notifications.size());
    }

    @Test
    public void trackEndFollowsTheRepeatMode() throws Exception {
        // The remembered two.wav is the last of two, so one DURATION of idling reaches the end of
        // the list.
        MediaPlayerActivity activity = launch("two.wav", "one.wav", "two.wav");

        // NO_REPEATE: the end of the last track loads the first and stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        assertEquals(asset("one.wav"), loaded());
        assertFalse(player().isPlaying());

        activity.findViewById(R.id.playerRepeat).performClick();
        // Two clicks move the mode from 0 to 1 to 2.
        activity.findViewById(R.id.playerRepeat).performClick();
        assertEquals(MusicPlayer.REPEATE_ALL, player().getRepeateMode());
        assertEquals("Repeat: all", text(activity, R.id.playerRepeat));
        // Next moves from one.wav back to the last track; play restarts it, since the end of the
        // list left the player stopped.
        activity.findViewById(R.id.playerNext).performClick();
        activity.findViewById(R.id.playerPlay).performClick();

        // REPEATE_ALL: the end of the last track plays the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        assertEquals(asset("one.wav"), loaded());
        assertTrue(player().isPlaying());
    }

    @Test
    public void emptyDatabaseStartsWithNothingPlaying() throws Exception {
        // No assets, so the sounds table stays empty.
        MediaPlayerActivity activity = launch("");

        assertTrue(player().isEmpty());
        assertFalse(player().isPlaying());
        assertEquals("No sounds", text(activity, R.id.playerTitle));
        assertFalse(activity.findViewById(R.id.playerNext).isEnabled());
        assertEquals(0, notifications.size());
    }

    @Test
    public void stopMusicPlayerStopsAndClearsTheNotification() throws Exception {
        // Launched with one sound, so the player is playing and has posted its notification before
        // stopMusicPlayer is called.
        launch("", "one.wav");

        MusicPlayerHelper.stopMusicPlayer();
        assertFalse(player().isPlaying());
        assertEquals(0, notifications.size());
    }
}

/*
 * Displays the track loaded in the MusicPlayer kept by MusicPlayerHelper and sends the five
 * buttons' clicks to that player. onCreate builds and fills a player only when the helper holds
 * none, so a second screen reuses the running one. It then registers itself as the player's
 * listener, so that onTrackChanged and onStateChanged both redraw through update(). update() reads
 * the title and artist from the player's metadata retriever, and the play, repeat and shuffle
 * states from the player's own flags.
 */
package skins.batman.vs.superman.mc.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.sql.SQLException;

import skins.batman.vs.superman.mc.R;
import skins.batman.vs.superman.mc.db.DatabaseHelper;
import skins.batman.vs.superman.mc.mediaplayer.MusicPlayer;
import skins.batman.vs.superman.mc.mediaplayer.MusicPlayerHelper;
import skins.batman.vs.superman.mc.sharedpreferences.SharedPrefs;

/**
 * The player screen: the current track and the player's controls. It opens the process's player,
 * or makes one from the sounds of the content database, and follows its changes.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener,
        View.OnClickListener {

    /**
     * Log tag used when loadSounds fails.
     */
    private static final String TAG = MediaPlayerActivity.class.getSimpleName();

    /**
     * These ids are wired to onClick in onCreate and enabled or disabled together in update(), so
     * a new control added here gets both.
     */
    private static final int[] CONTROLS = {R.id.playerBack, R.id.playerPlay, R.id.playerNext,
            R.id.playerRepeat, R.id.playerShuffle};

    private MusicPlayer musicPlayer;
    private TextView title;
    private TextView artist;
    private TextView play;
    private TextView repeat;
    private TextView shuffle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        title = (TextView) findViewById(R.id.playerTitle);
        artist = (TextView) findViewById(R.id.playerArtist);
        play = (TextView) findViewById(R.id.playerPlay);
        repeat = (TextView) findViewById(R.id.playerRepeat);
        shuffle = (TextView) findViewById(R.id.playerShuffle);

        // Opened from the notification, the player is already there: init() has no reset(), so it
        // is not called again.
        if (MusicPlayerHelper.getMusicPlayer() == null) {
            // The player outlives this screen, so it keeps the application's context.
            MusicPlayerHelper.initMusicPlayer(getApplicationContext());
            loadSounds(MusicPlayerHelper.getMusicPlayer());
        }
        // Read after the branch, so a freshly built player and an already running one both end up
        // in this field.
        musicPlayer = MusicPlayerHelper.getMusicPlayer();
        musicPlayer.setMusicPlayerListener(this);
        for (int id : CONTROLS) {
            findViewById(id).setOnClickListener(this);
        }
        // Draws the first state right away, since no callback has to come before the screen shows.
        update();
    }

    /**
     * Gives the player every sound of the database and starts the remembered one.
     */
    private void loadSounds(MusicPlayer player) {
        // A helper is opened for this one read and closed in finally, even when the query or init
        // throws.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        try {
            player.setSounds(databaseHelper.getSoundDao().getAllSounds());
            // With an empty sounds table init is skipped and the player has no track, so update()
            // shows no_sounds and disables the controls, as the empty-database test expects.
            if (!player.isEmpty()) {
                // The tests start with an empty remembered id and still get the first sound loaded
                // and playing.
                player.init(new SharedPrefs(this).getSoundID());
            }
        } catch (SQLException | IOException e) {
            // Failures are only logged, and the screen then shows whatever the player holds.
            Log.e(TAG, "can't start the sounds", e);
        } finally {
            databaseHelper.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playerBack:
                musicPlayer.back();
                break;
            case R.id.playerPlay:
                // The single play button toggles: a playing player is stopped, a stopped one
                // started.
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stopPlay();
                } else {
                    musicPlayer.startPlay();
                }
                break;
            case R.id.playerNext:
                musicPlayer.next();
                break;
            case R.id.playerRepeat:
                // NO_REPEATE, SINGLE_TRACK_REPEATE, REPEATE_ALL, then NO_REPEATE again
                musicPlayer.setRepeateMode((musicPlayer.getRepeateMode() + 1) % 3);
                // Redraws at once so the repeat button shows the new mode, e.g. two clicks from
                // mode 0 give mode 2, "Repeat: all" in the tests.
                update();
                break;
            case R.id.playerShuffle:
                musicPlayer.enableShuffleRepeate(!musicPlayer.isShuffleEnabled());
                update();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTrackChanged() {
        update();
    }

    @Override
    public void onStateChanged(boolean stopState) {
        update();
    }

    /**
     * Shows the loaded track and the player's state; with no track loaded the controls are off.
     */
    private void update() {
        // A null retriever is taken to mean no track is loaded.
        MediaMetadataRetriever mmr = musicPlayer.getMediaMetadataRetriever();
        if (mmr == null) {
            title.setText(R.string.no_sounds);
            // Clears any artist left from an earlier track.
            artist.setText(null);
        } else {
            title.setText(orUnknown(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE),
                    R.string.unknown_track));
            artist.setText(orUnknown(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                    R.string.unknown_artist));
        }
        for (int id : CONTROLS) {
            // All five controls share one state: enabled only while a track is loaded.
            findViewById(id).setEnabled(mmr != null);
        }
        play.setText(musicPlayer.isPlaying() ? R.string.pause : R.string.play);
        // The repeat mode indexes the repeat_modes array, so the array needs one entry for each of
        // modes 0 to 2, in the cycle's order.
        repeat.setText(getResources().getStringArray(R.array.repeat_modes)[musicPlayer.getRepeateMode()]);
        shuffle.setText(musicPlayer.isShuffleEnabled() ? R.string.shuffle_on : R.string.shuffle_off);
    }

    /**
     * Null or empty metadata falls back to the given string, e.g. a track with a title but no
     * artist shows "Unknown artist".
     */
    private String orUnknown(String value, int unknown) {
        return TextUtils.isEmpty(value) ? getString(unknown) : value;
    }
}

/*
 * A MediaPlayer subclass that plays a list of Sound asset files and shows the current track in an
 * ongoing notification. init picks the first track by sound id and starts it; next, back and
 * onCompletion move the index and reload through loadTrack. Both read title, artist and cover art
 * into one shared RemoteViews. Notification buttons send broadcasts to the nested
 * SwitchButtonListener, which calls this player's OnButtonsClickListener methods, using the static
 * started flag to choose between pausing and resuming. Callers must call setSounds before init and
 * set a MusicPlayerListener before any track change or pause.
 */
package skins.batman.vs.superman.mc.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import skins.batman.vs.superman.mc.R;
import skins.batman.vs.superman.mc.activities.MediaPlayerActivity;
import skins.batman.vs.superman.mc.db.tables.items.Sound;
import skins.batman.vs.superman.mc.interfaces.OnButtonsClickListener;

public class MusicPlayer extends MediaPlayer implements
        MediaPlayer.OnCompletionListener, OnButtonsClickListener {

    /**
     * Broadcast actions for the notification's play, next, close and back buttons; onReceive
     * compares incoming actions against these strings.
     */
    public static final String WIDGET_BUTTON = "skins.batman.vs.superman.mc.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "skins.batman.vs.superman.mc.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "skins.batman.vs.superman.mc.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "skins.batman.vs.superman.mc.WIDGET_BUTTON_BACK";
    /**
     * Repeat modes for setRepeateMode; only SINGLE_TRACK_REPEATE turns on MediaPlayer looping.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;

    /**
     * Index into sounds of the loaded track; next and back keep it within 0..size-1 by wrapping.
     */
    private int currentSound = 0;

    private Notification musicNotification;
    private NotificationManager mNotificationManager;

    private MusicPlayerListener musicPlayerListener;

    /**
     * Static so the static receiver can read it; true while playing, and it decides whether the
     * play button pauses or resumes.
     */
    private static boolean started;

    private int repeateMode = NO_REPEATE;
    public boolean shuffleEnabled = false;
    private Random random = new Random();

    private String track;
    private String artist;
    private String name;
    /**
     * Kept open for the current track so getMediaMetadataRetriever can return it; released and
     * replaced on each load.
     */
    private MediaMetadataRetriever mmr;
    private final Context context;
    private List<Sound> sounds;
    /**
     * Shared expanded notification layout: init and loadTrack fill its text and cover, and the
     * play controls swap its play icon.
     */
    private RemoteViews view;

    /**
     * Tapping the notification opens MediaPlayerActivity on top of its parent back stack.
     */
    private PendingIntent resultPendingIntent;
    private SwitchButtonListener switchButtonListener;

    public MusicPlayer(Context context) {
        super();

        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<>();
        // Looping stays off until setRepeateMode selects single-track repeat.
        setLooping(false);
        setOnCompletionListener(this);
        switchButtonListener = new SwitchButtonListener();
        // The receiver keeps its target in a static field, so only the most recently constructed
        // player gets button events.
        SwitchButtonListener.setListener(this);
        context.registerReceiver(switchButtonListener, new IntentFilter());
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(MediaPlayerActivity.class);

        stackBuilder.addNextIntent(resultIntent);
         // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is
         // updated rather than a new one created.
         resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        view = new RemoteViews(context.getPackageName(),
                R.layout.player_notification);
    }

    /**
     * Chooses the next index when a track ends. Each branch reloads through loadTrack, which
     * restarts playback only if started is still true, then notifies the listener.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeateMode == SINGLE_TRACK_REPEATE) {
            // looping is enabled, the player repeats the track itself
        } else if (shuffleEnabled) {
            // Shuffle may pick the track that just played; an empty list makes nextInt throw.
            currentSound = random.nextInt(sounds.size());
            try {
                loadTrack();
                musicPlayerListener.onTrackChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            switch (repeateMode) {
                case REPEATE_ALL:
                    // Wraps after the last track: with 3 sounds, index 2 goes to 0 and playback
                    // continues.
                    if (currentSound < sounds.size() - 1) {
                        currentSound++;
                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        currentSound = 0;

                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case NO_REPEATE:
                    if (currentSound < sounds.size() - 1) {
                        currentSound++;

                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        currentSound = 0;
                        // Clearing started before the load makes loadTrack skip start(), so the
                        // list rewinds to the first track and stays stopped.
                        started = false;
                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Only the list reference is replaced; currentSound is kept, so it must still be a valid index
     * in the new list before the next load.
     */
    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }


    /**
     * Linear search by sound id; if nothing matches, currentSound keeps its previous value.
     */
    private void getSound(String id) {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Loads sounds[currentSound]: reads its metadata, resets and prepares the player
     * synchronously, updates the notification views, and plays again only if started was true.
     */
    private void loadTrack() throws IOException {
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        // The previous track's retriever is released before a new one is made for the new file.
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // reset returns the player to the idle state, which setDataSource needs after a track has
        // been loaded.
        reset();
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setName();
        byte[] artBytes = mmr.getEmbeddedPicture();
        // A track with no embedded art gets the music_disk drawable.
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover,
                    R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Keeps the play or pause state across track changes; start also rebuilds the notification
        // with the new name.
        if (started) {
            start();
        }
    }

    /**
     * Selects the track by id when one is given, otherwise keeps currentSound, then loads it and
     * always starts playback. The sounds list must not be empty.
     */
    public void init(String id) throws IOException {
        if (!TextUtils.isEmpty(id)) {
            getSound(id);
        }
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(mmr.getEmbeddedPicture());
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover,
                    R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        // Full volume on both channels.
        setVolume(1, 1);
        setName();
        start();
    }

    public MediaMetadataRetriever getMediaMetadataRetriever() {
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Fills in missing metadata: a null artist and track "Intro" give "Unknown artist - Intro".
     * The result is the notification's text and ticker.
     */
    public void setName() {
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }
        name = artist + " - " + track;
    }

    /**
     * Any value except SINGLE_TRACK_REPEATE, including unknown ones, turns looping off;
     * onCompletion does nothing for an unknown mode unless shuffle is on.
     */
    public void setRepeateMode(int repeateMode) {
        this.repeateMode = repeateMode;
        switch (repeateMode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
        }
    }

    public void enableShuffleRepeate(boolean isEnabled) {
        this.shuffleEnabled = isEnabled;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Posts the notification after playback starts: a plain one below API 16, and from API 16 one
     * with button controls.
     */
    @Override
    public void start() {
        super.start();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            addNotification();
        }else{
            addNotification16();
        }


        started = true;
    }

    /**
     * Builds the expanded notification. Each button gets a broadcast PendingIntent for its action,
     * the play slot shows the pause icon, and the view becomes bigContentView under notification
     * id 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {
        Intent intent = new Intent(WIDGET_BUTTON);
        // Request code 0 is shared by all four, but each intent has its own action, so the
        // PendingIntents stay distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);

        intent = new Intent(WIDGET_BUTTON_NEXT);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);

        intent = new Intent(WIDGET_BUTTON_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);

        intent = new Intent(WIDGET_BUTTON_BACK);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);

        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:").setTicker(name).setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true).build();
        view.setImageViewResource(R.id.notificationPlay,
                R.drawable.pause_button_bg);
        musicNotification.bigContentView = view;
        mNotificationManager.notify(0,
                musicNotification);
    }

    /**
     * Notification for API levels below 16: an ongoing text-only notification with no buttons.
     */
    private void addNotification(){
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setContentText(name)
                .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);

        // Uses the same id 0 as addNotification16, so each call replaces the earlier notification.
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Ends the player: its receiver is unregistered and the last metadata retriever released.
     */
    @Override
    public void release() {
        context.unregisterReceiver(switchButtonListener);
        if (mmr != null) {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.release();
    }

    /**
     * Removes the notification and stops playback. It resets the stored play icon for the next
     * notification, and unlike pause it does not notify the listener.
     */
    @Override
    public void stop() {
        // cancelAll removes every notification this app has posted, not only id 0.
        mNotificationManager.cancelAll();
        super.stop();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }

        started = false;
    }

    /**
     * Called by the notification close button: it hides the notification, pauses and reports the
     * stopped state.
     */
    @Override
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }

        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Moves forward and wraps: with 4 sounds, index 3 goes to 0. Shuffle picks a random index
     * instead. A load error is only printed, and the listener is notified either way.
     */
    @Override
    public void next() {
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound += 1;
            } else {
                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        musicPlayerListener.onTrackChanged();
    }

    /**
     * Mirror of next: index 0 wraps to size-1, and shuffle picks a random index.
     */
    @Override
    public void back() {
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound -= 1;
            } else {
                currentSound = sounds.size() - 1;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Resume for the notification toggle. On API 16 and later it re-posts the existing
     * musicNotification, so a start() must have built it before this runs.
     */
    @Override
    public void startPlay() {
        super.start();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }

        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    /**
     * Pauses but keeps the notification visible with a play icon, whereas pause cancels it.
     */
    @Override
    public void stopPlay() {
        super.pause();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Receives the notification button broadcasts and forwards each action to the static listener.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {

        private static OnButtonsClickListener listener;

        /**
         * Set only from the MusicPlayer constructor.
         */
        private static void setListener(OnButtonsClickListener listener) {
            SwitchButtonListener.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (listener != null) {
                        listener.stopPlay();
                    }
                } else {
                    if (listener != null) {
                        listener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (listener != null) {
                    listener.next();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (listener != null) {
                    listener.back();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                if (listener != null) {
                    listener.pause();
                }
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }

    /**
     * onStateChanged(true) means playback stopped or paused, and false means it resumed.
     */
    public interface MusicPlayerListener {

        void onTrackChanged();

        void onStateChanged(boolean stopState);

    }
}

/*
 * Wraps one MediaPlayer in a lazily created, process-wide instance and mirrors its state in a
 * status field (stop, playing, pause), which the isX queries and getStatus read. Either play
 * overload stops, resets, loads, prepares and starts the source, then records STATUS_PLAYING.
 * pause, resume and stop change status only when the player's own isPlaying state allows the move.
 * release frees the player and clears the instance, so the next getInstance builds a fresh one;
 * the mute flag is tracked alongside the system music-stream mute.
 */
package com.garlara.secret.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class SoundPlayer {
    public static final int STATUS_STOP=0;
    public static final int STATUS_PLAYING=1;
    public static final int STATUS_PAUSE=2;
    private MediaPlayer mediaPlayer;
    /**
     * Shared instance; release sets it to null so that getInstance recreates it.
     */
    private static SoundPlayer instance;
    /**
     * Starts true and changes only through setStreamMute; it is never read back from the system.
     */
    private boolean muted=true;//是否静音
    private int status=STATUS_STOP;
    private SoundPlayer(){
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Creates the instance on the first call or after release; until then every caller shares the
     * same MediaPlayer.
     */
    public static  SoundPlayer getInstance(){
        if (instance==null){
            instance = new SoundPlayer();
        }
        return instance;
    }
    public boolean isPlaying(){
        return STATUS_PLAYING==status?true:false;
    }
    public boolean isPause(){
        return STATUS_PAUSE==status?true:false;
    }
    public boolean isStop(){
        return status==STATUS_STOP?true:false;
    }
    public int getStatus(){
        return status;
    }
    /**
     * Plays a file path or URL string; any failure during set-up is caught and printed and leaves
     * status at STATUS_STOP, so the caller can learn of it only through isStop.
     */
    public void play(String fileName,MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to its idle state, so setDataSource is allowed whatever the
            // player was playing or holding before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Attached after start, replacing whatever listener the previous play call set.
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            status = STATUS_PLAYING;
            System.out.println(status);
        } catch (Exception e) {
            status = STATUS_STOP;
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when the player is not playing, so status stays as it was; for example, a
     * second pause keeps STATUS_PAUSE.
     */
    public void pause(){
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            status = STATUS_PAUSE;
        }
    }
    public void resume(){
        // Calls start whenever not playing, except from the stopped state, where MediaPlayer
        // needs a prepare first.
        if(status != STATUS_STOP && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            status = STATUS_PLAYING;
        }
    }
    /**
     * Same sequence as the string overload, but errors from setDataSource or prepare reach the
     * caller, and status keeps its value from before the call.
     */
    public void play(Context context,Uri uri, final MediaPlayer.OnCompletionListener onCompletionListener) throws
            IllegalStateException,
            IOException {
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.setDataSource(context, uri);
        mediaPlayer.prepare();
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        status = STATUS_PLAYING;
    }
    /**
     * Status changes only if the player was playing; stopping from the paused state leaves status
     * at STATUS_PAUSE.
     */
    public void stop(){
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            status = STATUS_STOP;
        }
    }
    /**
     * After this the player is null and every other method of this instance will throw, so
     * getInstance makes a new instance for the next user.
     */
    public void release(){
        // The null check makes a second release call do nothing.
        if (mediaPlayer!=null){
            stop();
            mediaPlayer.release();
            mediaPlayer = null;
            instance = null;
        }
    }

    /**
     *
     * @param muted true则静音，否则恢复正常。
     */
    public void setStreamMute(Context context,boolean muted){
        // The flag is stored before the system call, which mutes or unmutes the whole music
        // stream, not only this player.
        this.muted=muted;
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioMgr.setStreamMute(AudioManager.STREAM_MUSIC, muted);
    }

    public boolean isMuted() {
        return muted;
    }
}

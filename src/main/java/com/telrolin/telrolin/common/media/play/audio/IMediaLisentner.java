/*
 * Gathers all of MediaPlayer's event callbacks, the state constants and MediaController's control
 * methods into one package-private type, so MediaManager can act as both listener and controller.
 */
package com.telrolin.telrolin.common.media.play.audio;

import android.media.MediaPlayer;
import android.widget.MediaController;

interface IMediaLisentner extends MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaState,
        MediaController.MediaPlayerControl {
}

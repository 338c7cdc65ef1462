/*
 * Contract for a media player control. It has state queries (prepared, buffering, looping,
 * finished and others), positions and duration as longs, and icon and text resources for each
 * control. It also has index mapping helpers and setters for sources, playlist, looping, repeat
 * count, auto-play and seeking.
 */
package co.lorbemex.android;

import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;

public interface MediaPlayerControls {

  boolean canPause();

  boolean canSeek();

  boolean isMuted();

  boolean isPrepared();

  Object getCurrentSource();

  long getElapsedTime();

  /**
   * The icon getters return drawable resource ids, which the DrawableRes annotation checks.
   */
  @DrawableRes
  int getPlayIconRes();

  @DrawableRes
  int getStopIconRes();

  @DrawableRes
  int getPauseIconRes();

  @DrawableRes
  int getNextIconRes();

  @DrawableRes
  int getPrevIconRes();

  @DrawableRes
  int getStartIconRes();

  @DrawableRes
  int getErrorIconRes();

  @DrawableRes
  int getForwardIconRes();

  @DrawableRes
  int getRewindIconRes();

  @DrawableRes
  int getReplayIconRes();

  long getDuration();

  Object getExtra();

  Object getMediaItem();

  long getBufferedPosition();

  long getStartPosition();

  long getPosition();

  int getRetryCount();

  int getState();

  int getVolume();

  float getPlaybackSpeed();

  int adjustIndex(int index);

  boolean isReady();

  boolean isFinished();

  boolean isLooping();

  boolean isStarted();

  boolean isBuffering();

  /**
   * The title and subtitle come back as string resource ids.
   */
  @StringRes
  int getTitleRes();

  @StringRes
  int getSubtitleRes();

  int mapIndex(int index);

  int resolveIndex(int index);

  void prepare();

  void setSource(Uri uri);

  void setFallbackSource(Uri uri);

  void setPreviewSource(@Nullable Uri uri);

  void reset();

  void setAutoPlay(boolean autoPlay);

  void seekTo(long timeInMillis);

  void setTag(Object tag);

  int getQueueSize();

  void setExtra(Object extra);

  /**
   * Sets the source and the looping flag in one call; the uri may be null.
   */
  void setSourceAndLoop(@Nullable Uri uri, boolean looping);

  void setRepeatCount(int count);

  void setPlaylist(ArrayList listOfItems);
}

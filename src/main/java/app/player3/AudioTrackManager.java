/*
 * Keeps the player's video quality levels and audio tracks in step with the formats the player
 * reports, and turns them into events for the emitter. updateVideoTracks rebuilds the quality list
 * in sorted order and numbers each level by its place in that list. onTrackSelected and
 * findTrackIndex then work from those numbers. updateAudioTracks finds which reported format is
 * playing, retrying through the handler while the player has no audio format yet, and publishes
 * labelled tracks. selectedIndices is shared by all three: slot 0 holds the current video player
 * index and slot 1 the audio index.
 */
package app.player3;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import audio.AudioTrackInfo;
import subtitles.CaptionsManager;
import app.player.text.AdData;
import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;
import app.player.EventEmitter;
import locale.LanguageNames;
import mappers.AudioTrackJsonMapper;
import quality.QualityLevel;
import json.QualityLevelSerializer;

public final class AudioTrackManager implements TrackListHandler {

    public EventEmitter callback;

    /**
     * Holds QualityLevel entries in playlist-position order, so entry i has playlist position i;
     * each non-empty updateVideoTracks call replaces the whole list.
     */
    private LinkedList videoTracks = new LinkedList();
    private LinkedList audioTracks = new LinkedList();
    /**
     * Slot 0 is the selected video track as a player track index and slot 1 the selected audio
     * track index; both start at -1.
     */
    private int[] selectedIndices = new int[]{-1, -1};

    public PlayerAdapter playerHolder;
    public CaptionsManager captionsManager;

    public final String playerId;
    private final String autoLabel;
    private final String defaultLabel;

    private QualityLevelSerializer trackSerializer = new QualityLevelSerializer();
    private AudioTrackJsonMapper trackJsonMapper = new AudioTrackJsonMapper();
    public boolean ready = false;
    /**
     * Counts delayed re-runs of updateAudioTracks made while the audio format is unknown; only two
     * are allowed.
     */
    public int retryCount = 0;
    private Handler handler;

    public AudioTrackManager(PlayerAdapter playerHolder, EventEmitter callback, String playerId, CaptionsManager captionsManager, AdData adData, Handler handler) {
        this.captionsManager = captionsManager;
        this.playerHolder = playerHolder;
        this.callback = callback;
        this.playerId = playerId;
        // Labels are read once here, so later changes to the ad data do not reach the track names.
        this.autoLabel = adData.getAutoLabel();
        this.defaultLabel = adData.getDefaultLabel();
        this.handler = handler;
    }

    /**
     * Returns the playlist position of the first level whose bitrate equals the argument, or -1
     * when none does; if two levels share a bitrate, the one earlier in the list wins.
     */
    public final int findTrackIndex(int bitrate) {
        for (int i = 0; i < this.videoTracks.size(); ++i) {
            QualityLevel t = (QualityLevel) this.videoTracks.get(i);
            if (t.getBitrate() == bitrate) {
                return t.getPlaylistPosition();
            }
        }

        return -1;
    }

    /**
     * A level matches when width, height and bitrate all agree. The format's bitrate is taken the
     * same way updateVideoTracks takes it: averageBitrate when positive, else peakBitrate. Returns
     * null when nothing matches.
     */
    public final QualityLevel findMatchingTrack(Format format) {
        for (QualityLevel track : (LinkedList<QualityLevel>) this.videoTracks) {
            if (track.getWidth() == format.width && track.getHeight() == format.height) {
                int trackBitrate = track.getBitrate();
                int formatBitrate;
                if (format.averageBitrate > 0) {
                    formatBitrate = format.averageBitrate;
                } else {
                    formatBitrate = format.peakBitrate;
                }

                if (trackBitrate == formatBitrate) {
                    return track;
                }
            }
        }

        return null;
    }

    public final void onTrackSelected(int trackType, int trackIndex) {
        // For video, trackIndex is a playlist position, not a player index, and is mapped through
        // the level's stored player index before selection. A position at or past the end of the
        // list is ignored.
        if (trackType == 0 && this.videoTracks.size() > trackIndex) {
            int playerTrackIndex = ((QualityLevel) this.videoTracks.get(trackIndex)).getTrackIndex();
            ((ExoPlayerAdapter) this.playerHolder).selectTrack(0, playerTrackIndex);
            this.selectedIndices[0] = playerTrackIndex;
            this.callback.sendQualityChanged(this.playerId, this.trackSerializer.toJson(this.videoTracks), trackIndex);
            // An entry whose player index is -1 sends only the quality-changed event, without a
            // visual quality event.
            if (playerTrackIndex != -1) {
                this.callback.sendVisualQuality(this.playerId, false, (QualityLevel) this.videoTracks.get(trackIndex), "API");
            }
        } else if (trackType == 1) {
            ((ExoPlayerAdapter) this.playerHolder).selectTrack(1, trackIndex);
            // Audio indices go to the player unchanged and caption indices go to the captions
            // manager; any other track type does nothing.
            this.selectedIndices[1] = trackIndex;
        } else if (trackType == 2) {
            this.captionsManager.selectTrack(trackIndex);
        }

    }

    public final void updateVideoTracks(List tracks) {
        if (tracks.size() > 0) {
            List full;
            full = new ArrayList();
            // The automatic entry is added only when the player offers more than one format,
            // counted before trick-play formats are dropped.
            if (tracks.size() > 1) {
                QualityLevel.Builder autoBuilder = new QualityLevel.Builder();
                autoBuilder.label(this.autoLabel);
                full.add(autoBuilder.build());
            }

            Format track;
            for (int index = 0; index < tracks.size(); ++index) {
                track = (Format) tracks.get(index);
                // Trick-play renditions are not offered as quality levels
                if ((track.roleFlags & C.ROLE_FLAG_TRICK_PLAY) == 0) {
                    QualityLevel.Builder builder = new QualityLevel.Builder();
                    builder.width(track.width);
                    builder.height(track.height);
                    builder.bitrate(track.averageBitrate > 0 ? track.averageBitrate : track.peakBitrate);
                    // The player index is the position in the incoming list, so dropping
                    // trick-play formats does not shift the indices of the rest.
                    builder.trackIndex(index);
                    full.add(builder.build());
                }
            }

            Collections.sort(full);
            // Reversing after the sort leaves the list in the reverse of QualityLevel's natural
            // order.
            Collections.reverse(full);
            this.videoTracks.clear();
            int index = 0;
            while (index < full.size()) {
                // Each level is copied with its final place as its playlist position. For example,
                // with two formats where one is trick-play, the list holds the automatic entry and
                // one level, numbered 0 and 1 in their sorted order.
                QualityLevel.Builder builder = new QualityLevel.Builder((QualityLevel) full.get(index));
                builder.playlistPosition(index);
                this.videoTracks.add(builder.build());
                ++index;
            }

            // The selected player index indexes the incoming format list, and its matching level
            // is announced as the initial choice.
            this.selectedIndices[0] = ((ExoPlayerAdapter) this.playerHolder).getSelectedTrack(0);

            this.callback.sendQualityLevels(this.playerId, this.trackSerializer.toJson(this.videoTracks));
            if (this.selectedIndices[0] >= 0) {
                QualityLevel t = this.findMatchingTrack((Format) tracks.get(this.selectedIndices[0]));
                this.callback.sendVisualQuality(this.playerId, true, t, "initial choice");
            }

        } else {
            // With no formats, the stored list is sent as it stands, together with a zero-size
            // level labelled "0" as the initial choice.
            this.callback.sendQualityLevels(this.playerId, this.trackSerializer.toJson(this.videoTracks));
            QualityLevel.Builder builder = new QualityLevel.Builder();
            builder.width(0);
            builder.height(0);
            builder.bitrate(0);
            builder.label("0");
            QualityLevel t = builder.build();
            this.callback.sendVisualQuality(this.playerId, true, t, "initial choice");
        }
    }

    public final void updateAudioTracks(final List newTracks) {
        // Defaults to the first track when no format matches the playing one or the player reports
        // none.
        int selectedIndex = 0;
        Format playingTrack = ((ExoPlayerAdapter) this.playerHolder).exoPlayer.getAudioFormat();
        if (playingTrack != null) {
            for (int index = 0; index < newTracks.size(); ++index) {
                Format newTrack = (Format) newTracks.get(index);
                // Every listed field must agree, and the first matching index wins.
                if (newTrack.averageBitrate == playingTrack.averageBitrate && newTrack.peakBitrate == playingTrack.peakBitrate && newTrack.sampleRate == playingTrack.sampleRate && Util.areEqual(newTrack.id, playingTrack.id) && Util.areEqual(newTrack.label, playingTrack.label) && Util.areEqual(newTrack.codecs, playingTrack.codecs) && Util.areEqual(newTrack.sampleMimeType, playingTrack.sampleMimeType) && Util.areEqual(newTrack.language, playingTrack.language)) {
                    selectedIndex = index;
                    break;
                }
            }
        }

        // With no audio format, the call is re-posted after 200 ms, at most twice; on the third
        // null result it goes on with index 0.
        if (((ExoPlayerAdapter) this.playerHolder).exoPlayer.getAudioFormat() == null && this.retryCount < 2) {
            // Audio format not known yet, try again shortly
            this.retryCount++;
            this.handler.postDelayed(new com.google.android.exoplayer2.drm.AudioTracksTask(this, newTracks, 3), 200L);
        } else {
            ((ExoPlayerAdapter) this.playerHolder).selectedAudioTrack = selectedIndex;
            this.selectedIndices[1] = selectedIndex;
            this.audioTracks.clear();

            for (int index = 0; index < newTracks.size(); ++index) {
                Format format = (Format) newTracks.get(index);
                String fallbackLabel = this.defaultLabel;
                String label;
                // The label is chosen in this order: the format's own label, else a display name
                // for its language with the default label as fallback, else its id, else the
                // default label.
                if (format.label != null) {
                    label = format.label;
                } else if (format.language != null) {
                    label = LanguageNames.getDisplayName(format.language, this.defaultLabel);
                } else {
                    label = format.id != null ? format.id : fallbackLabel;
                }

                // The codec shown drops the "audio/" prefix, so "audio/mp4a-latm" becomes
                // "mp4a-latm"; only the entry at the selected index is marked as selected.
                AudioTrackInfo newTrack = new AudioTrackInfo(label, format.language, format.sampleMimeType.replace("audio/", ""), index == selectedIndex, true);

                this.audioTracks.add(newTrack);
            }

            AudioTrackJsonMapper mapper = this.trackJsonMapper;
            Objects.requireNonNull(mapper);
            JSONArray array;
            if (this.audioTracks == null) {
                array = null;
            } else {
                array = new JSONArray();

                for (Object value : this.audioTracks) {
                    AudioTrackInfo audioTrack = (AudioTrackInfo) value;
                    array.put(mapper.toJson(audioTrack));
                }
            }

            // The emitter gets the JSON array and the selected index together in one event.
            this.callback.sendAudioTracks(this.playerId, array, this.selectedIndices[1]);
        }
    }
}

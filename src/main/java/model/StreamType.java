/*
 * Plain enum with no data; ordinal follows declaration order, so reordering changes ordinals.
 */
package model;

/**
 * The kind of stream the control bar shows: unknown until the first time event, then a live edge,
 * a DVR window or an on-demand item.
 */
public enum StreamType {
    UNKNOWN,
    LIVE,
    DVR,
    VOD
}

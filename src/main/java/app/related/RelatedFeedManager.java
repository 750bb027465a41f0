/*
 * Tracks the related feed for the current playlist item, fetches it when a playlist item ends, and
 * publishes the result to registered listeners and to the web player through the JavaScript
 * bridge. setPlaylistItem has to run first, because it records the feed URL and subscribes this
 * object to error, playlist and playlist-item events. Playlist loads, item ends and feed-load
 * callbacks from RelatedFeedLoader then share the loading and pendingPlaylistLoad flags, the
 * seen-ID set and relatedItems. Depending on those flags, a loaded feed either refreshes the list
 * for RelatedItemsListener instances or switches to discovery mode. The track methods build
 * analytics payloads from the same shared state.
 */
package app.related;

import serialization.JsonMapper;

import json.JsonMapperProvider;

import eventbus.ErrorEventBus;
import eventbus.PlaylistEventBus;

import android.content.Context;

import com.google.android.exoplayer2.analytics.XmlErrorListener;
import com.google.android.exoplayer2.analytics.JsonErrorListener;

import network.RequestQueueProvider;

import eventtypes.GeneralEvent;
import eventtypes.PlaylistEvent;

import errors.ErrorReporter;

import playlist.FeedItem;

import feed.ItemsUpdate;

import config.PlaylistItem;

import events.LoadErrorEvent;
import events.PlaylistItemEndEvent;
import events.PlaylistLoadedEvent;

import listeners.LoadErrorListener;
import listeners.PlaylistItemEndListener;
import listeners.PlaylistLoadedListener;

import relatedevents.RelatedItemEvent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedFeedManager implements PlaylistItemEndListener, PlaylistLoadedListener, LoadErrorListener, RelatedFeedCallbacks {
    private final Context context;
    /**
     * The item most recently announced to listeners. It is either the next playlist entry or the
     * first discovery item.
     */
    public FeedItem currentItem;
    public PlaylistItem currentPlaylistItem;
    /**
     * URL of the last requested feed. Every tracked event sends it as relatedFile.
     */
    public String currentUrl;
    public RelatedEvents eventTracker;
    /**
     * Set by RelatedFeedLoader to the raw JSON response, or to a feed_data wrapper for XML feeds.
     */
    public JSONObject feedData;
    /**
     * Twelve hex characters, renewed by each trackFeedShown, cleared when the feed is hidden, and
     * repeated in click events.
     */
    public String feedShownId = "";
    /**
     * Items of the loaded playlist. The end event's index is looked up here to find the next
     * entry.
     */
    private List feedItems;
    private String feedUrl;
    public final List listeners;
    public String mode;
    private ErrorReporter errorReporter;
    private final ErrorEventBus errorEvents;
    private final PlaylistEventBus playlistEvents;
    /**
     * Set by loadUrl and cleared by onPlaylistLoaded. While it is true, onPlaylistItemEnd starts
     * no request.
     */
    private boolean loading = false;
    private RelatedFeedLoader loader;
    /**
     * When true, the next loaded feed goes straight to discovery mode instead of refreshing
     * relatedItems.
     */
    private boolean pendingPlaylistLoad = false;
    public List relatedItems = new ArrayList();

    /**
     * Holds the guid of each item that finished playing, or its file URL when it has no guid.
     */
    private final Set seenIds = new HashSet();
    /**
     * The reason from the last trackFeedShown, which trackFeedClick reuses.
     */
    private String shownReason;

    /**
     * Only listeners of this subtype receive list refreshes from onFeedLoaded. Plain
     * RelatedListener instances get discovery updates and item events only.
     */
    public interface RelatedItemsListener extends RelatedListener {
        void onItemsUpdated(ItemsUpdate itemsUpdate);
    }

    public interface RelatedListener {
        void onRelatedEvent(RelatedItemEvent relatedItemEvent);

        void onRelatedFeedItems(ItemsUpdate itemsUpdate);
    }

    // Drops items that were already played; if every item was seen, the history is reset and the full list is kept.
    private List filterSeenItems(List list) {
        if (list == null || this.seenIds.isEmpty()) {
            return list;
        }
        ArrayList unseen = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FeedItem item = (FeedItem) iterator.next();
            // Matches by guid when present and by file otherwise, the same way onPlaylistItemEnd
            // records IDs. Example: with seen {a} and items with guids a and b, only b is kept.
            if ((item.guid != null && !this.seenIds.contains(item.guid)) || (item.guid == null && !this.seenIds.contains(item.file))) {
                unseen.add(item);
            }
        }
        if (unseen.isEmpty()) {
            this.seenIds.clear();
            return list;
        }
        return unseen;
    }

    private void loadUrl(String url) {
        this.currentUrl = url;
        this.loading = true;
        // The queue comes from the provider, and the loader's callbacks stop it after the
        // response.
        RequestQueue requestQueue = RequestQueueProvider.getRequestQueue(this.context);
        String extension = url.contains(".") ? url.substring(url.lastIndexOf(".")) : null;
        RelatedFeedLoader relatedFeedLoader = this.loader;
        // Feeds with an ".xml" extension are read as RSS, everything else as JSON
        if (url.contains(".") && extension.contains(".xml")) {
            requestQueue.add(new StringRequest(Request.Method.GET, url, new callbacks.XmlLoadListener(relatedFeedLoader, requestQueue), new XmlErrorListener(relatedFeedLoader, requestQueue)));
            return;
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, new com.google.android.exoplayer2.trackselection.JsonLoadListener(relatedFeedLoader, requestQueue), new JsonErrorListener(relatedFeedLoader, requestQueue)));
    }

    /**
     * Records the finished item as seen. Nothing more happens unless a link is available from the
     * item itself or from the current playlist item.
     */
    @Override
    public final void onPlaylistItemEnd(PlaylistItemEndEvent itemEndEvent) {
        Set seen;
        String id;
        if (itemEndEvent.getItem().guid != null) {
            seen = this.seenIds;
            id = itemEndEvent.getItem().guid;
        } else {
            seen = this.seenIds;
            id = itemEndEvent.getItem().file;
        }
        seen.add(id);
        if (itemEndEvent.getItem().link != null || this.currentPlaylistItem != null) {
            String link = itemEndEvent.getItem().link;
            if (link == null) {
                link = this.currentPlaylistItem.url;
            }
            // Until onPlaylistLoaded sets feedItems, no item counts as the last and no next item is
            // announced.
            int size = this.feedItems != null ? this.feedItems.size() : 0;
            // Example: with three feed items, index 2 is the last. If loading is true, the current
            // relatedItems are shown in discovery mode. Otherwise pendingPlaylistLoad makes the
            // next loaded feed do it.
            if (itemEndEvent.getIndex() == size - 1) {
                if (this.loading) {
                    showDiscoveryPlaylist(this.relatedItems);
                } else {
                    this.pendingPlaylistLoad = true;
                }
            } else {
                try {
                    // Ending index 0 of three announces item 1 to all listeners in playlist mode.
                    // A null feedItems or a missing index ends up in the catch below.
                    this.currentItem = (FeedItem) this.feedItems.get(itemEndEvent.getIndex() + 1);
                    this.mode = "playlist";
                    RelatedItemEvent relatedItemEvent = new RelatedItemEvent(this.currentItem, this.mode);
                    for (RelatedListener listener : (List<RelatedListener>) this.listeners) {
                        listener.onRelatedEvent(relatedItemEvent);
                    }
                } catch (Exception ignored) {
                    // No next item to announce
                }
            }
            // A request starts only while loading is false. The resolved link takes precedence,
            // and feedUrl is used only when that link is empty.
            if (!this.loading) {
                if (link != null && !link.isEmpty()) {
                    if (link.startsWith("//")) {
                        link = "https:" + link;
                    }
                    loadUrl(link);
                } else if (this.feedUrl == null || this.feedUrl.isEmpty()) {
                    // Logged as a warning, not reported as an error.
                    this.loader.errors.logWarning("Related file URI unavailable");
                } else {
                    String url = this.feedUrl.startsWith("//") ? "https:" + this.feedUrl : this.feedUrl;
                    loadUrl(url);
                }
            }
        }
    }

    /**
     * Sends relatedReady to the page first, then points both feedUrl and currentUrl at the item's
     * URL. Each subscription is removed before it is added again, so calling this once per item
     * does not stack registrations, provided unsubscribe removes the earlier one.
     */
    public final void setPlaylistItem(PlaylistItem playlistItem) {
        this.eventTracker.jsBridge.sendRelatedReady();
        this.currentPlaylistItem = playlistItem;
        this.feedUrl = playlistItem.url;
        this.currentUrl = this.feedUrl;
        this.errorEvents.unsubscribe(GeneralEvent.ERROR, this);
        this.playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST, this);
        this.errorEvents.subscribe(GeneralEvent.ERROR, this);
        this.playlistEvents.subscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.subscribe(PlaylistEvent.PLAYLIST, this);
        // Any discovery switch still pending from the previous item is dropped.
        this.pendingPlaylistLoad = false;
    }

    /**
     * Builds a feedClick payload from the state left by the last trackFeedShown (reason and
     * feedShownId) plus the current mode and feed data. index is one-based: the first shown item
     * gives 1, and a target not in items gives 0.
     */
    public final void trackFeedClick(String ui, int page, List items, FeedItem target, boolean viewable) {
        String reason = this.shownReason;
        String currentMode = this.mode;
        JSONObject data = this.feedData;
        String shownId = this.feedShownId;
        String relatedFile = this.currentUrl;
        JSONObject event = new JSONObject();
        JsonMapper jsonMapper = JsonMapperProvider.get();
        try {
            event.put("mode", currentMode);
            event.put("feedData", data);
            event.put("feedShownId", shownId);
            event.put("itemsShown", jsonMapper.toJsonArray(items));
            event.put("page", page);
            event.put("reason", reason);
            event.put("ui", ui);
            event.put("viewable", viewable);
            event.put("target", jsonMapper.toJson(target));
            event.put("index", items.indexOf(target) + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.eventTracker.jsBridge.sendRelatedEvent("feedClick", RelatedEvents.buildEventData(event, relatedFile));
    }

    /**
     * Stores reason for later clicks and creates a new feedShownId on every call: a random UUID
     * with its dashes removed, cut to the first 12 hex characters.
     */
    public final void trackFeedShown(String reason, String ui, int page, List items, boolean viewable, int autoTimer) {
        this.shownReason = reason;
        this.feedShownId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 12);
        String currentMode = this.mode;
        JSONObject data = this.feedData;
        String shownId = this.feedShownId;
        String relatedFile = this.currentUrl;
        JSONObject event = new JSONObject();
        JsonMapper jsonMapper = JsonMapperProvider.get();
        try {
            event.put("mode", currentMode);
            event.put("feedData", data);
            event.put("feedShownId", shownId);
            event.put("itemsShown", jsonMapper.toJsonArray(items));
            event.put("page", page);
            event.put("reason", reason);
            event.put("autoTimer", autoTimer);
            event.put("ui", ui);
            event.put("viewable", viewable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.eventTracker.jsBridge.sendRelatedEvent("feedShown", RelatedEvents.buildEventData(event, relatedFile));
    }

    /**
     * Sends open or close. Hiding clears feedShownId. Only an open event carries the feed URL,
     * items, feed data and autoplay. autoplay is true only when the current item's playMode equals
     * autoplay, and a null playMode counts as none.
     */
    public final void trackVisibility(boolean visible, String method) {
        PlaylistItem playlistItem = this.currentPlaylistItem;
        boolean autoplay = false;
        if (playlistItem != null) {
            String playMode = playlistItem.playMode;
            if (playMode == null) {
                playMode = "none";
            }
            autoplay = playMode.equals("autoplay");
        }
        if (!visible) {
            this.feedShownId = "";
        }
        List list = this.relatedItems;
        JSONObject data = this.feedData;
        String relatedFile = this.currentUrl;
        JSONObject event = new JSONObject();
        try {
            event.put("visible", visible);
            event.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (visible) {
            JsonMapper jsonMapper = JsonMapperProvider.get();
            try {
                event.put("feed", relatedFile);
                event.put("items", jsonMapper.toJsonArray(list));
                event.put("autoplay", autoplay);
                event.put("feedData", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.eventTracker.jsBridge.sendRelatedEvent(visible ? "open" : "close", RelatedEvents.buildEventData(event, relatedFile));
    }

    /**
     * Starts in playlist mode with no listeners. The loader reports through the same ErrorReporter
     * and receives this object as its controller, which its callbacks require.
     */
    public RelatedFeedManager(Context context, ErrorEventBus errorEvents, PlaylistEventBus playlistEvents, ErrorReporter errorReporter, RelatedEvents eventTracker, RequestQueueProvider requestQueueProvider) {
        this.context = context;
        this.errorEvents = errorEvents;
        this.playlistEvents = playlistEvents;
        this.errorReporter = errorReporter;
        this.eventTracker = eventTracker;
        this.listeners = new ArrayList();
        this.mode = "playlist";
        this.loader = new RelatedFeedLoader(this, this.errorReporter);
    }

    /**
     * Called by RelatedFeedLoader after a successful parse. If a discovery switch is pending, the
     * list goes straight to showDiscoveryPlaylist. Otherwise the unseen items are stored and an
     * ItemsUpdate goes only to RelatedItemsListener instances.
     */
    public final void onFeedLoaded(List list) {
        if (this.pendingPlaylistLoad) {
            showDiscoveryPlaylist(list);
            return;
        }
        if (this.relatedItems != null) {
            this.relatedItems.clear();
            this.relatedItems.addAll(list);
        }
        this.relatedItems = filterSeenItems(list);
        ItemsUpdate itemsUpdate = new ItemsUpdate(this.relatedItems);
        for (RelatedListener relatedListener : (List<RelatedListener>) this.listeners) {
            if (relatedListener instanceof RelatedItemsListener) {
                ((RelatedItemsListener) relatedListener).onItemsUpdated(itemsUpdate);
            }
        }
    }

    /**
     * Any load error detaches this object from all three event subscriptions until setPlaylistItem
     * subscribes it again.
     */
    @Override
    public final void onLoadError(LoadErrorEvent loadErrorEvent) {
        this.errorEvents.unsubscribe(GeneralEvent.ERROR, this);
        this.playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST, this);
    }

    /**
     * Stores the new playlist's items and clears loading, so the next item end can start a feed
     * request.
     */
    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
        this.feedItems = playlistLoadedEvent.getItems();
        this.loading = false;
    }

    /**
     * Switches to discovery mode with the unseen items, making the first one current. Example:
     * with seen a and b and a feed of a, b, c, item c becomes current. An empty or null list
     * reports 302602 and leaves mode and currentItem unchanged.
     */
    public final void showDiscoveryPlaylist(List list) {
        this.relatedItems = filterSeenItems(list);
        if (this.relatedItems == null || this.relatedItems.size() <= 0) {
            this.loader.errors.reportError("Error code: 302602 Related playlist returned is empty", 302602);
            return;
        }
        this.currentItem = (FeedItem) this.relatedItems.get(0);
        this.mode = "discovery";
        RelatedItemEvent relatedItemEvent = new RelatedItemEvent(this.currentItem, this.mode);
        List shownItems = this.relatedItems;
        ItemsUpdate itemsUpdate = new ItemsUpdate(shownItems);
        RelatedEvents relatedEvents = this.eventTracker;
        JSONObject data = this.feedData;
        JSONObject event = new JSONObject();
        JsonMapper jsonMapper = JsonMapperProvider.get();
        try {
            event.put("playlist", jsonMapper.toJsonArray(shownItems));
            event.put("feedData", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // null is passed, so this playlist payload carries no relatedFile.
        relatedEvents.jsBridge.sendRelatedEvent("playlist", RelatedEvents.buildEventData(event, null));
        // Each listener gets the item list before the event naming the new current item.
        for (RelatedListener relatedListener : (List<RelatedListener>) this.listeners) {
            relatedListener.onRelatedFeedItems(itemsUpdate);
            relatedListener.onRelatedEvent(relatedItemEvent);
        }
    }
}

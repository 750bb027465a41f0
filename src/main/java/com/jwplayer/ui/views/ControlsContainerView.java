/*
 * The container builds the native control views once in bind, pulling one controller per MenuType
 * from ControlBarManager.menus. It records each LiveData and observer pair in bindings instead of
 * observing at once, so observers are only registered between onAttachedToWindow and
 * onDetachedFromWindow. The static helpers are shared by the other views in this package. They map
 * Booleans onto visibility and enablement, create labels and command buttons, and rebuild per-item
 * choice buttons and multi-line text from lists.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.mediarouter.media.MediaRouter;

import app.player.captions.CaptionItem;
import app.player.controls.ControlBarManager;
import app.player.menu.MenuType;
import app.ui.controller.AdBreakViewModel;
import app.ui.controller.AdPlayerController;
import app.ui.controller.AutoAdvancePresenter;
import app.ui.controller.CaptionsCenterNextUpVastObserver;
import app.ui.controller.CaptionsCenterObserver;
import app.ui.controller.CaptionsMenu;
import app.ui.controller.CastMenu;
import app.ui.controller.CastingControlbarContainerObserver;
import app.ui.controller.CastingNextUpPlaylistVastObserver;
import app.ui.controller.CenterControlbarNextUpVastObserver;
import app.ui.controller.CenterControlsMenu;
import app.ui.controller.ContainerObserver;
import app.ui.controller.ControlbarVastObserver;
import app.ui.controller.NextUpPresenter;
import app.ui.controller.PlaybackStatePresenter;
import app.ui.controller.PlayerViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import uistate.PlayerState;

/**
 * The native controls' container over the player. bind builds its views once and binds them to
 * the controllers of ControlBarManager's menus while the container is attached. Its handlers, and
 * those of the other views in this package, show a Boolean as visibility or enabled state and
 * text, numbers and lists in plain text views; each command is a plain button.
 */
public class ControlsContainerView extends FrameLayout {
    /** The views' layer, which onVisibleChanged shows or hides; the container itself shows once the page is ready. */
    public final LinearLayout layer;
    /**
     * These stay null until bind runs, and controlbar doubles as the flag that bind has already
     * run.
     */
    public ControlbarView controlbar;
    public CenterControlsView centerControls;
    public NextUpView nextUp;
    public PlaylistView playlist;
    public PlaylistFullscreenNextUpView playlistNextUp;
    public VastAdsView vastAds;
    public CaptionsSubmenuView captionsSubmenu;
    public CastingMenuView castingMenu;
    /** Each observer with the LiveData it observes while the container is attached. */
    private final Map<Observer, LiveData> bindings = new LinkedHashMap<>();

    public ControlsContainerView(Context context) {
        super(context);
        layer = new LinearLayout(context);
        layer.setOrientation(LinearLayout.VERTICAL);
        addView(layer);
    }

    /** Builds the views, once, on the controllers the start made. */
    public void bind(ControlBarManager controls) {
        // Makes bind idempotent: a second call would otherwise add a second set of views and
        // bindings.
        if (controlbar != null) {
            return;
        }
        Map<MenuType, ?> menus = controls.menus;
        // Each MenuType must map to the controller class cast here, or this throws
        // ClassCastException. A missing entry gives null and fails at its first use below.
        AdBreakViewModel container = (AdBreakViewModel) menus.get(MenuType.PLAYER_CONTROLS_CONTAINER);
        PlayerViewModel bar = (PlayerViewModel) menus.get(MenuType.CONTROLBAR);
        CenterControlsMenu center = (CenterControlsMenu) menus.get(MenuType.CENTER_CONTROLS);
        PlaybackStatePresenter overlay = (PlaybackStatePresenter) menus.get(MenuType.OVERLAY);
        NextUpPresenter next = (NextUpPresenter) menus.get(MenuType.NEXT_UP);
        AutoAdvancePresenter related = (AutoAdvancePresenter) menus.get(MenuType.PLAYLIST);
        AdPlayerController ad = (AdPlayerController) menus.get(MenuType.ADS_CONTROL);
        CaptionsMenu captions = (CaptionsMenu) menus.get(MenuType.SETTINGS_CAPTIONS_SUBMENU);
        CastMenu cast = (CastMenu) menus.get(MenuType.CASTING_MENU);
        Context context = getContext();

        // A tap toggles the bar. The views show while the controls are on; taps are taken outside an
        // ad break, and not while its overlay shows.
        setOnClickListener(v -> bar.checkAutoStart());
        // Only recorded in bindings, with nothing observed yet: see the end of this method.
        bind(container.active, new CastingControlbarContainerObserver(this, 3));
        bind(container.getAdBreakPlaying(), new CenterControlbarNextUpVastObserver(this, 3));
        bind(container.getAdBreakVisible(), new ContainerObserver(this, 4));

        // Each view shows while its controller is enabled, and is enabled while the controls are on.
        controlbar = add(new ControlbarView(context));
        bind(bar.getEnabled(), new ContainerObserver(controlbar, 3));
        bind(bar.active, new ControlbarVastObserver(controlbar, 1));
        bind(bar.getState(), new CenterControlbarNextUpVastObserver(controlbar, 2));
        bind(bar.getPosition(), new CastingControlbarContainerObserver(controlbar, 2));
        // Each command is a method reference bound to its controller object now, so a null
        // controller throws NullPointerException here.
        button(controlbar, "Pause", bar::pausePlayback);
        button(controlbar, "Live", bar::seekToLive);
        // The bar keeps the fullscreen state, as the fullscreen bus reports it, in repeatEnabled.
        button(controlbar, "Fullscreen",
                () -> bar.setFullscreen(!Boolean.TRUE.equals(bar.getRepeatEnabled().getValue())));
        button(controlbar, "Settings", bar::toggleOverlay);
        button(controlbar, "Related", bar::togglePlaylist);

        // The center controls show the play/pause overlay's title and state.
        centerControls = add(new CenterControlsView(context));
        bind(center.getEnabled(), new CaptionsCenterNextUpVastObserver(centerControls, 2));
        bind(center.active, new CenterControlbarNextUpVastObserver(centerControls, 1));
        bind(overlay.getPauseButtonState(), new ContainerObserver(centerControls, 2));
        bind(overlay.getTitleData(), new CaptionsCenterObserver(centerControls, 2));
        // The button is kept so that the state binding below can relabel it.
        Button playPause = button(centerControls, "Play", center::playPause);
        // PLAYING shows "Pause", and every other state, including null, shows "Play".
        bind(center.getState(), state -> playPause.setText(state == PlayerState.PLAYING ? "Pause" : "Play"));
        // castMenuListener is read once, here: a null value throws NullPointerException now, and a
        // later replacement of the field is not seen by this button.
        button(centerControls, "Cast", center.castMenuListener::onCastClick);

        nextUp = add(new NextUpView(context));
        bind(next.getEnabled(), new CaptionsCenterNextUpVastObserver(nextUp, 3));
        bind(next.active, new CastingNextUpPlaylistVastObserver(nextUp, 2));
        bind(next.getTitleData(), new CastingControlbarContainerObserver(nextUp, 4));
        bind(next.getSubtitleData(), new CenterControlbarNextUpVastObserver(nextUp, 4));
        bind(next.getCountdownData(), new ContainerObserver(nextUp, 5));
        button(nextUp, "Next", next::playNext);
        button(nextUp, "Cancel", next::cancel);

        playlist = add(new PlaylistView(context));
        // Set before anything is observed, so views built from the first delivered feed already
        // have it.
        playlist.choose = related::playItem;
        bind(related.getEnabled(), new CastingNextUpPlaylistVastObserver(playlist, 3));
        bind(related.active, new ContainerObserver(playlist, 6));
        bind(related.getFeedItemsData(), new CastingControlbarContainerObserver(playlist, 5));
        // Closing disables the playlist controller rather than hiding the view directly.
        button(playlist, "Close", () -> related.setEnabled(false));
        playlistNextUp = add(new PlaylistFullscreenNextUpView(context));
        bind(related.getTitleData(), new CenterControlbarNextUpVastObserver(playlistNextUp, 5));
        bind(related.getCountdownTextData(), new ControlbarVastObserver(playlistNextUp, 2));

        vastAds = add(new VastAdsView(context));
        bind(ad.getEnabled(), new CaptionsCenterNextUpVastObserver(vastAds, 4));
        bind(ad.active, new CastingNextUpPlaylistVastObserver(vastAds, 4));
        bind(ad.getAdTitle(), new CenterControlbarNextUpVastObserver(vastAds, 6));
        bind(ad.getProgressText(), new ContainerObserver(vastAds, 7));
        bind(ad.getPositionMillis(), new ControlbarVastObserver(vastAds, 3));
        button(vastAds, "Pause", ad::pauseAd);
        button(vastAds, "Resume", ad::resumeAd);
        button(vastAds, "Skip", ad::skipAd);
        // The ad's click-through.
        button(vastAds, "Visit", ad::onSkipRequested);

        captionsSubmenu = add(new CaptionsSubmenuView(context));
        // Looks the item up by index in the items' current value at click time. For example,
        // "Track 2" passes 1 and selects get(1). It is set before the items binding is observed,
        // because the buttons capture choose when they are built.
        captionsSubmenu.choose =
                i -> captions.selectCaption((CaptionItem) ((List) captions.getItems().getValue()).get(i));
        bind(captions.getItems(), new CaptionsCenterObserver(captionsSubmenu, 1));
        bind(captions.getSelectedItem(), new CaptionsCenterNextUpVastObserver(captionsSubmenu, 1));

        castingMenu = add(new CastingMenuView(context));
        // As with captions, the index is resolved against the current device list at click time,
        // and it is set before devices are observed.
        castingMenu.choose =
                i -> cast.selectRoute((MediaRouter.RouteInfo) ((List) cast.getCastDevices().getValue()).get(i));
        bind(cast.getEnabled(), new CastingControlbarContainerObserver(castingMenu, 1));
        bind(cast.active, new CastingNextUpPlaylistVastObserver(castingMenu, 1));
        bind(cast.getCastDevices(), new ContainerObserver(castingMenu, 1));
        button(castingMenu, "Stop", cast::stopCasting);

        // If the container is already attached, onAttachedToWindow ran while bindings was empty,
        // so observation must start here. Otherwise the coming attach starts it.
        if (isAttachedToWindow()) {
            observe(true);
        }
    }

    /**
     * Appends to the vertical layer, so the order of add calls is the top-to-bottom order on
     * screen.
     */
    private <T extends View> T add(T view) {
        layer.addView(view);
        return view;
    }

    /**
     * Only records the pair, keyed by observer. Each call above passes a new observer, so no pair
     * overwrites another.
     */
    private void bind(LiveData data, Observer observer) {
        bindings.put(observer, data);
    }

    /**
     * Walks bindings in insertion order. observeForever delivers any value already set straight
     * away, so the views fill in as soon as the container attaches.
     */
    private void observe(boolean on) {
        for (Map.Entry<Observer, LiveData> binding : bindings.entrySet()) {
            if (on) {
                binding.getValue().observeForever(binding.getKey());
            } else {
                binding.getValue().removeObserver(binding.getKey());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers every recorded observer. Before bind there are none, and this does nothing.
        observe(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters them all, so a detached container holds no observers on the controllers'
        // LiveData and its views are not updated.
        observe(false);
    }

    public static void onVisibleChanged(ControlsContainerView view, Boolean visible) {
        // Shows or hides the layer of views, not the container itself, which still takes the taps
        // set in bind.
        show(view.layer, visible);
    }

    public static void onEnabledChanged(ControlsContainerView view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    static void show(View view, Boolean visible) {
        // Only TRUE shows the view, while false and null both give GONE.
        view.setVisibility(Boolean.TRUE.equals(visible) ? VISIBLE : GONE);
    }

    /**
     * Appends to the end of the parent, so the order of calls is the order on screen.
     */
    static TextView label(ViewGroup parent) {
        TextView label = new TextView(parent.getContext());
        parent.addView(label);
        return label;
    }

    /** A plain button with a word on it; a click runs the command. */
    static Button button(ViewGroup parent, String word, Runnable command) {
        // The button is added to the end of the parent, after any labels and buttons already
        // there.
        Button button = new Button(parent.getContext());
        button.setText(word);
        button.setOnClickListener(v -> command.run());
        parent.addView(button);
        return button;
    }

    /** One button per item ("Play 1", "Play 2", ...), each handing its index to choose. */
    static void choices(ViewGroup box, List items, String word, IntConsumer choose) {
        // Clears the box first, so repeated calls replace the buttons. A null or empty list leaves
        // the box empty.
        box.removeAllViews();
        for (int i = 0; items != null && i < items.size(); i++) {
            // Copied because the lambda needs an effectively final value. For example, with two
            // items and word "Play", the buttons are "Play 1" passing 0 and "Play 2" passing 1.
            int index = i;
            button(box, word + " " + (i + 1), () -> choose.accept(index));
        }
    }

    /** One line per item: the name that name gives its index. */
    static String lines(List items, IntFunction<String> name) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            lines.add(name.apply(i));
        }
        // Joins the lines with newlines, so a null or empty list gives an empty string.
        return TextUtils.join("\n", lines);
    }
}

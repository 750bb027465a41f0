/*
 * Base for settings submenus: holds the submenu's items, current selection and availability as
 * LiveData, and reports which MenuType it is. Subclasses fill and clear these from their own
 * events, and attach resets the items to an empty list each time.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import eventbus.EventBus;

import app.player.controls.SubmenuHost;
import app.player.controls.ToggleTarget;

import app.player.menu.MenuType;

import config.PlayerConfig;

public abstract class SubmenuController extends ToggleTargetController implements SubmenuHost {

    private MenuType submenuType;
    protected MutableLiveData listItems;
    protected MutableLiveData selectedItem;
    protected MutableLiveData available;

    public SubmenuController(EventBus events, MenuType submenuType, ToggleTarget toggle) {
        super(events, toggle);
        // None of the three has a value until attach or a subclass sets one.
        this.listItems = new MutableLiveData();
        this.selectedItem = new MutableLiveData();
        this.available = new MutableLiveData();
        this.submenuType = submenuType;
    }

    @Override // app.ui.controller.PlayerControllerBase
    public void attach(PlayerConfig config) {
        super.attach(config);
        // An empty list rather than null, so observers can read it before the first list event;
        // subclasses may still set null later.
        this.listItems.setValue(new ArrayList<>());
    }

    @Override // app.player.controls.SubmenuHost
    public final MenuType getSubmenuType() {
        return submenuType;
    }

    public LiveData getSelectedItem() {
        return selectedItem;
    }

    public LiveData getItems() {
        return listItems;
    }
}

/*
 * One untyped MutableLiveData, created with no value set, that readers observe.
 */
package app.player.model;

import androidx.lifecycle.MutableLiveData;

/**
 * The controls' shared state, read by the toggle controllers.
 */
public class ToggleModel {

    public final MutableLiveData state = new MutableLiveData();
}

package event;

/**
 * What the readers of the "adComplete" key call on its event.
 */
public interface ProviderStateEvent {

    int getState();

}

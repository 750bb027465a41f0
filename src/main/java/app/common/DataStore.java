package app.common;

/**
 * The player's stored data; WebPlayer takes it and keeps nothing of it.
 */
public class DataStore {
}

package app.render;

/**
 * How the player view is rendered; WebPlayer takes it and keeps nothing of it.
 */
public class RenderSettings {
}

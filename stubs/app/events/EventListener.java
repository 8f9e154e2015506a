// Stand-in for a firebase-components internal (EventHandler) that R8 merged into TaskRunner (kind 6).
package app.events;

public interface EventListener {
    void onEvent(Event event);
}

// Stand-in for a firebase-components internal (Event) that R8 merged into TaskRunner (kind 6).
package app.events;

public class Event {
}

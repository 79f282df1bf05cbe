package d.a.d;

/**
 * Stand-in for a library object the app's wiring builds and hands to PrefsStore, which ignores
 * it; nothing calls it, so it has no members.
 */
public class c_2 {
}

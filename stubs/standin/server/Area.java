// Stand-in for the app's backend: one functional area of the server (users, orders, ...).
package standin.server;

/**
 * A group of endpoints. register adds them to the routes; the area may keep its own data in its
 * fields and use the shared store for users and sessions.
 */
public interface Area {
    void register(Routes routes, Store store);
}

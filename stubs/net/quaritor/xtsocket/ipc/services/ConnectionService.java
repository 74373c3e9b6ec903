/*
 * Stand-in for the XTSocket library's connection service, which is not served here. It only holds
 * the open connections: whoever opens one adds it here and sends the
 * soti.xtsocket.ipc.conn.CONNECTED broadcast; closing removes it and sends
 * soti.xtsocket.ipc.conn.DISCONNECTED.
 */
package net.quaritor.xtsocket.ipc.services;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionService {
    public static final Set<String> connections = ConcurrentHashMap.newKeySet();
}

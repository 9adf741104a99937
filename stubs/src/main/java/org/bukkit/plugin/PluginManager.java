/*
 * Stand-in for Bukkit's PluginManager: registerEvents finds each @EventHandler method of a
 * listener, package-private ones too, and callEvent runs those whose parameter takes the event.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only the listener class's own methods are searched, so inherited public handlers, which
        // Bukkit also registers, are skipped.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    public <T extends Event> T callEvent(T event) {
        // Handlers run in registration order, ignoring EventPriority and ignoreCancelled.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("listener failed: " + handler.getValue(), e.getCause());
                }
            }
        }
        return event;
    }
}

// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
// Calls @EventHandler methods in EventPriority order, LOWEST first and MONITOR last, and in the
// order they were registered within one priority.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final int priority;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final Consumer<String> log;

	public PluginManager(Consumer<String> log) {
		this.log = log;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.add(new Handler(plugin, listener, m));
			}
		}
		handlers.sort(Comparator.comparingInt(h -> h.priority));
	}

	public void unregister(Plugin plugin) {
		handlers.removeIf(h -> h.plugin == plugin);
	}

	/** Runs every handler of the event; one that throws is logged and the rest still run. */
	public <T extends Event> T callEvent(T event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				log.accept("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName() + ": " + e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event;
	}
}

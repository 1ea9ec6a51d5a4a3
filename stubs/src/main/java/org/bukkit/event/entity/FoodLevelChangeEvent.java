// Stand-in for the Bukkit API (not served by any registry): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}

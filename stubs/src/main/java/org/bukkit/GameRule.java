/* Stand-in for Paper's game rules. */
package org.bukkit;

public enum GameRule { PLAYERS_SLEEPING_PERCENTAGE }

/* Stand-in for Paper's game modes. */
package org.bukkit;

public enum GameMode { SURVIVAL, SPECTATOR }

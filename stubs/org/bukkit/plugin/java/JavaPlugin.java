// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.command.*;

/**
 * Both methods are abstract here, while Bukkit's JavaPlugin gives empty defaults and onCommand
 * returns false.
 */
public abstract class JavaPlugin {
	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender cs, Command cmd, String label, String[] args);
}

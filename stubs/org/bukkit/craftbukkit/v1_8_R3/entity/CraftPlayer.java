// Stand-in for CraftBukkit 1.8.8's CraftPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private String name;
	private List<String> permissions;
	public int ping;

	public CraftPlayer(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	/**
	 * This stub returns itself, while CraftBukkit returns the server's EntityPlayer, which holds
	 * the ping.
	 */
	public CraftPlayer getHandle() {
		return this;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}

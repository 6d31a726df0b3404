// Stand-in for the CraftBukkit 1.8.8 server, scheduler and start.
package org.bukkit;

import java.util.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	private static final Map<String, CraftPlayer> online = new LinkedHashMap<>();
	private static final List<Runnable> tasks = new ArrayList<>();
	private static long tick;

	public static Collection<CraftPlayer> getOnlinePlayers() {
		return online.values();
	}

	/**
	 * This stub does an exact, case-sensitive lookup, while Bukkit's getPlayer also matches a
	 * case-insensitive name prefix.
	 */
	public static CraftPlayer getPlayer(String name) {
		return online.get(name);
	}

	public static Bukkit getScheduler() {
		return new Bukkit();
	}

	/**
	 * This stub returns nothing, while Bukkit returns a task id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		long start = tick + delay;
		tasks.add(() -> {
			if(tick >= start && (tick - start) % period == 0)
				task.run();
		});
	}

	public static void main(String[] args) throws Exception {
		Properties yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" +");
			if(w[0].equals("join")) {
				online.computeIfAbsent(w[1], name -> new CraftPlayer(name, Arrays.asList(w).subList(3, w.length))).ping = Integer.parseInt(w[2]);
			} else if(w[0].equals("wait")) {
				for(int t = 20 * Integer.parseInt(w[1]); t > 0; t--) {
					tick++;
					tasks.forEach(Runnable::run);
				}
			} else {
				String name = w[1].substring(1);
				plugin.onCommand(w[0].equals("console") ? System.out::println : getPlayer(w[0]), () -> name, name, Arrays.copyOfRange(w, 2, w.length));
			}
		}
	}
}

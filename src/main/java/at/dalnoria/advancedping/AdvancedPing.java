/*
 * Samples every online player's ping once per second into a rolling window of the last six values
 * and answers the ping command with that window's average, lowest and highest. The repeating task
 * fills playerPing on the server thread and drops players who are no longer online, while sendPing
 * only reads it. A player with no sample yet gets an error message instead.
 */
package at.dalnoria.advancedping;

import com.google.common.collect.EvictingQueue;

import java.util.HashMap;
import java.util.Queue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancedPing extends JavaPlugin {

	
	public void onEnable() {
		// Sample every online player's ping once per second, keeping the last 6 values
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
			// Drops entries for players who have left so the map keeps only current players.
			playerPing.keySet().retainAll(Bukkit.getOnlinePlayers());
			for(Player p : Bukkit.getOnlinePlayers()) {
				int ping = getPing(p);
				
				if(playerPing.containsKey(p)) {
					playerPing.get(p).add(ping);
				} else {
					// When a seventh sample is added, the capacity-6 queue evicts the oldest one.
					Queue<Integer> q = EvictingQueue.create(6);
					q.add(ping);
					
					playerPing.put(p, q);
				}
			}
		}, 20L, 20L);
	}
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			
			if(cmd.getName().equalsIgnoreCase("ping")) {
				if(args.length == 0) {
					if(!p.hasPermission("ping.own")) {
						p.sendMessage(ChatColor.RED + "You don't have the permission to do that!");
						return true;
					}
					
					sendPing(p, p);
				} else {
					if(!p.hasPermission("ping.others")) {
						p.sendMessage(ChatColor.RED + "You don't have the permission to do that!");
						return true;
					}
					
					Player target = Bukkit.getPlayer(args[0]);
					
					if(target == null || !target.isOnline()) {
						p.sendMessage(ChatColor.RED + "This player is currently offline!");
						return true;
					}
					
					sendPing(p, target);
				}
			}
		} else {
			cs.sendMessage("This command is only for players!");
		}
		// Returning true stops Bukkit from printing the command's usage text.
		return true;
	}
	
	private HashMap<Player, Queue<Integer>> playerPing = new HashMap<Player, Queue<Integer>>();
	
	private int getPing(Player p) {
		// Reads the server-side handle's ping field, which needs the CraftBukkit v1_8_R3 player
		// class.
		return ((CraftPlayer) p).getHandle().ping;
	}
	
	private void sendPing(Player to, Player target) {
		if(!playerPing.containsKey(target)) {
			to.sendMessage(ChatColor.RED + "Error. Please try again later!");
			return;
		}
		
		Queue<Integer> q = playerPing.get(target);
		double average = 0;
		// -1 means unset; a queue is created holding one sample, so the loop always sets both.
		int highest = -1, lowest = -1;
		
		for(int i : q) {
			// Summing each sample divided by the count gives the mean, e.g. 40, 50 and 60 give
			// 13.33+16.67+20 = 50.0.
			average += i / (float)q.size();
			
			if(highest == -1 || i > highest)
				highest = i;
			
			if(lowest == -1 || i < lowest)
				lowest = i;
		}
		
		// Rounds to one decimal, e.g. 47.26 becomes 472.6, then 473, then 47.3.
		average = Math.round(average * 10d) / 10d;
		
		if(target.equals(to))
			to.sendMessage(ChatColor.GOLD + "-= Your Ping =-");
		else
			to.sendMessage(ChatColor.GOLD + "-= " + target.getName() + "'s Ping =-");
		
		to.sendMessage(ChatColor.GREEN + "Average: " + average + "ms" + "\n" +
				"Lowest: " + lowest + "ms" + "\n" + 
				"Highest: " + highest + "ms");
	}
	
}

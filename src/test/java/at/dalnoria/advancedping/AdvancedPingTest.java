/*
 * Runs the stub server's main on a scripted stdin, captures stdout as UTF-8 and compares it with
 * the exact expected chat output.
 */
package at.dalnoria.advancedping;

import java.io.*;
import org.bukkit.Bukkit;

public class AdvancedPingTest {
	public void testPing() throws Exception {
		System.setIn(new ByteArrayInputStream(("join ann 40 ping.own ping.others\njoin bob 9 ping.others\njoin cy 1 ping.own\nann /ping\n"
				+ "wait 3\njoin ann 100\nwait 4\nann /ping\nann /ping bob\nann /ping dan\nbob /ping\ncy /ping ann\nconsole /ping").getBytes()));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		Bukkit.main(null);
		// Colour codes are turned into & so the expected text stays readable.
		String out = bytes.toString("UTF-8").replace('\u00a7', '&'), denied = "&cYou don't have the permission to do that!\n";
		// The first /ping comes before any wait, so no task has run yet. Afterwards ann's lowest
		// and highest are her pings before and after rejoining. The unjoined dan counts as
		// offline. bob lacks ping.own and cy lacks ping.others, so both are denied. The console is
		// refused.
		assert out.equals("&cError. Please try again later!\n&6-= Your Ping =-\n&aAverage: 80.0ms\nLowest: 40ms\nHighest: 100ms\n"
				+ "&6-= bob's Ping =-\n&aAverage: 9.0ms\nLowest: 9ms\nHighest: 9ms\n&cThis player is currently offline!\n"
				+ denied + denied + "This command is only for players!\n") : out;
	}
}

/*
 * Exercises map markers through /setmarker, /mapmarkers, /fasttravel and /removemarker, along with
 * the refusal sent for each bad request and for going over max-player-markers. Messages show the
 * marker name capitalised, while the marker list shows it as it was typed.
 */
package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class FastTravelTest extends PluginTest {
	
	@Test
	void markersAreSetListedTravelledToAndRemoved() {
		
		StandInPlayer alex = join("Alex");
		// A yaw of 90 and a pitch of 15 are set, so comparing the toString output checks that fast
		// travel restores the facing as well as the position.
		Location home = new Location(server.getWorld(), 10, 64, 20, 90, 15);
		alex.teleport(home);
		alex.chat("/setmarker home");
		assertEquals(message("messages.fasttravel.success.marker-set", "{LOCATION}", "Home"), lastMessage(alex));
		alex.teleport(new Location(server.getWorld(), -30, 70, 5));
		alex.chat("/setmarker mine");
		
		alex.chat("/mapmarkers");
		// The list header joins the configured prefix with fixed text rather than a message key.
		String header = ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + "Alex's Map Markers:");
		assertEquals(List.of(header, ChatColor.GOLD + "-- home", ChatColor.GOLD + "-- mine"), last(alex, 3));
		
		alex.chat("/fasttravel home");
		assertEquals(home.toString(), alex.getLocation().toString());
		// Fast travel sends the init message first and the success message second.
		assertEquals(List.of(message("messages.fasttravel.success.fast-travel-init", "{LOCATION}", "Home"),
				message("messages.fasttravel.success.fast-travel-success", "{LOCATION}", "Home")), last(alex, 2));
		
		alex.chat("/removemarker home");
		assertEquals(message("messages.fasttravel.success.marker-removed", "{LOCATION}", "Home"), lastMessage(alex));
		alex.chat("/mapmarkers");
		assertEquals(List.of(header, ChatColor.GOLD + "-- mine"), last(alex, 2));
	}
	
	@Test
	void markerCommandsWithoutANameOrMarkerAreRefused() {
		
		StandInPlayer alex = join("Alex");
		assertRefused(alex, "/mapmarkers", message("messages.fasttravel.alerts.no-map-markers"));
		assertRefused(alex, "/fasttravel home", message("messages.fasttravel.errors.marker-nonexist"));
		assertRefused(alex, "/setmarker", message("messages.fasttravel.alerts.marker-name-missing"));
		assertRefused(alex, "/fasttravel", message("messages.fasttravel.alerts.missing-fasttravel-marker"));
		assertRefused(alex, "/removemarker", message("messages.fasttravel.errors.marker-name-missing"));
		assertRefused(alex, "/removemarker home", message("messages.fasttravel.errors.marker-nonexist"));
	}
	
	@Test
	void takenNamesAndMarkersOverTheLimitAreRefused() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/setmarker home");
		assertRefused(alex, "/setmarker home", message("messages.fasttravel.errors.marker-name-exists"));
		// Home plus the names m1 up to max - 1 fill exactly max-player-markers; with a limit of 5,
		// that is home and m1 to m4.
		for (int i = 1; i < cake.getConfig().getInt("max-player-markers"); i++) {
			alex.chat("/setmarker m" + i);
		}
		assertRefused(alex, "/setmarker extra", message("messages.fasttravel.errors.max-markers-reached"));
		// The refused marker was never stored, so travelling to it fails.
		assertRefused(alex, "/fasttravel extra", message("messages.fasttravel.errors.marker-nonexist"));
	}
}

package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class JobCorpsTest extends PluginTest {
	
	@Test
	void anEmployedPlayerIsPaidHourlyAndKeepsBankChangesInBetween() {
		
		StandInPlayer alex = join("Alex");
		int hourly = Main.jbConfig.getInt("joblist-payout.miner.hourly");
		alex.chat("/applyto miner");
		
		// Every 6000 ticks counts as one hourly payment.
		server.tick(6000);
		assertEquals(1000 + hourly, bank(alex));
		
		alex.chat("/bank withdrawl 100");
		server.tick(6000);
		// A withdrawal between payments is kept: 1000 + hourly − 100 + hourly.
		assertEquals(1000 + hourly - 100 + hourly, bank(alex));
		
		StandInPlayer bea = join("Bea");
		// Job names are matched regardless of case.
		bea.chat("/applyto ENCHANTER");
		server.tick(6000);
		assertEquals(1000 + Main.jbConfig.getInt("joblist-payout.enchanter.hourly"), bank(bea));
	}
	
	@Test
	void aPlayerAppliesSeesTheJobAndListingsAndQuits() {
		
		StandInPlayer alex = join("Alex");
		alex.chat("/applyto baker");
		assertEquals(message("messages.jobcorps.success.now-employed", "{JOB}", "Baker"), lastMessage(alex));
		// The job is stored in lowercase but shown capitalized.
		assertEquals("baker", data(alex).get(3));
		
		alex.chat("/myjob");
		assertEquals(message("messages.jobcorps.alerts.current-job", "{JOB}", "Baker"), lastMessage(alex));
		
		List<String> page = Main.msConfig.getStringList("joblist-help.page-2");
		alex.chat("/joblistings 2");
		assertEquals(page.stream().map(line -> ChatColor.translateAlternateColorCodes('&', line)).toList(), last(alex, page.size()));
		
		alex.chat("/quitjob baker");
		assertEquals(message("messages.jobcorps.success.now-unemployed"), lastMessage(alex));
		// Quitting sets the job back to "Freeloader".
		assertEquals("Freeloader", data(alex).get(3));
	}
	
	@Test
	void wrongJobCommandsAreRefused() {
		
		StandInPlayer alex = join("Alex");
		assertRefused(alex, "/applyto chef", message("messages.jobcorps.alerts.job-nonexist", "{JOB}", "Chef"));
		assertRefused(alex, "/quitjob baker", message("messages.jobcorps.errors.not-employed"));
		alex.chat("/applyto baker");
		assertRefused(alex, "/applyto miner", message("messages.jobcorps.alerts.already-employed", "{JOB}", "Baker"));
		assertRefused(alex, "/quitjob miner", message("messages.jobcorps.errors.not-employed-there", "{JOB}", "Miner"));
		// Pages outside 1 to 3, and pages that are not numbers, give the same error.
		assertRefused(alex, "/joblistings 0", message("messages.jobcorps.errors.wrong-joblist-page"));
		assertRefused(alex, "/joblistings 4", message("messages.jobcorps.errors.wrong-joblist-page"));
		assertRefused(alex, "/joblistings two", message("messages.jobcorps.errors.wrong-joblist-page"));
		// None of the refused commands may change the job taken before them.
		assertEquals("baker", data(alex).get(3));
	}
}

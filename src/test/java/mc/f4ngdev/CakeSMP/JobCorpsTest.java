package mc.f4ngdev.CakeSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class JobCorpsTest extends PluginTest {
	
	@Test
	void anEmployedPlayerIsPaidHourlyAndKeepsBankChangesInBetween() {
		
		StandInPlayer alex = join("Alex");
		int hourly = Main.jbConfig.getInt("joblist-payout.miner.hourly");
		alex.chat("/applyto miner");
		
		server.tick(6000);
		assertEquals(1000 + hourly, bank(alex));
		
		alex.chat("/bank withdrawl 100");
		server.tick(6000);
		assertEquals(1000 + hourly - 100 + hourly, bank(alex));
	}
}

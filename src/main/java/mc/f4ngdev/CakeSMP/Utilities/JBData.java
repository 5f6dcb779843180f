package mc.f4ngdev.CakeSMP.Utilities;

import mc.f4ngdev.CakeSMP.Main;

/*
 * Accessor for job payout data
 */

public class JBData {
	
	static Main cake;
	
	public JBData(Main main) {
		
		cake = main;
	}
	
	/*
	 * get the hourly pay configured for the given job
	 */
	
	public static int getJobHourlyPay(String job) {
		
		// Reads joblist-payout.<job>.hourly; Bukkit's getInt gives 0 when the path is missing.
		return Main.jbConfig.getInt("joblist-payout." + job + ".hourly");
	}
	
	/*
	 * get the base pay amount configured for the given job
	 */
	
	public static int getJobBasePay(String job) {
		
		return Main.jbConfig.getInt("joblist-payout." + job + ".amount");
	}
	
}

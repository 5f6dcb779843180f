package mc.f4ngdev.CakeSMP.Utilities;

import java.util.ArrayList;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

/*
 * MSData - contains functions that return message information from the
 * plugin's configuration files
 */

public class MSData {
	
	/**
	 * Set by the constructor; getPlayerStatReadout needs it, while the other methods read
	 * Main.msConfig.
	 */
	static Main cake;
	
	public MSData(Main main) {
		
		cake = main;
	}
	
	/*
	 * getJobListPage - returns the lines of the given job listing page
	 */
	
	public static List<String> getJobListPage(String page) {
		
		// The page text is appended as given: "2" reads joblist-help.page-2.
		return Main.msConfig.getStringList("joblist-help.page-" + page);
	}
	
	/*
	 * getPlayerStatReadout
	 * 
	 * Returns the template lines of the player stats readout
	 */
	
	public static List<String> getPlayerStatReadout() {
		
		// Reads the main plugin config, not msConfig.
		return cake.getConfig().getStringList("stats.template");
	}
	
	/*
	 * getHelpPage
	 * 
	 * Returns the lines of the given help page; pages 0 and 1 both give the first
	 * page, unknown page numbers give an empty list
	 */
	
	public static List<String> getHelpPage(String page) {
		
		// parseInt throws NumberFormatException for text such as "abc"; negative numbers and
		// numbers above 3 give an empty list.
		Integer pageNo = Integer.parseInt(page);

		List<String> pageRead = new ArrayList<String>();
		
		if (pageNo == 0 || pageNo == 1) {
			
			pageRead = Main.msConfig.getStringList("helplist.page-a");
		}
		
		else if (pageNo == 2) {
			
			pageRead = Main.msConfig.getStringList("helplist.page-b");
		}
		
		else if (pageNo == 3) {
			
			pageRead = Main.msConfig.getStringList("helplist.page-c");
		}
		
		return pageRead;
	}
}

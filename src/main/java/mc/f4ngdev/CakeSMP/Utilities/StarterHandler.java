package mc.f4ngdev.CakeSMP.Utilities;

import mc.f4ngdev.CakeSMP.Main;

public class StarterHandler {
	static Main cake;
	public StarterHandler(Main main) {
		cake = main;
	}
	
	/**
	 * Reads Main.stConfig, not the given plugin; a segment "x" reads "loadout.x" and gives null
	 * when unset.
	 */
	public String getTravelerLoadoutSegment(String segment) { //Method gets and returns the segment (string)
		return Main.stConfig.getString("loadout." + segment);
	}
	/**
	 * An unset key gives 0, never null.
	 */
	public Integer getTravelerLoadoutFoodAllotment() { //Method gets and returns the food allotment (integer)
		return Main.stConfig.getInt("loadout.food-allotment");
	}
}

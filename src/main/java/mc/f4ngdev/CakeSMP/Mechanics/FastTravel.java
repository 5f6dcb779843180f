/*
 * Lets players save named positions, list them, teleport to one, and delete one, keeping each
 * position in the plugin configuration under player-markers.<uuid>.<name> with world, X, Y, Z,
 * pitch and yaw keys. One onCommand dispatches on the typed label, rejects non-player senders, and
 * checks arguments against the keys stored for that player before reading or writing the
 * configuration. Each write is followed by saveConfig and reloadConfig, so the file and the
 * in-memory copy agree before the reply is built. Player-facing text comes from configured message
 * keys after the configured prefix, with & colour codes translated.
 */
package mc.f4ngdev.CakeSMP.Mechanics;

import java.util.ArrayList;
import java.util.List;

import mc.f4ngdev.CakeSMP.Main;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FastTravel implements CommandExecutor
{
    /**
     * Static, so every instance shares the plugin reference most recently passed to the
     * constructor, and all configuration access goes through it.
     */
    static Main cake;

    public FastTravel (Main main)
    {
        cake = main;
    }

    /**
     * Branches on lbl, the label the player typed, compared case-insensitively. A false return
     * tells Bukkit the command failed, which also makes it send the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args)
    {
        if(lbl.equalsIgnoreCase("setmarker"))
        {
            if (sender instanceof Player p)
            {
                // Exactly one argument is required, and it may not contain a dot. The
                // configuration treats dots as path separators, so a name like "a.b" would nest
                // into sub-sections instead of forming one marker.
                if(args.length == 1 && !args[0].contains("."))
                {
                    String markerName = args[0];

                    // A player without a section has no markers yet, so both the duplicate check
                    // and the limit check are skipped and the first marker is always written.
                    if (cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString()) != null)
                    {
                        List<String> currentMarkers = new ArrayList<>(cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString()).getKeys(false));
                        Integer currentMarkersCount = currentMarkers.size();
                        if (currentMarkers.contains(markerName))
                        {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.errors.marker-name-exists")));
                            return false;
                        }
                        else if (currentMarkersCount != 0 && currentMarkersCount >= cake.getConfig().getInt("max-player-markers"))
                        {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.errors.max-markers-reached")));
                            return false;
                        }
                    }

                    // The position is captured when the command runs. The world is stored by name
                    // so it can be looked up again through getServer().getWorld.
                    Location newMarker = p.getLocation();

                    String markerPath = "player-markers." + p.getUniqueId().toString() + ".";

                    cake.getConfig().set(markerPath + markerName + ".world", newMarker.getWorld().getName());
                    cake.getConfig().set(markerPath + markerName + ".X", newMarker.getX());
                    cake.getConfig().set(markerPath + markerName + ".Y", newMarker.getY());
                    cake.getConfig().set(markerPath + markerName + ".Z", newMarker.getZ());
                    cake.getConfig().set(markerPath + markerName + ".pitch", newMarker.getPitch());
                    cake.getConfig().set(markerPath + markerName + ".yaw", newMarker.getYaw());

                    // saveConfig writes the values to disk, and reloadConfig re-reads the file so
                    // that later getConfig calls see the saved state.
                    cake.saveConfig();
                    cake.reloadConfig();

                    // WordUtils.capitalize only changes how the name is shown: "home" is displayed
                    // as "Home", but the stored key keeps the case the player typed.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.success.marker-set").replace("{LOCATION}", WordUtils.capitalize(markerName))));
                    return true;
                }
                else
                {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.alerts.marker-name-missing")));
                    return false;
                }
            }
            else
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
                return false;
            }
        }

        else if (lbl.equalsIgnoreCase("mapmarkers"))
        {
            if (sender instanceof Player p)
            {
                if (cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString()) == null)
                {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.alerts.no-map-markers")));
                    return false;
                }
                else
                {
                    List<String> currentMarkers = new ArrayList<>(cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString()).getKeys(false));

                    // The header is built from the player's name rather than from a message key.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + p.getName() + "'s Map Markers:"));
                    for (String marker : currentMarkers)
                    {
                        // Each key is listed after a "&6-- " prefix, which translates to gold
                        // text.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6-- " + marker));
                    }

                    return true;
                }
            }
            else
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
                return false;
            }
        }

        else if (lbl.equalsIgnoreCase("fasttravel"))
        {
            if (sender instanceof Player p)
            {
                if (args.length == 0)
                {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.alerts.missing-fasttravel-marker")));
                    return false;
                }
                else if (args.length == 1)
                {
                    String selectedMarker = args[0];

                    // A player without any saved markers has no section at all
                    if (cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString()) == null)
                    {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.errors.marker-nonexist")));
                        return false;
                    }

                    List<String> currentMarkers = new ArrayList<>(cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString()).getKeys(false));

                    // List.contains compares with String.equals, so the lookup is case-sensitive:
                    // "Home" does not find a marker saved as "home".
                    if (!currentMarkers.contains(selectedMarker))
                    {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.errors.marker-nonexist")));
                        return false;
                    }
                    else
                    {
                        String markerPath = "player-markers." + p.getUniqueId().toString() + "." + selectedMarker;

                        World fastTravelWorld = cake.getServer().getWorld(cake.getConfig().getString(markerPath + ".world"));
                        // Each coordinate is read back as text and parsed into its numeric type
                        // before the Location is built.
                        Double fastTravelX = Double.parseDouble(cake.getConfig().getString(markerPath + ".X"));
                        Double fastTravelY = Double.parseDouble(cake.getConfig().getString(markerPath + ".Y"));
                        Double fastTravelZ = Double.parseDouble(cake.getConfig().getString(markerPath + ".Z"));
                        Float fastTravelPitch = Float.parseFloat(cake.getConfig().getString(markerPath + ".pitch"));
                        Float fastTravelYaw = Float.parseFloat(cake.getConfig().getString(markerPath + ".yaw"));

                        // The Location constructor takes yaw before pitch, which is the reverse of
                        // the order in which the values are read above.
                        Location fastTravelLocation = new Location(fastTravelWorld, fastTravelX, fastTravelY, fastTravelZ, fastTravelYaw, fastTravelPitch);

                        // The start message is sent before the teleport and the success message
                        // after it, and both use the capitalised marker name.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.success.fast-travel-init").replace("{LOCATION}", WordUtils.capitalize(selectedMarker))));

                        p.teleport(fastTravelLocation);

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.success.fast-travel-success").replace("{LOCATION}", WordUtils.capitalize(selectedMarker))));
                        return true;
                    }
                }
            }
            else
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.errors.not-a-player")));
                return false;
            }
        }

        else if (lbl.equalsIgnoreCase("removemarker"))
        {
            if (sender instanceof Player p)
            {
                if (args.length == 0)
                {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.errors.marker-name-missing")));
                    return false;
                }
                else if (args.length == 1)
                {
                    String selectedMarker = args[0];

                    // Checks the marker's own section directly rather than the list of keys. The
                    // lookup gives null both when the player has no markers and when this name is
                    // absent.
                    if (cake.getConfig().getConfigurationSection("player-markers." + p.getUniqueId().toString() + "." + selectedMarker) == null)
                    {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.errors.marker-nonexist")));
                        return false;
                    }
                    else
                    {
                        // Setting the marker path to null deletes that key together with its
                        // world, coordinate and angle children.
                        cake.getConfig().set("player-markers." + p.getUniqueId().toString() + "." + selectedMarker, null);

                        cake.saveConfig();
                        cake.reloadConfig();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', cake.getConfig().getString("prefix") + cake.getConfig().getString("messages.fasttravel.success.marker-removed").replace("{LOCATION}", WordUtils.capitalize(selectedMarker))));
                        return true;
                    }
                }
            }
        }

        // Reached for any unmatched label, for fasttravel or removemarker with two or more
        // arguments, and for removemarker sent by a non-player.
        return false;
    }
}

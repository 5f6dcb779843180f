/*
 * Bootstraps the plugin when the server enables it. Four named custom YAML files are resolved and
 * each is loaded into a configuration kept in public static fields. The helper then sets up the
 * plugin configuration and registers recipes, events and commands.
 */
package mc.f4ngdev.CakeSMP;

import java.io.File;

import mc.f4ngdev.CakeSMP.Utilities.BigRedButton;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    static File stFile;
    static File msFile;
    static File jbFile;
    static File shFile;

    /**
     * Public and static so other classes can read them without a Main reference; they stay null
     * until onEnable has run.
     */
    public static FileConfiguration stConfig;
    public static FileConfiguration msConfig;
    public static FileConfiguration jbConfig;
    public static FileConfiguration shConfig;

    @Override
    public void onEnable() {
        BigRedButton brb = new BigRedButton(this);
        //initilize the plugin and print the load message
        getLogger().info("Loading CakeSMP interface...");

        stFile = BigRedButton.configureCustomYamlFiles("starter");
        msFile = BigRedButton.configureCustomYamlFiles("helplist");
        jbFile = BigRedButton.configureCustomYamlFiles("jobcorps");
        shFile = BigRedButton.configureCustomYamlFiles("products");

        // Each configuration is built from the file resolved just above, so the resolving steps
        // must come first.
        stConfig = BigRedButton.buildCustomYamlConfiguration(stFile);
        msConfig = BigRedButton.buildCustomYamlConfiguration(msFile);
        jbConfig = BigRedButton.buildCustomYamlConfiguration(jbFile);
        shConfig = BigRedButton.buildCustomYamlConfiguration(shFile);

        // Called only after all four static configurations are assigned.
        brb.initializeCakeSMPPluginConfiguration();

        //register custom recipes
        brb.registerCakeSMPRecipes();

        //register custom events
        brb.registerCakeSMPEvents();

        //register custom commands
        brb.registerCakeSMPCommandList();

        getLogger().info("CakeSMP configured successfully!");
    }
}

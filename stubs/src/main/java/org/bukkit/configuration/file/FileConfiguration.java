/* Stand-in for the Spigot 1.17 API: a configuration that can be loaded from and saved to a file. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Configuration defaults;

    protected FileConfiguration() {
    }

    public FileConfigurationOptions options() {
        return options;
    }

    @Override
    public void setDefaults(Configuration defaults) {
        // Null is accepted here, while Spigot rejects null defaults.
        this.defaults = defaults;
    }

    @Override
    public Configuration getDefaults() {
        return defaults;
    }

    public void load(File file) throws IOException {
        String contents;
        try (FileInputStream in = new FileInputStream(file)) {
            contents = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            loadFromString(contents);
        } catch (IllegalArgumentException e) {
            // Spigot reports bad content as an InvalidConfigurationException, but this stub wraps
            // it in an IOException.
            throw new IOException("Invalid configuration in " + file + ": " + e.getMessage(), e);
        }
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents);
}

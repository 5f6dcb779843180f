/* Stand-in for the Spigot 1.17 API: a file configuration stored as YAML through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private static final String TYPE_KEY = "==";

    public YamlConfiguration() {
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) {
                config.load(file);
            }
            return config;
        } catch (Exception e) {
            System.err.println("Cannot load " + file);
            e.printStackTrace();
            // Spigot logs through the server logger and returns the config it was filling, but
            // this stub prints to standard error and returns a fresh, empty one.
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (BufferedReader in = new BufferedReader(reader)) {
            StringWriter contents = new StringWriter();
            in.transferTo(contents);
            config.loadFromString(contents.toString());
            return config;
        } catch (Exception e) {
            System.err.println("Cannot load configuration from reader");
            e.printStackTrace();
            return new YamlConfiguration();
        }
    }

    @Override
    public String saveToString() {
        if (options().copyDefaults() && getDefaults() != null) {
            mergeMissing(getDefaults());
        }
        if (map.isEmpty()) {
            return "";
        }
        return yaml().dump(toYaml(map));
    }

    @Override
    public void loadFromString(String contents) {
        Object data;
        try {
            // A null string loads as empty here, while Spigot rejects null contents.
            data = yaml().load(contents == null ? "" : contents);
        } catch (YAMLException e) {
            throw new IllegalArgumentException("Invalid YAML: " + e.getMessage(), e);
        }
        Map<String, Object> loaded = new LinkedHashMap<>();
        if (data instanceof Map<?, ?> top) {
            fillSection(loaded, top);
        } else if (data != null) {
            throw new IllegalArgumentException("Top level of the YAML document is not a map");
        }
        map.clear();
        map.putAll(loaded);
    }

    private static Yaml yaml() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        LoaderOptions loaderOptions = new LoaderOptions();
        return new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions, loaderOptions);
    }

    private static Object toYaml(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Integer
                || value instanceof Long || value instanceof Double || value instanceof Float || value instanceof Short
                || value instanceof Byte || value instanceof BigInteger || value instanceof BigDecimal) {
            return value;
        }
        if (value instanceof ConfigurationSerializable serializable) {
            Map<String, Object> out = new LinkedHashMap<>();
            // The full class name is always written here, while Spigot writes the alias a class
            // has through registration or SerializableAs.
            out.put(TYPE_KEY, serializable.getClass().getName());
            Map<String, Object> fields = serializable.serialize();
            if (fields != null) {
                fields.forEach((key, field) -> out.put(key, toYaml(field)));
            }
            return out;
        }
        if (value instanceof ConfigurationSection section) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : section.getKeys(false)) {
                out.put(key, toYaml(section.get(key)));
            }
            return out;
        }
        if (value instanceof Map<?, ?> source) {
            Map<String, Object> out = new LinkedHashMap<>();
            source.forEach((key, field) -> out.put(String.valueOf(key), toYaml(field)));
            return out;
        }
        if (value instanceof Collection<?> collection) {
            List<Object> out = new ArrayList<>(collection.size());
            for (Object element : collection) {
                out.add(toYaml(element));
            }
            return out;
        }
        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            List<Object> out = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                out.add(toYaml(Array.get(value, i)));
            }
            return out;
        }
        if (value instanceof Enum<?> constant) {
            return constant.name();
        }
        return String.valueOf(value);
    }

    private static void fillSection(Map<String, Object> target, Map<?, ?> source) {
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map<?, ?> child && !child.containsKey(TYPE_KEY)) {
                Map<String, Object> section = new LinkedHashMap<>();
                fillSection(section, child);
                target.put(key, section);
            } else if (value != null) {
                target.put(key, fromYaml(value));
            }
        }
    }

    private static Object fromYaml(Object value) {
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>(list.size());
            for (Object element : list) {
                out.add(fromYaml(element));
            }
            return out;
        }
        if (value instanceof Map<?, ?> source) {
            Map<String, Object> out = new LinkedHashMap<>();
            source.forEach((key, field) -> out.put(String.valueOf(key), fromYaml(field)));
            if (!out.containsKey(TYPE_KEY)) {
                return out;
            }
            return deserialize(String.valueOf(out.remove(TYPE_KEY)), out);
        }
        return value;
    }

    private static Object deserialize(String className, Map<String, Object> values) {
        try {
            Class<?> type = Class.forName(className, true, ConfigurationSerializable.class.getClassLoader());
            // Only a public static deserialize(Map) is tried here, while Spigot's
            // ConfigurationSerialization also falls back to valueOf(Map) or a Map constructor and
            // resolves aliases.
            Method method = type.getMethod("deserialize", Map.class);
            if (!Modifier.isStatic(method.getModifiers())) {
                throw new NoSuchMethodException(className + ".deserialize(Map) is not static");
            }
            method.trySetAccessible();
            return method.invoke(null, values);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException("Could not deserialize " + className, e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("Could not deserialize " + className, e);
        }
    }
}

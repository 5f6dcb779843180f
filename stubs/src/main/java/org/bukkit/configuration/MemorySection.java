/* Stand-in for the Spigot 1.17 API: a configuration section backed by a LinkedHashMap tree. */
package org.bukkit.configuration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map;
    private final MemorySection root;
    private final String path;

    protected MemorySection() {
        this.map = new LinkedHashMap<>();
        this.root = this;
        this.path = "";
    }

    MemorySection(Map<String, Object> map, MemorySection root, String path) {
        this.map = map;
        this.root = root;
        this.path = path;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        collectKeys(map, "", deep, keys);
        return keys;
    }

    @Override
    public Object get(String path) {
        // A null path gives null in this stub, unlike Spigot, which throws
        // IllegalArgumentException.
        if (path == null) {
            return null;
        }
        if (path.isEmpty()) {
            return this;
        }
        Object value = rawGet(path);
        if (value == null) {
            if (root instanceof Configuration config) {
                Configuration defaults = config.getDefaults();
                if (defaults != null && defaults != root) {
                    return defaults.get(fullPath(path));
                }
            }
            return null;
        }
        if (value instanceof Map<?, ?> child) {
            // Each call wraps the same child map in a new section object, while Spigot keeps one
            // MemorySection per child section.
            return new MemorySection(cast(child), root, fullPath(path));
        }
        return value;
    }

    @Override
    public void set(String path, Object value) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Cannot set a value at an empty path");
        }
        String[] parts = path.split("\\.", -1);
        Map<String, Object> current = map;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map<?, ?>)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = cast((Map<?, ?>) next);
        }
        String key = parts[parts.length - 1];
        if (value == null) {
            current.remove(key);
        } else if (value instanceof MemorySection section) {
            current.put(key, copyMap(section.map));
        } else if (value instanceof Map<?, ?> source) {
            current.put(key, copyMap(source));
        } else {
            current.put(key, value);
        }
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? null : String.valueOf(value);
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        if (value instanceof Number number) {
            return number.intValue();
        }
        // Text is parsed here after trimming, with 0 for text that is not a whole number, while
        // Spigot's getInt ignores text and returns the default.
        if (value instanceof String text) {
            try {
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object element : list) {
                // Every non-null element becomes text here, while Spigot keeps only strings and
                // primitive wrappers.
                if (element != null) {
                    result.add(String.valueOf(element));
                }
            }
        }
        return result;
    }

    @Override
    public List<?> getList(String path) {
        Object value = get(path);
        if (value instanceof ArrayList<?> list) {
            return list;
        }
        // Spigot returns a List unchanged and returns no list for an array, while here a list that
        // is not an ArrayList is copied and an array becomes a list.
        if (value instanceof List<?> list) {
            return new ArrayList<>(list);
        }
        if (value != null && value.getClass().isArray()) {
            int length = Array.getLength(value);
            List<Object> list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }
        return null;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    // Copies, leaf by leaf, every value of source whose path is missing here.
    protected void mergeMissing(ConfigurationSection source) {
        merge(map, source);
    }

    private Object rawGet(String path) {
        String[] parts = path.split("\\.", -1);
        Map<String, Object> current = map;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(current.get(parts[i]) instanceof Map<?, ?> next)) {
                return null;
            }
            current = cast(next);
        }
        return current.get(parts[parts.length - 1]);
    }

    private String fullPath(String relative) {
        return path.isEmpty() ? relative : path + "." + relative;
    }

    private static void merge(Map<String, Object> target, ConfigurationSection source) {
        for (String key : source.getKeys(false)) {
            Object value = source.get(key);
            Object current = target.get(key);
            if (value instanceof ConfigurationSection sub) {
                if (current instanceof Map<?, ?> existing) {
                    merge(cast(existing), sub);
                } else if (current == null) {
                    Map<String, Object> created = new LinkedHashMap<>();
                    merge(created, sub);
                    if (!created.isEmpty()) {
                        target.put(key, created);
                    }
                }
            } else if (current == null && value != null) {
                target.put(key, value instanceof List<?> list ? new ArrayList<>(list) : value);
            }
        }
    }

    private static void collectKeys(Map<String, Object> source, String prefix, boolean deep, Set<String> out) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            String key = prefix + entry.getKey();
            out.add(key);
            if (deep && entry.getValue() instanceof Map<?, ?> child) {
                collectKeys(cast(child), key + ".", true, out);
            }
        }
    }

    private static Map<String, Object> copyMap(Map<?, ?> source) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            Object value = entry.getValue() instanceof MemorySection section ? section.map : entry.getValue();
            if (value instanceof Map<?, ?> child) {
                copy.put(String.valueOf(entry.getKey()), copyMap(child));
            } else if (value != null) {
                copy.put(String.valueOf(entry.getKey()), value);
            }
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Map<?, ?> source) {
        return (Map<String, Object>) source;
    }
}

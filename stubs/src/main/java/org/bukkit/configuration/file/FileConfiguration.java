/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings by key, read from and written to a file.
 */
public abstract class FileConfiguration {

	/** The settings, in the order they were set or read. */
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * Reads the settings from a file.
	 * @param file The file.
	 * @throws IOException When the file cannot be read.
	 */
	public abstract void load(File file) throws IOException;

	/**
	 * Writes the settings to a file, creating its folders.
	 * @param file The file.
	 * @throws IOException When the file cannot be written.
	 */
	public abstract void save(File file) throws IOException;

	/**
	 * Sets a value.
	 * @param path The key.
	 * @param value The value.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	/**
	 * Gets a true or false value.
	 * @param path The key.
	 * @return The value, or false when it is missing or not a boolean.
	 */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	/**
	 * Gets a text value.
	 * @param path The key.
	 * @return The value as text, or null when it is missing.
	 */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * Gets a list of texts.
	 * @param path The key.
	 * @return Each item as text, or an empty list when the value is missing or not a list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (values.get(path) instanceof List<?> items) {
			for (Object item : items) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}

package com.velmelix.ibavapi.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map from a String key to a list of values, in the order the keys were first put. The null key is
 * allowed.
 *
 * @param <V> type of the values
 */
public class MultiMap<V> {

	private final Map<String, List<V>> map = new LinkedHashMap<>();

	/**
	 * Adds the value to the list of the key.
	 *
	 * @param key   key, may be null
	 * @param value value, may be null
	 */
	public void put(String key, V value) {
		map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public Set<Map.Entry<String, List<V>>> entrySet() {
		return map.entrySet();
	}
}

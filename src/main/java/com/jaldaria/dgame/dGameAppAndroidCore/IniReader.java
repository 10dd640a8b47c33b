package com.jaldaria.dgame.dGameAppAndroidCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads "key=value" lines. Blank lines, comments (";" or "#"), "[section]" lines and lines
 * without "=" are skipped; sections do not scope the keys.
 */
public class IniReader {
	protected HashMap<String, String>	m_values = new HashMap<String, String>();

	public IniReader(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			int eq = line.indexOf('=');
			if (line.startsWith(";") || line.startsWith("#") || line.startsWith("[") || eq < 0) continue;
			m_values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
	}
	public boolean	hasKey(String key) {
		return m_values.containsKey(key);
	}
	public String	getValue(String key) {
		return m_values.get(key);
	}
}

package au.com.ordermate.configuration;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * The settings read from the ServerMate ini file's key=value lines.
 */
public class Config {

	/**
	 * Shared by the whole program; every call of readConfigData adds to these settings.
	 */
	private static final Properties DATA = new Properties();

	/**
	 * Loads the settings of the ini file.
	 *
	 * @param fileName the ini file.
	 * @throws IOException when the file can't be read.
	 */
	public static void readConfigData(String fileName) throws IOException {
		try (Reader reader = new FileReader(fileName)) {
			// Loading again keeps earlier keys, and a key found in both files takes the later
			// file's value.
			DATA.load(reader);
		}
	}

	/**
	 * @param key the setting's name.
	 * @return the setting's value, null when the ini file has none.
	 */
	public static String getProperty(String key) {
		return DATA.getProperty(key);
	}
}

package au.com.ordermate.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Text helpers.
 */
public class StringUtils {

	/**
	 * @param file the file to read.
	 * @return the whole file, its line endings kept.
	 * @throws IOException when the file can't be read.
	 */
	public static String readInTextFile(File file) throws IOException {
		// Decodes with the platform's default charset, not a fixed one.
		return new String(Files.readAllBytes(file.toPath()));
	}
}

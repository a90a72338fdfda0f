package utils.jnlpbuilder;

import au.com.ordermate.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import ordermate.OrderMate;

/**
 * Class written to modify the windows service wrapper file.
 */
public class WrapperConfModifier {

	/**
	 * Sets the maximum memory value in the wrapper file to whatever value you send in.
	 *
	 * @param megabytes the value to set in the file.
	 */
	public void setMemoryTo(int megabytes) {

		File wrapperFile = getWrapperFile();

		if (wrapperFile == null) return;

		String data = null;
		try {
			// A read failure is swallowed and leaves data null, so the file is not touched.
			data = StringUtils.readInTextFile(wrapperFile);
		}
		catch (Exception e) {}

		if (data == null) return;

		String toFind = "wrapper.java.maxmemory=";
		// A match preceded by '#' is a commented-out setting, so the next occurrence is used
		// instead.
		int index = data.indexOf(toFind);

		// We check if we've ran before, if we have, we'll continue at the next instance
		// of the above string
		if (index > 0 && data.charAt(index - 1) == '#') {

			int nextIndex = data.indexOf(toFind, index + 1);
			if (nextIndex > 0) index = nextIndex; // Found another instance
			else index = data.indexOf("\r\n", index + 1) + 2; // Go to the start of the next line
		}

		// No setting in the file, add it as the last line
		if (index < 0) {
			// The CRLF is added first so the new setting starts on its own line at the end of the
			// file.
			if (!data.endsWith("\r\n")) data += "\r\n";
			index = data.length();
		}

		// Go find the end of the line, the file's end for the last line
		int endIndex = data.indexOf("\r\n", index);
		if (endIndex < 0) endIndex = data.length();

		// Only the value on that line changes. With 1024, "wrapper.java.maxmemory=512\r\n..."
		// becomes "wrapper.java.maxmemory=1024\r\n..." and the rest is kept.
		String toWrite = data.substring(0, index) 
				+ "wrapper.java.maxmemory=" 
				+ megabytes 
				+ data.substring(endIndex, data.length());

		writeToFile(toWrite);
	}

	/**
	 * Finds the wrapper.conf file.
	 */
	private File getWrapperFile() {

		// The Program Files (x86) path is tried first. If neither file exists, nothing is changed.
		File file = new File(
				"C:\\Program Files (x86)\\OrderMate\\Apache Group\\htdocs\\Webstart\\wrapper\\conf\\wrapper.conf");
		if (!file.exists()) {
			file = new File("C:\\Program Files\\OrderMate\\Apache Group\\htdocs\\Webstart\\conf\\wrapper.conf");
			if (!file.exists()) return null;
		}
		return file;
	}

	private boolean writeToFile(String data) {

		OutputStreamWriter dataOutput;

		try {
			dataOutput = new OutputStreamWriter(new FileOutputStream(getWrapperFile()));
			dataOutput.write(data);
			dataOutput.flush();
			dataOutput.close();
			return true;
		}
		catch (Exception e) {
			OrderMate.LOG.error("Failed to write wrapper config to file ", e);
		}

		return false;
	}

}

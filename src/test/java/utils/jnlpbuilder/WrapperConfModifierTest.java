/*
 * These tests run setMemoryTo against WRAPPER, which each test writes first and removeWrapper
 * deletes afterwards. They expect a commented-out setting to stay as it is, with the blank line
 * after it taking the active setting; an active line to be replaced in place; and a file without
 * the setting to get it appended after a new \r\n. All other lines must stay unchanged, and a
 * second call replaces the value just written.
 */
package utils.jnlpbuilder;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Sets the memory in a Windows wrapper.conf, whose lines end in \r\n.
 */
public class WrapperConfModifierTest {

	/** Off Windows, the wrapper file's name is a relative one, found in the working folder. */
	static final File WRAPPER = new File(
			"C:\\Program Files (x86)\\OrderMate\\Apache Group\\htdocs\\Webstart\\wrapper\\conf\\wrapper.conf");

	@After
	public void removeWrapper() {
		// File.delete returns false rather than throwing when the file is absent.
		WRAPPER.delete();
	}

	private String setMemoryTo(int megabytes) throws Exception {
		new WrapperConfModifier().setMemoryTo(megabytes);
		return Files.readString(WRAPPER.toPath());
	}

	@Test
	public void setMemoryToChangesOnlyTheSettingsLine() throws Exception {
		// Written as head + tail, the file has a blank line between them; after setMemoryTo(512)
		// that line reads wrapper.java.maxmemory=512.
		String head = "# Maximum Java Heap Size (in MB)\r\n#wrapper.java.maxmemory=64\r\n";
		String tail = "\r\n# Application parameters\r\nwrapper.app.parameter.1=x\r\n";
		Files.writeString(WRAPPER.toPath(), head + tail);
		assertEquals(head + "wrapper.java.maxmemory=512" + tail, setMemoryTo(512));
		assertEquals(head + "wrapper.java.maxmemory=1024" + tail, setMemoryTo(1024));

		head = "# Heap\r\n";
		tail = "\r\n# Next\r\nwrapper.app.parameter.1=x\r\n";
		Files.writeString(WRAPPER.toPath(), head + "wrapper.java.maxmemory=64" + tail);
		assertEquals(head + "wrapper.java.maxmemory=512" + tail, setMemoryTo(512));
		assertEquals(head + "wrapper.java.maxmemory=1024" + tail, setMemoryTo(1024));
	}

	@Test
	public void setMemoryToAddsAMissingSettingAndReplacesAFirstOrLastOne() throws Exception {
		// With no trailing \r\n, the expected text shows the setting gets its own new line instead
		// of joining the last one.
		String data = "# Heap\r\nwrapper.app.parameter.1=x";
		Files.writeString(WRAPPER.toPath(), data);
		assertEquals(data + "\r\nwrapper.java.maxmemory=512", setMemoryTo(512));
		assertEquals(data + "\r\nwrapper.java.maxmemory=1024", setMemoryTo(1024));

		// A setting on the very first line, with nothing before it, must still be found and
		// replaced.
		Files.writeString(WRAPPER.toPath(), "wrapper.java.maxmemory=64\r\n# Heap\r\n");
		assertEquals("wrapper.java.maxmemory=512\r\n# Heap\r\n", setMemoryTo(512));
	}
}

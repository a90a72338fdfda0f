/*
 * These tests call the builder's main with an application name, or ALL, and an output folder,
 * after rows() resets system_application_config through the data source built from the ini
 * settings. They check the jnlp heap attributes written for each row, that a Servermate run also
 * rewrites the wrapper.conf maximum memory, and that an unknown name or one without a row writes
 * nothing. ServerMateConfig.ini must be in the working folder and its database reachable.
 */
package utils.jnlpbuilder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import au.com.ordermate.configuration.Config;
import au.com.ordermate.persistence.database.datasourcefactory.ConfigDataSourceFactory;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the builder as its users do, against the rows that each test puts into the table.
 */
public class BootstrapJNLPBuilderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Replaces the table's rows with the given ones, e.g. "('Servermate', 128, 512)". */
	static void rows(String values) throws Exception {
		// Read before building the data source, because getInstance takes the URL, user and
		// password from Config at the moment it is called.
		Config.readConfigData("ServerMateConfig.ini");
		try (Connection connection = ConfigDataSourceFactory.getInstance().getConnection();
				Statement statement = connection.createStatement()) {
			// Deleting first leaves exactly the given rows, so a row left by an earlier test can't
			// make the Ordermate run below write a file.
			statement.executeUpdate("DELETE FROM system_application_config");
			statement.executeUpdate("INSERT INTO system_application_config VALUES " + values);
		}
	}

	private String jnlp(String application) throws Exception {
		return Files.readString(new File(folder.getRoot(), application + ".jnlp").toPath());
	}

	@Test
	public void allWritesEachApplicationsMemory() throws Exception {
		// Each tuple is application, starting megabytes, maximum megabytes, as the asserts show:
		// 128 lands in initial-heap-size and 512 in max-heap-size.
		rows("('Servermate', 128, 512), ('Ordermate', 64, 256)");
		BootstrapJNLPBuilder.main(new String[] {"ALL", folder.getRoot().getPath()});
		assertTrue(jnlp("Servermate").contains("initial-heap-size=\"128m\" max-heap-size=\"512m\""));
		assertTrue(jnlp("Ordermate").contains("initial-heap-size=\"64m\" max-heap-size=\"256m\""));
	}

	@Test
	public void servermateSetsTheWrappersMaximumMemory() throws Exception {
		rows("('Servermate', 128, 512)");
		File wrapper = WrapperConfModifierTest.WRAPPER;
		// The expected 512 is the row's maximum memory, not its starting 128.
		Files.writeString(wrapper.toPath(), "#wrapper.java.maxmemory=64\r\n\r\nwrapper.app.parameter.1=x\r\n");
		try {
			BootstrapJNLPBuilder.main(new String[] {"Servermate", folder.getRoot().getPath()});
			assertTrue(Files.readString(wrapper.toPath()).contains("\nwrapper.java.maxmemory=512\r\n"));
		}
		finally {
			// Removed in finally so a failed assert doesn't leave the file behind for the wrapper
			// tests.
			wrapper.delete();
		}
	}

	@Test
	public void unknownApplicationOrOneWithoutRowWritesNothing() throws Exception {
		rows("('Servermate', 128, 512)");
		BootstrapJNLPBuilder.main(new String[] {"Foo", folder.getRoot().getPath()});
		BootstrapJNLPBuilder.main(new String[] {"Ordermate", folder.getRoot().getPath()});
		// An empty listing means neither Foo.jnlp nor Ordermate.jnlp was created.
		assertArrayEquals(new String[0], folder.getRoot().list());
	}
}

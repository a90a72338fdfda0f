package utils.jnlpbuilder;

import au.com.ordermate.configuration.Config;
import au.com.ordermate.persistence.database.DatabaseConnection;
import au.com.ordermate.persistence.database.datasourcefactory.ConfigDataSourceFactory;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ordermate.OrderMate;
import ordermate.database.misc.application.Application;
import ordermate.database.misc.application.ApplicationConfig;
import ordermate.jnlp.JNLPBuilder;
import ordermate.startup.LoggerSetupTask;

/**
 * Tool used by developers to modify the Server configuration.  I'll use it to grab
 * the memory values from the <i>system_application_config</i> table.
 *
 */
class BootstrapJNLPBuilder {

	private static final String APPLICATION = "application";
	private static final String STARTING_MEMORY = "starting_memory";
	private static final String MAXIMUM_MEMORY = "maximum_memory";

	/**
	 * Created to start the JNLPBuilder alone.
	 *
	 * @param args arguments passed into the <code>JNLPBuilder</code>, the first argument should
	 * 		be the application, the second should be the destination folder.
	 */
	public static void main(String[] args) {

		new LoggerSetupTask("JNLPBuilder").run();

		String application = Application.Servermate.name();
		String path = null;

		// Arguments are used only as a pair. With fewer than two, it builds Servermate with a null
		// path, and a single argument is ignored.
		if (args.length > 1) {
			application = args[0];
			path = args[1];
		}

		BootstrapJNLPBuilder build = new BootstrapJNLPBuilder();

		// "ALL" builds one JNLP for each Application constant, all written to the same path.
		if (!("ALL".equals(application))) {
			build.createNewJNLP(application, path);
		}
		else {
			for (Application nextApplication : Application.values()) {
				build.createNewJNLP(nextApplication.name(), path);
			}
		}
	}

	/**
	 * Method used to build the JNLP file.
	 *
	 * @param appName the application name, determines which jnlp file will be created.
	 * @param path where to create the file.
	 */
	private void createNewJNLP(String appName, String path) {

		ApplicationConfig config = null;
		Application app = null;
		try {
			// valueOf matches the constant name exactly, including case. An unknown name leaves
			// app null, so this call only logs and returns.
			app = Application.valueOf(appName);
		} catch (IllegalArgumentException ex) {
			// Unknown application name, handled below
		}

		OrderMate.LOG.info("Creating application jnlp for:" + appName + " to:" + path);

		if (app == null) {
			OrderMate.LOG.warn("Cannot create application config for:" + appName + ". It's foreign to me.");
		}
		else {

			try {
				Config.readConfigData("ServerMateConfig.ini");
				config = createApplicationConfig(app);
			} catch (IOException ex) {
				OrderMate.LOG.warn("Couldn't read in the ServerMateConfig.ini file", ex);
			}
		}

		if (config == null) {
			OrderMate.LOG.warn("Couldn't create Application config, jnlp will not be created.");
		}
		else {

			OrderMate.LOG.info("Everything ok to create the JNLP.");

			JNLPBuilder builder = new JNLPBuilder();
			builder.createJNLPFile(config, path); 

			// Only Servermate also rewrites the service wrapper, using the maximum_memory value
			// that went into the JNLP.
			if (Application.Servermate.equals(config.getApplication())) {
				new WrapperConfModifier().setMemoryTo(config.getMaximumMemory());
			}
		}
	}

	/**
	 * Method used to create the <code>ApplicationConfig</code> object so that we
	 * can create the jnlp using it.
	 *
	 * @param app the application being created
	 * @return an <code>ApplicationConfig</code> object with the required information.
	 */
	private ApplicationConfig createApplicationConfig(Application app) {

		DatabaseConnection connection = connectToDB();
		// A null connection means the query failed, the table had no rows, or a required column
		// was missing.
		if (connection == null) {
			OrderMate.LOG.warn("Couldn't create database connection to access system_application_config.");
			return null;
		}

		ApplicationConfig config = extractJuicyData(connection, app);

		// Close off
		try {
			// The connection is closed whether or not extraction succeeded, and config may still
			// be null.
			connection.getDBConnection().close();
		}
		catch (SQLException ex) {
			OrderMate.LOG.warn("Could not close off the database connection.", ex);
		}

		return config;
	}

	/**
	 * I do exactly what my method name says, just don't forget to close the connection.  I hand out
	 * the created connection.
	 *
	 * @return a database connection should one be created.
	 */
	private DatabaseConnection connectToDB() {

		// The connection is handed out only if the table has at least one row and all three
		// columns. An empty table gives null.
		DatabaseConnection connection = new DatabaseConnection(ConfigDataSourceFactory.getInstance());
		ResultSet rs;
		try {
			rs = connection.executeQuery("SELECT * FROM system_application_config");
		}
		catch (SQLException ex) {
			OrderMate.LOG.warn("Cannot execute query for applicationConfig:", ex);
			return null;
		}

		try {

			if (rs.next()) {

				ResultSetMetaData metaData = rs.getMetaData();
				int count = metaData.getColumnCount();
				List<String> columns = new ArrayList<String>(count);
				for (int i = 0; i < count; i++) {
					// JDBC column indices start at 1. Lowercasing lets the lowercase constants
					// match however the driver reports the names.
					columns.add(metaData.getColumnName(i + 1).toLowerCase());
				}

				if (columns.contains(APPLICATION) && columns.contains(STARTING_MEMORY)
						&& columns.contains(MAXIMUM_MEMORY)) return connection;
				else {
					OrderMate.LOG.warn("Couldn't find required columns");
				}
			}
		}
		catch (SQLException ex) {
			OrderMate.LOG.warn("Problem examining the system_application_config table:", ex);
		}
		finally {
			try {
				OrderMate.LOG.info("Closing off result set.");
				// rs is always assigned by this point, because a failed query returns earlier.
				rs.close();
			} catch (SQLException ex) {
				OrderMate.LOG.error("Couldn't close of the result set:", ex);
			}
		}
		return null;
	}

	/**
	 * Queries the database for the required information for the application.
	 *
	 * @param con the connection to quest the database with.
	 * @param app the application we'll be looking for.
	 * @return an application object with the required information to throw into the jnlp.
	 */
	private ApplicationConfig extractJuicyData(DatabaseConnection con, Application app) {

		// For Servermate this builds SELECT application, starting_memory, maximum_memory FROM
		// system_application_config WHERE application = 'Servermate'.
		StringBuilder sb = new StringBuilder("SELECT ");
		sb.append(APPLICATION).append(", ").append(STARTING_MEMORY).append(", ").append(MAXIMUM_MEMORY);
		sb.append("\n FROM system_application_config WHERE ").append(APPLICATION).append(" = '").append(app.name()).append("'");

		ApplicationConfig config = null;

		ResultSet rs = null;
		try {
			rs = con.executeQuery(sb.toString());
			rs.next();
			// getInt gives 0 for a SQL NULL value.
			int startingMemory = rs.getInt(STARTING_MEMORY);
			int maximumMemory = rs.getInt(MAXIMUM_MEMORY);
			config = new ApplicationConfig();

			config.setApplication(app);
			config.setStartingMemory(startingMemory);
			config.setMaximumMemory(maximumMemory);
		}
		catch (SQLException ex) {
			OrderMate.LOG.warn("Problem with querying system_application_config:", ex);
		}
		finally {
			if (rs != null) {
				try {
					OrderMate.LOG.info("Closing off result set.");
					rs.close();
				} catch (SQLException ex) {
					OrderMate.LOG.warn("Just couldn't close off the result set after querying the system_application_config:", ex);
				}
			}
		}
		return config;
	}
}

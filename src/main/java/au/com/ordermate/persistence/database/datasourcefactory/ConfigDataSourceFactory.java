package au.com.ordermate.persistence.database.datasourcefactory;

import au.com.ordermate.configuration.Config;

import javax.sql.DataSource;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Hands out the data source of the database that the ini file names.
 */
public class ConfigDataSourceFactory {

	/**
	 * @return a data source built from the settings read by <code>Config</code>.
	 */
	public static DataSource getInstance() {

		// Settings are read when this is called, so Config.readConfigData must run first; each
		// call builds a new data source.
		PGSimpleDataSource dataSource = new PGSimpleDataSource();
		dataSource.setURL(Config.getProperty("DatabaseURL"));
		dataSource.setUser(Config.getProperty("DatabaseUser"));
		dataSource.setPassword(Config.getProperty("DatabasePassword"));
		return dataSource;
	}
}

package au.com.ordermate.persistence.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * A connection to the database, opened on first use.
 */
public class DatabaseConnection {

	private final DataSource dataSource;
	private Connection connection;

	public DatabaseConnection(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * @return the connection, opened when it is first asked for.
	 * @throws SQLException when the database can't be reached.
	 */
	public Connection getDBConnection() throws SQLException {
		// The first connection is kept and handed to every later caller; nothing in this class
		// closes it.
		if (connection == null) connection = dataSource.getConnection();
		return connection;
	}

	/**
	 * @param sql the query to run.
	 * @return the query's result set.
	 * @throws SQLException when the query fails.
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		// The statement stays open because closing it would also close the result set being
		// returned.
		return getDBConnection().createStatement().executeQuery(sql);
	}
}

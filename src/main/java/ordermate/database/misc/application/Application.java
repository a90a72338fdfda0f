package ordermate.database.misc.application;

/**
 * The applications that are started through a JNLP file.
 */
public enum Application {
	/**
	 * name() gives the jnlp and jar file names, so renaming a constant renames those files.
	 */
	Servermate,
	/** The POS client. */
	Ordermate
}

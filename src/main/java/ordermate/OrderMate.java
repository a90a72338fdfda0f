package ordermate;

import org.apache.log4j.Logger;

/**
 * Holds the logger that OrderMate's tools write their messages to.
 */
public class OrderMate {

	/**
	 * One logger, named after this class, shared by every tool.
	 */
	public static final Logger LOG = Logger.getLogger(OrderMate.class);
}

package ordermate.startup;

import java.io.IOException;

import ordermate.OrderMate;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Sets log4j to log to the console and to <i>name</i>.log in the working folder.
 */
public class LoggerSetupTask implements Runnable {

	private final String name;

	/**
	 * @param name the program's name, which names the log file.
	 */
	public LoggerSetupTask(String name) {
		this.name = name;
	}

	@Override
	public void run() {

		Layout layout = new PatternLayout("%d %-5p %m%n");
		Logger root = Logger.getRootLogger();
		// Clearing earlier appenders keeps a second run from logging every message twice.
		root.removeAllAppenders();
		root.addAppender(new ConsoleAppender(layout));
		try {
			// FileAppender appends to an existing log rather than truncating it.
			root.addAppender(new FileAppender(layout, name + ".log"));
		}
		catch (IOException ex) {
			// The console appender is already attached, so this warning still shows.
			OrderMate.LOG.warn("Couldn't open the log file " + name + ".log", ex);
		}
	}
}

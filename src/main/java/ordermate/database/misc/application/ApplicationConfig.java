/*
 * Holds one application's starting and maximum memory, in megabytes, set through setters;
 * JNLPBuilder writes the two values into the jnlp's initial-heap-size and max-heap-size with an m
 * suffix.
 */
package ordermate.database.misc.application;

/**
 * An application's memory settings, in megabytes, from <i>system_application_config</i>.
 */
public class ApplicationConfig {

	/**
	 * Stays null until set, and JNLPBuilder calls name() on it, so it must be set first.
	 */
	private Application application;
	private int startingMemory;
	private int maximumMemory;

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public int getStartingMemory() {
		return startingMemory;
	}

	public void setStartingMemory(int startingMemory) {
		this.startingMemory = startingMemory;
	}

	public int getMaximumMemory() {
		return maximumMemory;
	}

	public void setMaximumMemory(int maximumMemory) {
		this.maximumMemory = maximumMemory;
	}
}

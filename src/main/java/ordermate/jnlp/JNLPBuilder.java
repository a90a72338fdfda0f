package ordermate.jnlp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import ordermate.OrderMate;
import ordermate.database.misc.application.ApplicationConfig;

/**
 * Writes the Java Web Start file of an application.
 */
public class JNLPBuilder {

	/**
	 * Writes <i>application</i>.jnlp with the application's memory settings.
	 *
	 * @param config the application and its memory settings.
	 * @param path the folder to write to, the working folder when null.
	 */
	public void createJNLPFile(ApplicationConfig config, String path) {

		// A null application throws here, before any file is opened.
		String name = config.getApplication().name();
		// With a null path, File(null, child) resolves against the working folder.
		File file = new File(path, name + ".jnlp");

		// FileWriter replaces any existing file of that name.
		try (Writer writer = new FileWriter(file)) {
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<jnlp spec=\"1.0+\" href=\"" + name + ".jnlp\">\n"
					+ "\t<information>\n"
					+ "\t\t<title>" + name + "</title>\n"
					+ "\t\t<vendor>OrderMate</vendor>\n"
					+ "\t</information>\n"
					+ "\t<resources>\n"
					+ "\t\t<j2se version=\"1.6+\" initial-heap-size=\"" + config.getStartingMemory()
					+ "m\" max-heap-size=\"" + config.getMaximumMemory() + "m\"/>\n"
					+ "\t\t<jar href=\"" + name + ".jar\" main=\"true\"/>\n"
					+ "\t</resources>\n"
					+ "\t<application-desc/>\n"
					+ "</jnlp>\n");
		}
		catch (IOException ex) {
			// A failed write is only logged: the caller isn't told, and a part-written file may
			// remain.
			OrderMate.LOG.error("Couldn't write the jnlp file " + file, ex);
		}
	}
}

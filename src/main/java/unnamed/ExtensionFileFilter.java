package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter showing folders and the files with one extension.
 */
public class ExtensionFileFilter extends FileFilter {
	private String label;
	private String extension;

	public ExtensionFileFilter(String label, String extension) {
		this.label = label;
		this.extension = extension;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
	}

	public String getDescription() {
		return label + " files (*" + extension + ")";
	}

}

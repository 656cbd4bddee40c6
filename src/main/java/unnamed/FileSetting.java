package unnamed;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * A labelled file path, always stored in absolute form, with an optional extension for the chooser
 * filter.
 */
public class FileSetting {
	public String label;
	public File file;
	public String extension;
	
	private FileSetting() {
		// not implemented
	}
	
	public FileSetting(String label, String path) {
		this(label, path, null);
	}
	
	public FileSetting(String label, String path, String fileExtension) {
		setPath(path);
		this.label = label;
		extension = fileExtension;		
	}
	
	public boolean exists() {
		return file.exists();
	}
	
	public String getPath() {
		return file.getAbsolutePath();
	}
	
	public void setPath(String path) {
		file = new File(path).getAbsoluteFile();
	}
	
	public boolean chooseFile(JFrame f) {
		JFileChooser chooser;
		boolean chose;
		
		// Runs until the dialog has been shown; an exception ends it and goes to the caller.
				
		while (true)
			try {
				chooser = new JFileChooser();				
							
				chooser.setSelectedFile(file);
				
				// A filter is added only when an extension is given.
				if (extension != null) {
					ExtensionFileFilter filter = new ExtensionFileFilter(label, extension);
					chooser.addChoosableFileFilter(filter);
					chooser.setFileFilter(filter);
				}
						
				int retCode = chooser.showDialog(f, "Open " + label + " File");
				chose = (retCode == JFileChooser.APPROVE_OPTION);
				
				break;
			}
		
			catch (Exception e) {
				// pass the failure on, so a chooser that cannot be shown is reported, not retried for ever
				throw e;
			}
		
		// Cancelling leaves the current file unchanged.
		if (chose) {				
			file = chooser.getSelectedFile().getAbsoluteFile();
		}
			
		return chose;
	}

}

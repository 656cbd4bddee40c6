package unnamed;

/**
 * Hands out the launcher that opens the start page and the help documents.
 */
public class DocumentViewer {

	private static final Launcher viewer = new ShellLauncher();
	private static final DocumentViewer instance = new DocumentViewer();

	private DocumentViewer() {
	}

	public static Launcher getViewer() {
		return viewer;
	}

	public static DocumentViewer getInstance() {
		return instance;
	}

	/**
	 * Opens a document from the home folder's docs/ through the launcher.
	 */
	public void open(String document) {
		viewer.openDocument(document);
	}

}

package unnamed;

/**
 * Opens files for the user. ShellLauncher implements it: open runs a path through the shell
 * (ModelScope opens the start page with it), openDocument opens a help document in the home
 * folder's docs/.
 */
public interface Launcher {

	public void open(String path);

	public void openDocument(String document);

}

package unnamed;

/**
 * Something that takes a display name and a description. ShellLauncher implements it: the display
 * name is run through the shell (ModelScope opens the start page with it), the description names a
 * help document in the home folder's docs/.
 */
public interface Labelled {

	public void setDisplayName(String display);

	public void setDescription(String document);

}

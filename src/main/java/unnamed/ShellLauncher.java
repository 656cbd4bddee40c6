/*
 * Opens a path or a named document by running it through the Windows command shell, falling back
 * to a start command if that exec throws.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

/**
 * Opens documents by handing them to the operating system shell.
 */
public class ShellLauncher implements Launcher {

	public void open(String path) {
        runCommand(path);
	}

	public void openDocument(String document) {
        document = ModelScopePaths.getDocPath(document);
        runCommand(document);
	}
	
	private void runCommand(String command) {
        // A command containing a double quote, carriage return or line feed is refused and logged
        // before any process starts; null passes this test.
        if (!fitsInQuotes(command)) {
            Logger.println(Messages.browserStartError(command));
            return;
        }
        try {
        	String[] param = {"cmd", "/c", command};
			Runtime.getRuntime().exec(param);
        } catch(Exception e) {
            try {
            	String[] param = {"start", command};
				Runtime.getRuntime().exec(param);
            } catch(Exception e2) {
			    Logger.println(Messages.browserStartError(command + " (" + e2.getMessage() + ")"));
            }
        }
	}

	private static boolean fitsInQuotes(String command) {
        return (command == null)
                || ((command.indexOf('"') < 0) && (command.indexOf('\r') < 0) && (command.indexOf('\n') < 0));
	}

}

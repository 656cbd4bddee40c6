package unnamed;

import java.io.File;

/**
 * A request for a file under HTTP_ROOT (a relative root is taken from the home folder). The MIME
 * type of the answer is chosen from the file's extension.
 */
public class StaticResource extends Request
{
	private String path;

	public StaticResource(String method, String relPath)
	{
		this.method = method;
		File root = new File(Config.getHttpRoot());
		if (!root.isAbsolute())
			root = new File(ModelScopePaths.getHomeDir(), Config.getHttpRoot());
		path = new File(root, relPath).getPath();
		super.mimeType = mimeTypeOf(relPath.toLowerCase());
	}

	public String getPath()
	{
		return path;
	}

	private static String mimeTypeOf(String name)
	{
		if (name.endsWith(".html") || name.endsWith(".htm")) return "text/html";
		if (name.endsWith(".xsl")) return "text/xsl";
		if (name.endsWith(".xml")) return "text/xml";
		if (name.endsWith(".css")) return "text/css";
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
		if (name.endsWith(".gif")) return "image/gif";
		if (name.endsWith(".png")) return "image/png";
		return "text/plain";
	}
}

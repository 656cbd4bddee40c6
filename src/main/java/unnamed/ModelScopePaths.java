/*
 * Holds the application's file locations in static fields, rooted at the home directory named by
 * the modelscope.home system property. The config and session paths are fixed when the class
 * loads. The model path is set by selectModel or chooseModel. Either call also derives the
 * instances paths from the model path and records the model filename in the session settings. The
 * model and instances accessors therefore need one of those calls first.
 */
package unnamed;

import java.io.File;

import javax.swing.JFrame;

public class ModelScopePaths implements FontConstants {		
	// private members
	
	private static String home;
	
	private static String configPath;
	private static String sessionPath;
	private static File homeFile;
	private static FileSetting configFile;
	private static FileSetting sessionFile;
	private static FileSetting modelFile;
	private static FileSetting instancesFile;
	private static FileSetting instancesSaveFile;

	
	static {
		
		// With the property unset, the bare names are resolved against the working directory when
		// the absolute File is built.
		String homeDirPath = System.getProperty("modelscope.home");
		
		if(homeDirPath == null) {
			home = "";
			configPath = "config.txt";
			sessionPath = "session.txt";
			
		} else {
			home = homeDirPath;
			//strip off directory separator if needed
			if(home.endsWith(File.separator) ) {
				// Strips one trailing separator, for example "/opt/ms/" becomes "/opt/ms", so the
				// joins below do not double it.
				home = home.substring(0,homeDirPath.length()-1);
			}
			configPath = home + File.separatorChar +"config.txt";
			sessionPath = home + File.separatorChar +"session.txt";
		}
		
		homeFile = new File(home).getAbsoluteFile();
		
		configFile = new FileSetting("Configuration", configPath);
		sessionFile = new FileSetting("Session", sessionPath);
		
		// These stay null until selectModel or chooseModel runs. The model and instances getters
		// fail before that.
		modelFile = null;
		instancesFile = null;
		instancesSaveFile = null;
		
	}
	
	// config file accessors
	
	public static String getConfigPath() {
		return configFile.getPath();
	}
	
	public static boolean configExists() {
		return configFile.exists();
	}
	
	// session file accessors
	
	public static String getSessionPath() {
		return sessionFile.getPath();
	}

	// model/instances accessors
	
	
	private static String instancesPathOf(String modelPath) {
		String extension = Config.getModelFilenameExtension();
		
		// Cuts at the last occurrence of the model extension, even one not at the end. For "a/b"
		// plus the model extension, the result is "a/b" plus the instances extension. With no
		// occurrence, the whole path is kept and the instances extension is appended.
		int i = modelPath.lastIndexOf(extension);
		
		if (i == -1)
			i = modelPath.length();		
		
		String prefix = modelPath.substring(0, i);			
		return prefix + Config.getInstancesFilenameExtension();
	}
	
	private static void initInstances(String modelFilename) {
		String path = instancesPathOf(modelFilename);
		String extension = Config.getInstancesFilenameExtension();
		
		// Two separate settings start at the same path. chooseInstances changes only the load
		// file, so the save path stays the one derived from the model.
		instancesFile = new FileSetting("Instances", path, extension);
		instancesSaveFile = new FileSetting("Instances", path, extension);
	}
	
	private static void setModelPath(String path) {
		initInstances(path);
		SessionSettings.setLastModelFilename(path);		
	}
	
	public static boolean selectModel(String path) {
		String extension = Config.getModelFilenameExtension();
		
		// modelFile is replaced even when the file is missing. The instances paths then still
		// belong to the previous model.
		modelFile = new FileSetting("Model", path, extension);		
		
		if (modelFile.exists()) {
			setModelPath(path);	
			return true;
		}
		
		else 
			return false;
	}
	
	public static boolean chooseModel(JFrame f) {
		String extension = Config.getModelFilenameExtension();
		
		// The chooser starts at the last model filename. On cancel, modelFile keeps that path.
		modelFile = new FileSetting("Model", SessionSettings.getLastModelFilename(), extension);		
		
		boolean chose = modelFile.chooseFile(f);
		
		// The absolute chosen path is recorded, not the starting path.
		if (chose)
			setModelPath(modelFile.getPath());
				
		return chose;		
	}
	
	public static String getModelPath() {
		return modelFile.getPath();
	}
		
	public static boolean chooseInstances(JFrame f) { 
		// Fails with NullPointerException until a model has been selected, because instancesFile
		// is null before then.
		return instancesFile.chooseFile(f);
	}
	
	public static String getInstancesPath() {
		return instancesFile.getPath();
	}
	
	public static String getInstancesSavePath() {
		return instancesSaveFile.getPath();
	}
	
	public static String getSplashPath() {
		// Builds home, then "pics", then "mssplash.jpg", joined with the platform separator.
		return getHomeDir() + File.separatorChar + "pics" + File.separatorChar + "mssplash.jpg";
	}
	
	public static String getDocPath(String documentName) {
		return getHomeDir() + File.separatorChar + "docs" + File.separatorChar + documentName;		
	}

	// ModelScope home directory
	
	public static String getHomeDir() {
		return homeFile.getAbsolutePath();
	}
	
	public static String getStartPagePath() {
		// The start page, which the launcher opens: the START_URL file directly in the home
		// directory.
		return getHomeDir() + File.separatorChar + Config.getStartUrl();
	}

}

/*
 * Starts and drives one application instance: it reads a configuration, attaches a repository,
 * loads a model script and its stored instances, and runs an HTTP server thread. main calls
 * initialise. initialise loads session settings, builds the main window and sends both logs to it,
 * reads the configuration, creates and attaches the repository, and builds the XML transformer by
 * class name. It then picks a model file from the first argument or a chooser and calls
 * activateModel, which restartModel reruns later. Errors fall into three kinds: a ModelError keeps
 * the window open with an error shown, a StateException closes down after saving settings, and any
 * other exception shows a fatal message and exits.
 */
package com.drasatia.modelscope;

import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.transformer.XMLTransformer;

import unnamed.Attachable;
import unnamed.Config;
import unnamed.InstancesNotLoadedError;
import unnamed.DocumentViewer;
import unnamed.FontConstants;
import unnamed.InstanceSelector;
import unnamed.InstancesFileWriter;
import unnamed.Launcher;
import unnamed.MainWindow;
import unnamed.MessageException;
import unnamed.Messages;
import unnamed.ModelClassLoader;
import unnamed.InstancesExporter;
import unnamed.InstancesLoader;
import unnamed.ModelScriptLoader;
import unnamed.ModelScopePaths;
import unnamed.ParserFactory;
import unnamed.ModelError;
import unnamed.ScriptReader;
import unnamed.SessionSettings;
import unnamed.SourceGenerator;
import unnamed.InstancesFileReader;
import unnamed.StateException;
import unnamed.HttpServerThread;

public class ModelScope implements FontConstants
{
  /**
   * the singleton instance
   */
  private static ModelScope instance;

  private MainWindow      window;
  private String          serverName;
  private Attachable      repository;
  /**
   * Taken from DocumentViewer when the object is built; activateModel checks it for null, so a
   * missing viewer only means the start page is never opened.
   */
  private Launcher        launcher      = DocumentViewer.getViewer();

  /**
   * true once the repository has been created and attached successfully
   */
  private boolean         configLoaded  = false;

  /**
   * Set in initialise once a model has been chosen; activateModel hands it to the class loader and
   * the script reader, and restartModel reuses it.
   */
  private String          modelPath;
  /**
   * Built by reflection in initialise and handed to the HTTP server thread; initialise stops with
   * a StateException if it is null.
   */
  private XMLTransformer  transformer;
  /**
   * Becomes true only after the server thread has started, so a later restartModel does not start
   * a second server.
   */
  private boolean         started       = false;
  private boolean         reloadRequested = false;
  /**
   * True once the start page has been opened; from then on activateModel reports a reload instead
   * of opening the page again.
   */
  private boolean         sessionOpened = false;
  /**
   * Passed to the loading message, and cleared only after loadAll returns without throwing.
   */
  private boolean         firstRun = true;
  
  private ModelScope()
  {
    instance = this;
  }
  
  public static ModelScope getInstance()
  {
    if (instance == null) instance = new ModelScope();
    return instance;
  }

  /**
   * Loads instances from the instances path, then writes them back through saveInstances. Failures
   * are logged and never rethrown.
   */
  public void loadInstances()
  {
    // Read before the try so that the catch can name the path in its error message.
    String instancesPath = ModelScopePaths.getInstancesPath();
    
    try
    {
      Logger.println(Messages.instancesLoadingMessage(firstRun));

      InstancesFileReader reader = new InstancesFileReader(instancesPath);
      InstancesLoader loader = new InstancesLoader(reader);
      
      int instances = loader.loadAll();
      // Writes the just-loaded instances straight back to the save path; a write failure is logged
      // inside saveInstances and never reaches the catches here.
      saveInstances();

      firstRun = false;
      
      Logger.println(Messages.objectsLoadedMessage(instancesPath, instances));
    }
    catch (InstancesNotLoadedError ex)
    {
      // This error's own message is logged as is, without the read/write failure line.
      Logger.println(ex.getMessage());
    }
    catch (Exception ex)
    {
      Logger.println(Messages.readWriteFailureError("Instances", instancesPath));
      Logger.println(ex.getMessage());
    }
  }

  public void commitInstances()
  {
    saveInstances();
  }

  /**
   * Exports all loaded instances to the instances file. Errors are logged and
   * swallowed.
   */
  public void saveInstances()
  { 
    // Uses the save path, which comes from a different getter than the load path used by
    // loadInstances.
    String savePath = ModelScopePaths.getInstancesSavePath();
    
    try
    {
      InstancesFileWriter writer = new InstancesFileWriter(savePath);
      InstancesExporter exporter = new InstancesExporter(writer);
      
      exporter.exportAll();
    }
    catch (Exception ex)
    {
      Logger.println(Messages.readWriteFailureError("Instances", savePath));
      Logger.println(ex.getMessage());
    }
  }
  
  public void rollbackInstances()
  {
    Logger.println(Messages.rollbackMessage());
    // Clears every instance and reloads from the instances file, so changes made in memory since
    // the last load are dropped.
    refreshInstances();
  }
  

  /**
   * With no instances path set, this leaves an empty instance set.
   */
  private void refreshInstances()
  {  
    // clear out any existing instances
    InstanceSelector.reset();
    
    // load new ones if an instance file is specified
    if (ModelScopePaths.getInstancesPath() != null) loadInstances();
  }

  /**
   * Saves session settings, then exits the JVM with status 0; nothing after this call runs.
   */
  public void shutdown()
  {
    SessionSettings.save();
    System.exit(0);
  }



  /**
   * Saves settings and shows the fatal message but, unlike abort, does not exit the process
   * itself.
   */
  private void closeDown(String message)
  {
    SessionSettings.save();
    window.showFatal(message);
  }



  /**
   * Shows the fatal message first, then exits through shutdown, which also saves session settings.
   */
  private void abort(String message)
  {
    window.showFatal(message);
    shutdown();
  }


  /**
   * Each step needs the one before it: the window exists before the log listeners and the chooser,
   * and the configuration is read before the repository and transformer are built, which all come
   * before activateModel.
   */
  private void initialise(String[] args)
  {
    String name;
    boolean chosen;
    
    try
    {
      // try to load previous session settings 
      try
      {
        // Missing or unreadable settings are ignored, and start-up goes on without them.
        SessionSettings.load();
      }
      catch (Exception ex) {}
      
        
      window = new MainWindow();
      Logger.addLogListener(Logger.getMessageLog(), window.getMessageListener());
      Logger.addLogListener(Logger.getEventLog(), window.getEventListener());
        
      Logger.println(Messages.productVersionMessage("Acme ModelScope", "2.0.9"));
      Logger.println(Messages.copyrightMessage());

      String configPath = ModelScopePaths.getConfigPath();
        
      // A missing configuration file is a blocking error, so it ends in closeDown, not abort.
      if (!ModelScopePaths.configExists())
        throw new StateException(Messages.readWriteFailureError("Configuration", configPath));

      Config.loadFile(configPath);
      Logger.println(Messages.readFromFileMessage(Config.getConfigName() + " configuration", configPath));
      // The configured user becomes the server name passed to attach.
      serverName = Config.getUser();

      name = Config.getId();
 
      try 
      {
        // The configuration id chooses the parser, and the same id is passed to attach.
        repository = ParserFactory.createParser(name);
        repository.attach(serverName, name);
        // Set only once both createParser and attach have succeeded. A MessageException failure becomes a
        // StateException and leaves this false.
        configLoaded = true;
      }
      catch (MessageException ex)
      {
        throw new StateException(ex.getMessage());
      }
        
      
      // The transformer class name comes from the configuration; createTransformer gives null on
      // any reflection failure, and that null becomes a StateException below.
      name = Config.getXmlTransformer();
      transformer = createTransformer(name);
      if (transformer == null) throw new StateException(Messages.xmlTransformerError(name)); 

      
      // select model file from command line parameters
      if (args.length == 0)
        chosen = ModelScopePaths.chooseModel(window);
      else
        chosen = ModelScopePaths.selectModel(args[0]);

      // With no arguments the user picks the model through the window; otherwise args[0] is used
      // and any further arguments are ignored.
      if (!chosen)
        throw new StateException(Messages.noModelFileMessage());

      modelPath = ModelScopePaths.getModelPath();
      // true marks the first load; activateModel uses it only for the loading message.
      activateModel(true);
    }
    catch (ModelError ex)
    {
      Logger.println(ex.getMessage());
      // A model load failure leaves the application running with the error shown, so restartModel
      // can still be called.
      window.showModelError();
    }
    catch (StateException blockingEx)
    {
      Logger.println(blockingEx.getMessage());
      window.disableMenus();
      closeDown("Closing down - see server Messages window for details");
    }
    catch (Exception ex)
    {
      Logger.println(ex.getMessage());
      // Unexpected exceptions also print their stack trace, then exit through abort.
      ex.printStackTrace();
      abort("Start-up error - see server Messages window for details");
    }
  }
  
  
  /**
   * The instances menu stays disabled unless the script loads and the repository is ready; the
   * start flag changes only the loading message.
   */
  private void activateModel(boolean start) throws StateException
  {
    window.disableInstancesMenu();
    // The class loader is installed again on each activation, so model classes come from the
    // current modelPath.
    ModelClassLoader.install(modelPath);
    
    // Script state is reset before each load, so a restart begins from nothing.
    ModelScriptLoader.reset();
    
    Logger.println(Messages.modelLoadingMessage(start));
    // A failed load and a repository that isn't ready both end in ModelError.
    if (ModelScriptLoader.load(new ScriptReader(modelPath)) && repository.isReady())
    {
      Logger.println(Messages.readFromFileMessage("Model", modelPath));
      window.setModelTitle(ModelScriptLoader.getModelName());

      // Skeleton callback sources are generated only when the configuration enables it.
      if (Config.isGenerateSkeletonCallbacks())
      {
        new SourceGenerator().generateAll();
      }
      
      window.enableInstancesMenu();
      
      // Existing instances are cleared before loading, as in reloadInstances.
      InstanceSelector.reset();
      loadInstances();
      
      if (!started)
      {
        try
        {
          new HttpServerThread(transformer).start();
          started = true;
        }
        catch (Exception ex)
        {
          // A server start failure becomes a StateException, which closes the application down
          // even on a restart.
          throw new StateException(Messages.httpServerStartError(ex.getMessage()));
        }
      }

      // After the first session the window only reports the reload. The browser opens at most
      // once, and only when a launcher exists and the configuration enables it.
      if (sessionOpened)
      {
        window.showModelReloaded();
        sessionOpened = true;
      }
      else
      if (launcher != null && Config.isStartBrowser())
      {
        launcher.open(ModelScopePaths.getStartPagePath());
        sessionOpened = true;
      }
    }
    else
    {
      // The message names the model path even when the cause is a repository that is not ready.
      throw new ModelError(Messages.readWriteFailureError("Model", modelPath));
    }
  }



  public boolean isConfigLoaded()
  {
    return configLoaded;
  }



  /**
   * Same as shutdown: saves settings and exits.
   */
  public void stop()
  {
    shutdown();
  }



  /**
   * Clears instances and rewrites the instances file, but does not reload from it.
   */
  public void clearInstances()
  {
    InstanceSelector.reset();
    
    // Writes the cleared state over the save file.
    saveInstances();
    Logger.println(Messages.instancesClearedMessage());
  }



  /**
   * Unlike rollbackInstances, this logs no rollback message and calls loadInstances even when no
   * instances path is set.
   */
  public void reloadInstances()
  {
    InstanceSelector.reset();
    loadInstances();
  }



  /**
   * Handles errors as initialise does, except that a StateException skips disableMenus.
   */
  public void restartModel()
  {
    try
    {
      // false marks a reload for the loading message; the server start and browser opening are
      // skipped when they have already happened.
      activateModel(false);
    }
    catch (ModelError ex)
    {
      Logger.println(ex.getMessage());
      window.showModelError();
    }
    catch (StateException blockingEx)
    {
      Logger.println(blockingEx.getMessage());
      closeDown("Closing down - see server Messages window for details");
    }
    catch (Exception ex)
    {
      Logger.println(ex.getMessage());
      ex.printStackTrace();
      abort("Start-up error - see server Messages window for details");
    }
  }



  public static void main(String[] args)
  {
    // initialise catches every Exception itself, so main returns normally even when start-up
    // fails.
    ModelScope.getInstance().initialise(args);
  }
  
  
  /**
   * Loads the class by name and calls its no-argument constructor; any failure, including a class
   * that is not an XMLTransformer, gives null.
   */
  private static XMLTransformer createTransformer(String name)
  {
    try
    {
      return (XMLTransformer)Class.forName(name).newInstance();
    }
    catch (Exception ex)
    {
      return null;
    }
  }
}

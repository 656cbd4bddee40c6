/*
 * Main desktop window. It shows a splash image, then two tabbed log panels, for messages and the
 * event log, and a menu bar whose commands actionPerformed dispatches by their text. The commands
 * forward to the shared model scope, the Logger and the document viewer; commands that change
 * instances follow up with a dialog asking the user to refresh the browser. Other code drives the
 * window through its public show, enable and disable methods and reads the two log panels as
 * listeners.
 */
package unnamed;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.text.Logger;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class MainWindow extends javax.swing.JFrame implements ActionListener, Observer {

	  /**
	   * A single shared scope instance; every model and instance command goes through it.
	   */
	  private static final ModelScope modelScope = ModelScope.getInstance();
	
	  private JMenu instancesMenu;
	  private JMenu modelMenu;

      public boolean ready = true;

      /**
       * The initial size comes from SessionSettings and is passed to both log panels.
       */
      public int windowWidth = SessionSettings.getWindowWidth();
      public int windowHeight = SessionSettings.getWindowHeight();

      private LogPanel messagesPanel = new LogPanel(windowWidth, windowHeight);
      private LogPanel eventLogPanel = new LogPanel(windowWidth, windowHeight);

      private Properties properties = new Properties();

      public MainWindow() {
        super("Acmesoft ModelScope");
        // Look and feel
        try {
          // If the system look and feel cannot be set, the default one stays.
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // WindowCloseHandler also receives the close event, alongside the exit-on-close default.
        addWindowListener(new WindowCloseHandler());

        /* Splash screen */
        MediaTracker tracker = new MediaTracker(this);
        // The image is fully loaded before the splash opens, so it paints complete; an interrupt
        // only ends the wait.
        Image image = Toolkit.getDefaultToolkit().getImage(ModelScopePaths.getSplashPath());
        tracker.addImage(image, 0);
        try { tracker.waitForID(0); } catch (InterruptedException e) { }
        // The splash stays up for about 2.5 seconds on the constructing thread, so the main window
        // appears only afterwards.
        SplashWindow splash = new SplashWindow(this, image, 399, 312);
        try { splash.display(); Thread.sleep(2500); } catch (InterruptedException e) { }
        splash.dispose();

        // Layout
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
        tabbedPane.addTab("Messages", messagesPanel);
        tabbedPane.addTab("Event Log", eventLogPanel);
        tabbedPane.setSelectedIndex(0);
        // Resize events on the messages panel are handled by ComponentResizeListener.
        messagesPanel.addComponentListener(new ComponentResizeListener());
        // The "Center" constraint lets the tabs fill the free space of the content pane.
        getContentPane().add("Center", tabbedPane);

        JMenuBar menuBar = new JMenuBar();

        // File menu
        JMenu fileMenu = new JMenu("File", true);
        // Each item's label is its action command, so renaming an item means changing the matching
        // string in actionPerformed too.
        addMenuItem(fileMenu , this, "Exit");
        menuBar.add(fileMenu);

        // Model menu
        modelMenu = new JMenu("Model", true);
        addMenuItem(modelMenu, this, "Reload Model");
        menuBar.add(modelMenu);

        // Instances menu
        instancesMenu = new JMenu("Instances", true);
        addMenuItem(instancesMenu, this, "Clear Instances");
        instancesMenu.addSeparator();
        addMenuItem(instancesMenu, this, "Reload Instances");
        addMenuItem(instancesMenu, this, "Load Instances...");
        // The instances menu starts disabled until enableInstancesMenu is called.
        instancesMenu.setEnabled(false);
        menuBar.add(instancesMenu);

        // Output menu
        JMenu outputMenu = new JMenu("Output", true);
        addMenuItem(outputMenu, this, "Copy Messages");
        addMenuItem(outputMenu, this, "Clear Messages");
        outputMenu.addSeparator();
        addMenuItem(outputMenu, this, "Copy Event Log");
        addMenuItem(outputMenu, this, "Clear Event Log");
        menuBar.add(outputMenu);

        // Help menu
        JMenu helpMenu = new JMenu("Help", true);
        addMenuItem(helpMenu, this, "Getting Started");
        addMenuItem(helpMenu, this, "Modellers' Guide");
        addMenuItem(helpMenu, this, "About Acmesoft ModelScope...");
        try
        { // try placing it as the help menu
          // If setHelpMenu throws, which Swing's implementation may do, the help menu is added as
          // an ordinary menu instead.
          menuBar.setHelpMenu(helpMenu);
        }
        catch(Throwable ee)
        { // fall back to an ordinary menu
          menuBar.add(helpMenu);
        }

        setJMenuBar(menuBar);

        // Sizes the frame to its contents before showing it.
        pack();
        setVisible(true);
      }

      private void addMenuItem(JMenu aMenu, ActionListener anActionListener, String aName) {
        JMenuItem menuItem = new JMenuItem(aName);
        menuItem.addActionListener(anActionListener);
        aMenu.add(menuItem);
        }

      public LogPanel getMessageListener() { return messagesPanel; }
      public LogPanel getEventListener() { return eventLogPanel; }

      /**
       * Compares the command against each label in turn; an unmatched command does nothing.
       */
      public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if (command.equals("Clear Messages")) {
          Logger.clearMessageLog();
        } else if (command.equals("Copy Messages")) {
          Logger.copyMessageLogToClipboard();
        } else if (command.equals("Clear Event Log")) {
          Logger.clearEventLog();
        } else if (command.equals("Copy Event Log")) {
          Logger.copyEventLogToClipboard();
        } else if (command.equals("Reload Model")) {
          modelScope.restartModel();
        } else if (command.equals("Clear Instances")) {
          modelScope.clearInstances();
          showInstancesChanged();
        } else if (command.equals("Load Instances...")) {
          // Loads instances and shows the warning only when chooseInstances returns true.
          if (ModelScopePaths.chooseInstances(this)) {
            modelScope.loadInstances();
            showInstancesChanged();
            }
        } else if (command.equals("Reload Instances")) {
              modelScope.reloadInstances();
              showInstancesChanged();
          } else if (command.equals("Getting Started")) {
          DocumentViewer.getInstance().open("GettingStarted.pdf");
        } else if (command.equals("Modellers' Guide")) {
          DocumentViewer.getInstance().open("ModellersGuide.pdf");
        } else if (command.equals("About Acmesoft ModelScope...")) {
          new JOptionPane();
          // The about text says whether a config was loaded and, if so, names the configured user.
          JOptionPane.showMessageDialog(
              this,
              "ModelScope Version 2.0.9"
              +"\nCopyright \u00A9 2003 - 2004 Acmesoft Ltd."
              +(modelScope.isConfigLoaded() ? "\nLicensed to "+Config.getUser() : "\nUnlicensed copy"),
              "About Acmesoft ModelScope",
              JOptionPane.PLAIN_MESSAGE);
        } else if (command.equals("Exit")) {
          // Exit only stops the model scope; this handler does not close the window itself.
          modelScope.stop();
          }
    }

  /**
   * Message dialogs are modal, so each of these calls blocks its caller until the user dismisses
   * the dialog.
   */
  public void showInstancesChanged() {
    new JOptionPane();
    JOptionPane.showMessageDialog(
        this,
        "Please refresh the browser Instances panel.",
        "Instances changed at server",
        JOptionPane.WARNING_MESSAGE);
    }

  public void showModelError() {
      new JOptionPane();
      JOptionPane.showMessageDialog(
          this,
          "Please edit the model file and reload it.",
          "Errors found in model file",
          JOptionPane.WARNING_MESSAGE);
    }

  public void showModelReloaded() {
    new JOptionPane();
    JOptionPane.showMessageDialog(
        this,
        "Please refresh the browser session.",
        "Model reloaded at server",
        JOptionPane.WARNING_MESSAGE);
    }

  public void enableInstancesMenu() { instancesMenu.setEnabled(true); }
  public void disableInstancesMenu() { instancesMenu.setEnabled(false); }
  /**
   * Turns off the model menu and the instances menu together.
   */
  public void disableMenus() { modelMenu.setEnabled(false); disableInstancesMenu(); }
  
  /** Sets the main window title */
  public void setModelTitle(String aTitle) {
    this.setTitle("Acmesoft ModelScope: "+aTitle);
    }

  /**
   * Only shows the error text; shutting down is left to the caller.
   */
  public void showFatal(String aMessage) {
    JOptionPane.showMessageDialog(
        this,
        aMessage,
        "Acmesoft ModelScope closing down",
        JOptionPane.ERROR_MESSAGE);
    }

}

package unnamed;

import com.drasatia.modelscope.ModelScope;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A WindowCloseHandler handles window close events on behalf of a frame.
 */
public class WindowCloseHandler extends WindowAdapter {
  // Override
  public void windowClosing(WindowEvent e) {
    // The window is disposed first, then the application shutdown is requested.
    e.getWindow().dispose();
    ModelScope.getInstance().shutdown();
  }
      
  // Override
  public void windowClosed(WindowEvent e) {
  }
}

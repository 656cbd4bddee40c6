package unnamed;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the size of the component it listens to in the session settings, so that the next
 * session opens at that size.
 */
public class ComponentResizeListener extends ComponentAdapter {

	public void componentResized(ComponentEvent e) {
		Component c = e.getComponent();
		SessionSettings.setWindowWidth(c.getWidth());
		SessionSettings.setWindowHeight(c.getHeight());
	}

}

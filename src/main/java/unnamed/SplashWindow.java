/*
 * Owned window that paints one image at its top-left corner. display sizes it to the given width
 * and height, centres it on the screen and shows it; the caller disposes of it.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class SplashWindow extends Window {
  public Image image;
  private int width, height;

  public SplashWindow(Frame frame, Image anImage, int aWidth, int aHeight) {
    super(frame);
    image = anImage;
    width = aWidth;
    height = aHeight;
    }

  public void display() {
    setSize(width, height);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle bounds = getBounds();
    // Half the leftover screen space on each axis centres the window.
    setLocation(((screenSize.width - bounds.width) / 2),
                ((screenSize.height - bounds.height) / 2));
    setVisible(true);
    }

  public void paint(Graphics g) {
    if (image != null)
      g.drawImage(image, 0, 0, this);
    }
  }

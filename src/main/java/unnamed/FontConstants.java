/*
 * Shared plain monospaced fonts, 12 and 10 point, as interface constants.
 */
package unnamed;

import java.awt.Font;

public interface FontConstants {
	Font monospacedFont = new Font("Monospaced", Font.PLAIN, 12);
	Font smallMonospacedFont = new Font("Monospaced", Font.PLAIN, 10);

}

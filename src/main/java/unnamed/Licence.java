package unnamed;

import java.util.Date;

/**
 * STAND-IN: the maker's key scheme is not part of these files, so this Licence refuses every key.
 * isValid() is always false, whatever the user, key, setting or date; LicenseCheck therefore
 * reports MA000 and the program closes down before any model is loaded.
 */
public class Licence {

	public Licence(String user, String serial) {
	}

	public boolean isValid() {
		return false;
	}

	public int getLevel() {
		return 0;
	}

	public Date getExpiry() {
		return null;
	}

}

/*
 * Validates a user name and serial through Licence, stores the resulting level and expiry, and
 * then answers whether the loaded model may be processed. attach must succeed first: until then
 * mode keeps its default of 0, so isReady returns false and getNotice returns null. Level 1 caps
 * the model size, level 2 checks the expiry date against the current time, and level 3 always
 * passes.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.Date;

/**
 * Checks a user name and key and tells whether the model may be used
 * under the resulting licence level.
 */
public class LicenseCheck implements Attachable {

    public LicenseCheck() {
    }

    private int mode;
    private Date expiry;

    public void attach(String user, String serialIn) throws GenericError {
        Licence lic = new Licence(user, serialIn);
        if (!lic.isValid()) {
            throw new GenericError();
        }
        mode = lic.getLevel();
        expiry = lic.getExpiry();
        Logger.println(Messages.userNameMessage(user));
        String notice = getNotice();
        if (notice != null) {
            Logger.println(notice);
        }
    }

    public boolean isReady() {
        boolean result = false;
        // level 1 limits the model size, level 2 expires, level 3 is unrestricted
        switch (mode) {
            case 1:
                int maxSM = 5;
                int maxEvents = 15;
                int scopeMax = BehaviourType.getBehaviourNames().length;
                int eventMax = Event2.getAllEventNames().length;
                // Passes only with at most 5 behaviour names and at most 15 event names; for
                // example, 6 scopes fail even with a single event.
                result = (scopeMax <= maxSM) && (eventMax <= maxEvents);
                if (!result) {
                    Logger.println(Messages.modelTooLargeMessage());
                }
                break;
            case 2:
                // Ready up to and including the expiry instant; any later time fails.
                result = !(new Date()).after(expiry);
                if (!result) {
                    Logger.println(Messages.modelProcessingError());
                }
                break;
            case 3:
                result = true;
                break;
        }
        return result;
    }

    public String getNotice() {
        String result = null;
        switch (mode) {
            case 1:
                result = Messages.evaluationLimitMessage(5, 15);
                break;
            case 2:
                result = Messages.evaluationNoLimitMessage();
                break;
        }
        return result;
    }

}

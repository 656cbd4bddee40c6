package unnamed;

import com.drasatia.modelscope.callbacks.Instance;

import java.util.Date;

public interface EventContext
    {
    void submitToModel();

    void submitToCallback();

    void rollback(String aMessage);

    void logEvent();

	void logEvent(String aMessage);

    EventContext createEvent(String anEventName, EventContext creatingContext);

    /* CONSIDER  if no margin for this should return defaults
       CONSIDERED (it would assert as in TestCase writing)
    */
    String getString(String aName);

    Date getDate(String aName);

    int getInteger(String aName);

    int getCurrency(String aName);

    boolean getBoolean(String aName);

    Instance getInstance(String aName);

    /* CONSIDER  setValue(String aName, ValueType aValue)
    */
    void setString(String aTitle, String aValue);

    void setDate(String aTitle, Date aValue);

    void setInteger(String aTitle, int aValue);

    void setCurrency(String aTitle, int aValue);

    void setBoolean(String aTitle, boolean aValue);

    void setInstance(String aTitle, Instance aValue);

    void setNewInstance(String aTitle, String aName);

	String getName();

    }

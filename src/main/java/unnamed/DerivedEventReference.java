/*
 * Binds a derived event reference attribute to a public callback method, found by reflection on
 * the inherited type class. The constructor looks up the method whose name toMethodName derives
 * from the attribute name, with the three parameter types loaded in the static block. invoke then
 * creates a fresh instance of that class, hands it the subject and calls the method between a
 * CallbackScope push and pop. parameterTypeNames and parameterNames describe the same signature as
 * text, in the same order.
 */
package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;

import java.lang.reflect.InvocationTargetException;

/**
 * This class binds a derived event reference attribute to its callback method.
 *
 */
public class DerivedEventReference extends DerivedEventAttributeBinding {

    private static final Class[] argumentTypes;

    static {
        argumentTypes= new Class[] {
            null, null, null   };
        try {
            argumentTypes[0]= Class.forName("com.drasatia.modelscope.callbacks.EventReferenceAttribute");
            argumentTypes[1]= Class.forName("com.drasatia.modelscope.callbacks.Instance");
            argumentTypes[2]= Class.forName("java.lang.String");
        } catch(Exception exception) {
            // Impossible
        }
    }

    protected DerivedEventReference() {
        // Prevent access
    }
    public DerivedEventReference(String classNameIn, String attributeNameIn) {
        super(classNameIn, attributeNameIn);
        String methodName= toMethodName(attributeNameIn);
        try {
            // Any lookup failure, including a missing method, is reported with the class name and
            // the method name joined by a dot.
            method= type.getMethod(methodName, argumentTypes);
        } catch(Throwable throwableIn) {
            throw new MultiStringException("Derived event reference attribute",
              classNameIn + "." + methodName);
        }
    }
    public void invoke(BindingContext subjectIn, ReferenceListAttribute operativeIn,
                       ModelObject targetIn) {
        try {
            // The finally block pops this entry on every path, so the scope stays balanced even
            // when the callback throws.
            CallbackScope.push(3, this);
            Event eventObject= (Event) type.newInstance();
            eventObject.setEvent(subjectIn);
            Behaviour targetContext= new Behaviour();
            targetContext.setObject(targetIn);
            method.invoke(eventObject, operativeIn, targetContext, subjectIn.getSubscript());
        } catch(InvocationTargetException e) {
            // Reports the callback's own exception message rather than the reflection wrapper's.
            throw new BehaviourException(e.getTargetException().getMessage());
        } catch(Exception e) {
            throw new BehaviourException(e.getMessage());
        } finally {
            CallbackScope.pop();
        }
    }

    // Utility - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public static String toMethodName(String attributeNameIn) {
        return NameUtil.setterName(attributeNameIn);
    }
    public static String[] parameterTypeNames() {
        return new String[] {
            "EventReferenceAttribute",
            "Instance",
            "String"
        };
    }
    public static String[] parameterNames() {
        return new String[] {
            "attribute",
            "selectedInstance",
            "subscript"
        };
    }
}

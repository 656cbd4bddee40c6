package unnamed;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.DummyBehaviour;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.text.Logger;

/**
 * A ReferenceValueResolver implements a get from a reference attribute.
 */
public class ReferenceValueResolver extends DerivedAttributeBinding {
  private String referenceName;
  
  protected ReferenceValueResolver() {
    super();
  }
  
  public ReferenceValueResolver(String type,String name,String referenceName) {
    super(type,name);
    this.referenceName = referenceName;
  }
  
  private DataType toReferenceType(Instance instance) {
    DataType result;
    // A dummy behaviour maps to the null reference.
    if (instance instanceof DummyBehaviour) {
      result = ReferenceType.getNullReference();
    }
    else {
      // Any other Instance is cast to Behaviour; a failing cast is caught in convert, logged, and
      // gives the null reference.
      ModelObject object = ((Behaviour) instance).getObject();
      // A missing object or a SeedInstance also gives the null reference.
      if (object != null && !(object instanceof SeedInstance)) {
        result = new ReferenceType(referenceName,object);
      }
      else {
        result = ReferenceType.getNullReference();
      }
    }
    return result;
  }
  /**
   * Converts the callback result into a ReferenceType; anything that is not a
   * live instance gives the null reference.
   */
  protected DataType convert(Object src) {
    DataType target;
    try {
      if (src instanceof Instance) {
        // could be a dummy or have no object
        target = toReferenceType((Instance) src);
      }
      else {
        // This is the null instance
        target = ReferenceType.getNullReference();
      }
    }
    catch (Exception ex) {
      // Errors are logged with type name, description and reference name, not thrown, so callers
      // always receive a DataType.
      String    errTypeName  = getClassName();
      String    errAttribute = getDescription();
      Logger.println(new ModelFormattedException(errTypeName,errAttribute,referenceName).getMessage());
      target = ReferenceType.getNullReference();
    }
    return target;
  }
}

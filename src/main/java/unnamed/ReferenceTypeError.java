/*
 * Builds the message text for failed reference-type lookups on a model object. The literal
 * "(reference type)" stands where an expected type would be.
 */
package unnamed;

/**
 * A ReferenceTypeError reports an error resolving a reference type for a
 * model object.
 */
public class ReferenceTypeError extends StringMessage {
  public ReferenceTypeError() {
    super();
  }
  /**
   * No candidate has the reference.
   */
  public ReferenceTypeError(ModelObject instance, String referenceName) {
    super(
      Messages.noBehaviourWithAttributeError(
        instance.getName(),referenceName,"(reference type)"));
  }
  /**
   * Several candidate types have the reference, and all of them are named.
   */
  public ReferenceTypeError(ModelObject instance, String[] typeNames, String referenceName) {
    super(
      Messages.ambiguousBehaviourAttributeError(
        instance.getName(),typeNames,referenceName,"(reference type)"));
  }
  /**
   * The object lacks the given behaviour type.
   */
  public ReferenceTypeError(ModelObject instance, BehaviourType type) {
    super(
      Messages.noBehaviourTypeError(instance.getName(),type.getName()));
  }
}

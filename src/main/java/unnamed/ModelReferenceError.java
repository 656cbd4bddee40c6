package unnamed;

/**
 * A ModelReferenceError reports an invalid name.
 */
public class ModelReferenceError extends MessageBase {
  public ModelReferenceError() {
    super();
  }
  public ModelReferenceError(String instance) {
    super(Messages.invalidNameError(instance));
  }
  public ModelReferenceError(String instance,String behaviour) {
    super(Messages.invalidNameAtLocationError(instance,behaviour));
  }
  /**
   * offset splits the name in two, e.g. "fooBar" with offset 3 gives "foo" and "Bar"; it must lie
   * within 0 to length.
   */
  public ModelReferenceError(String instance, int offset) {
    super(Messages.invalidNamePairError(instance.substring(0,offset),instance.substring(offset)));
  }
  public ModelReferenceError(String instance, int offset,String behaviour) {
    super(Messages.invalidNamePairAtLocationError(instance.substring(0,offset),instance.substring(offset),behaviour));
  }
}

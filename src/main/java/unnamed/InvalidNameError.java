/*
 * Invalid-name error texts built by Messages, optionally with a location.
 */
package unnamed;

/**
 * A InvalidNameError reports an invalid name.
 */
public class InvalidNameError extends MessageBase {
  public InvalidNameError() {
    super();
  }
  public InvalidNameError(String instance) {
    super(Messages.invalidNameError(instance));
  }
  public InvalidNameError(String instance,String behaviour) {
    super(Messages.invalidNameAtLocationError(instance,behaviour));
  }
  /**
   * offset splits the name in two, so 'ab$c' with offset 2 gives 'ab' and '$c'; offset must lie
   * within the name.
   */
  public InvalidNameError(String instance, int offset) {
    super(Messages.invalidNamePairError(instance.substring(0,offset),instance.substring(offset)));
  }
  public InvalidNameError(String instance, int offset,String behaviour) {
    super(Messages.invalidNamePairAtLocationError(instance.substring(0,offset),instance.substring(offset),behaviour));
  }
}

/*
 * Message exception whose text is built from the interpreter, name and value.
 */
package unnamed;

public class ConfigError extends StringMessage {
  public ConfigError() {
    super();
  }
  public ConfigError(String interpreter,String name,String value) {
    super(Messages.invalidNameInStatementError(interpreter,name,value));
  }
}

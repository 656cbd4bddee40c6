package unnamed;

/**
 * Marks the class that holds the program's messages.
 */
public interface MessageCatalog {
}

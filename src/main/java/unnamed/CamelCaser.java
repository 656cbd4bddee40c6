/*
 * Splits text on a separator string, trims each piece and drops empty ones, then joins the pieces
 * with the joiner. The first piece is kept as it is, and every later piece has its first character
 * upper-cased.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A CamelCaser converts a string into CamelCase.
 */
public class CamelCaser {
  private String separator;
  private String joiner;
  
  private CamelCaser() {
    super();
  }
  
  public CamelCaser(String separator, String joiner) {
    this.separator = separator;
    this.joiner    = joiner;
  }
  
  public String convert(String input) {
    return join(split(input));
  }
  
  private String[] split(String input) {
    ArrayList result = new ArrayList();
    
    int last = 0;
    int next = input.indexOf(separator);
    // Each match closes the current piece. Scanning resumes past the whole separator, so a
    // multi-character separator is never matched twice.
    while (next != -1) {
      String token = input.substring(last,next).trim();
      if (!token.equals("")) {
        result.add(token);
      }
      last = next + separator.length();
      next = input.indexOf(separator,last);
    }
    // The text after the last separator is a piece too. With separator "_" and joiner "", the
    // input " foo_ bar__baz " gives the pieces foo, bar and baz, which join as "fooBarBaz".
    String token = input.substring(last).trim();
    if (!token.equals("")) {
      result.add(token);
    }
    String[] words = new String[result.size()];
    result.toArray(words);
    return words;
  }
  
  private String join(String[] words) {
    StringBuffer result = new StringBuffer();
    // Input that is blank or holds only separators gives no pieces, and the result is "".
    if (words.length > 0) {
      result.append(words[0]);
      for (int i=1; i<words.length; i++) {
        result.append(joiner);
        result.append(Character.toUpperCase(words[i].charAt(0)));
        result.append(words[i].substring(1));
      }
    }
    return result.toString();
  }
}

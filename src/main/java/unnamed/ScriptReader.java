/*
 * Reads a line-based metadata script in which each statement starts with a keyword, and any
 * following line whose first word is not a keyword is joined onto it with a space. parse pulls
 * statements one at a time and dispatches on the keyword's id. Block keywords start a new
 * descriptor, relation, event or generic table and make it currentTarget, and the other keywords
 * add detail to whatever currentTarget is. Errors are logged per statement and parsing carries on,
 * so parse must run before the nextBehaviour, nextSubset, nextEvent and nextGeneric cursors return
 * anything.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

public class ScriptReader implements ModelSource, FontConstants {

    /**
     * Maps each keyword to the id switched on in parse, so these numbers must stay in step with
     * the case labels there.
     */
    private static HashMap keywords= new HashMap();
    /**
     * A block keyword starts a new target and clears duplicate detection; every other keyword may
     * appear once per block.
     */
    private static HashSet blockKeywords= new HashSet();

    private String fileName;
    private BufferedReader reader= null;
    /**
     * Set when the file fails to open, at end of file or on a read error; after that,
     * readNonBlankLine returns null at once.
     */
    private boolean endOfInput= false;
    /**
     * Holds the line that ended the previous statement because it began with a keyword. That line
     * is the first line of the next statement.
     */
    private String pendingLine= null;
    /**
     * Counts physical lines read, blank and '#' lines included, so it equals the number of the
     * line last returned.
     */
    private int lineNumber= 0;
    /**
     * The line on which the current statement began, quoted in every error location.
     */
    private int statementLine= 1;

    // Meta data collected by the reader as it proceeds
    private String modelName= null;   // model name found in the metadata file
    /**
     * Its runtime class decides which detail keywords are legal: ACTOR and SUBSET give a
     * ModelEntry, BEHAVIOUR and OBJECT a BehaviourDescriptor, EVENT an Operation and GENERIC a
     * NamedTable.
     */
    private NamedEntity currentTarget= null; // the object currently being populated
    /**
     * Non-block keywords met since the last block keyword; meeting one a second time is a
     * duplicate error.
     */
    private HashSet seenKeywords= new HashSet(); // keywords found in the current block

    private BehaviourDescriptor currentObject= null;
    private ArrayList objects= new ArrayList();
    /**
     * Public cursor advanced by nextBehaviour; setting it back to 0 lets a caller walk the list
     * again.
     */
    public int objectIndex= 0;

    private ModelEntry currentRelation= null;
    private ArrayList relations= new ArrayList();
    /**
     * Public cursor advanced by nextSubset over the ACTOR and SUBSET entries.
     */
    public int relationIndex= 0;

    private Operation currentEvent= null;
    private ArrayList events= new ArrayList();
    /**
     * Public cursor advanced by nextEvent.
     */
    public int eventIndex= 0;

    private NamedTable currentGeneric= null;
    private ArrayList generics= new ArrayList();
    /**
     * Public cursor advanced by nextGeneric.
     */
    public int genericIndex= 0;

    static {
        keywords.put("ACTOR", new Integer(0));
        keywords.put("ATTRIBUTES", new Integer(1));
        // BEHAVIOUR starts a descriptor, while BEHAVIOURS lists names inside an ACTOR or SUBSET
        // entry.
        keywords.put("BEHAVIOUR", new Integer(2)); // note: singular
        keywords.put("BEHAVIOURS", new Integer(3)); // note: plural
        // EVENT starts an Operation, while EVENTS lists event names inside an ACTOR or SUBSET
        // entry.
        keywords.put("EVENT", new Integer(4));
        keywords.put("EVENTS", new Integer(5));
        keywords.put("GENERIC", new Integer(6));
        keywords.put("INCLUDES", new Integer(7));
        keywords.put("MATCHES", new Integer(8));
        keywords.put("MODEL", new Integer(9));
        keywords.put("NAME", new Integer(10));
        keywords.put("OBJECT", new Integer(11));
        keywords.put("STATES", new Integer(12));
        keywords.put("SUBSET", new Integer(13));
        keywords.put("TRANSITIONS", new Integer(14));
        keywords.put("TYPE", new Integer(15));
    }
    static {
        blockKeywords.add("ACTOR");
        blockKeywords.add("BEHAVIOUR");
        blockKeywords.add("EVENT");
        blockKeywords.add("GENERIC");
        blockKeywords.add("OBJECT");
        blockKeywords.add("SUBSET");
    }
    {
        // Initialise the reported name of the model
        modelName= null;
    }
    private ScriptReader() {
        // Restrict access
    }
    /**
     * If the file cannot be opened, the error is logged and endOfInput is set. parse then reads
     * no statements and returns true with nothing collected.
     */
    public ScriptReader(String nameIn) {
        fileName= nameIn;
        try {
            InputStream fileIn= new FileInputStream(nameIn);
            InputStreamReader streamIn= new InputStreamReader(fileIn);
            reader= new BufferedReader(streamIn);
        } catch(Exception exception) {
            // No exception escapes: with endOfInput set, the reader stays null and is never read.
            Logger.println(Messages.metadataOpenError(nameIn));
            endOfInput= true;
        }
    }
    // Parser: Assignment - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private BehaviourDescriptor newObject(String nameIn, boolean ghostIn) {
        String behaviourName= nameIn; // by default
        boolean internal= false; // by default
        // When NameUtil.startsWithDirective accepts the name, its first character is dropped and
        // the descriptor is marked internal.
        if(NameUtil.startsWithDirective(nameIn)) {
            behaviourName= nameIn.substring(1);
            internal= true;
        }
        // ghostIn is true for OBJECT and false for BEHAVIOUR, and parse's NAME check relies on
        // that distinction through isObjectType.
        currentObject= new BehaviourDescriptor(behaviourName, ghostIn, internal, currentLocation());
        objects.add(currentObject);
        return currentObject;
    }
    private void addQualifiedAttribute(String joinedNameIn) {
        // Splits at the first dot: "Customer.name" gives the qualifier "Customer" and the name
        // "name", while "name" alone gives a null qualifier.
        int infixOperator= joinedNameIn.indexOf('.');
        if(infixOperator == -1) {
            currentObject.setResult(null, joinedNameIn, currentLocation());
            return;
        }
        String shortNameIn= joinedNameIn.substring(0, infixOperator).trim();
        String longNameIn= joinedNameIn.substring(infixOperator + 1).trim();
        currentObject.setResult(shortNameIn, longNameIn, currentLocation());
    }
    private void addIncludes(String namesIn) {
        // StringTokenizer yields no token between adjacent commas, but a token of only spaces
        // trims to an empty name.
        StringTokenizer source= new StringTokenizer(namesIn, ",");
        while(source.hasMoreTokens()) {
            currentObject.addIncluded(source.nextToken().trim());
        }
    }
    private void addStates(String entriesIn) {
        StringTokenizer source= new StringTokenizer(entriesIn, ",");
        while(source.hasMoreTokens()) {
            currentObject.addState(source.nextToken().trim(), currentLocation());
        }
    }
    private void parseTransitions(String transitionString) {
        StringTokenizer stringSource= new StringTokenizer(transitionString, ",");
        while(stringSource.hasMoreTokens()) {
            String nextString= stringSource.nextToken();
            int starPos= nextString.indexOf('*');
            int assignmentPos= nextString.indexOf('=');
            // Each entry must read from*type=to with the first '*' before the first '='. Otherwise
            // the whole statement fails at this entry, after the earlier entries have already been
            // added.
            boolean starLeadsEquals= (starPos > -1 && assignmentPos > -1 && starPos < assignmentPos);
            if(!starLeadsEquals) {
                throw new ScriptParseError(Messages.invalidTransitionError(nextString, currentLocation()));
            }
            // For "Open*Close[k]=Shut": fromStateName is "Open", remainder is "Close[k]", the
            // subscript becomes "k", the type becomes "Close" and toStateName is "Shut".
            String fromStateName= nextString.substring(0, starPos).trim();
            String remainder= nextString.substring(starPos + 1, assignmentPos).trim();
            // remainder will comprise type or type[subscript]

            String typeString;
            String subscript;
            int bracketPos= remainder.indexOf('[');
            if(bracketPos == -1) {
                // No subscript, just a type
                if(Config.isSubscriptsMandatory()) {
                    throw new ScriptParseError(Messages.missingSubscriptError(remainder, currentLocation()));
                }
                typeString= remainder;
                subscript= "";
            } else {
                // A type followed by a bracketed subscript
                int endBracketPos= remainder.indexOf(']', bracketPos + 1);
                if(endBracketPos == -1) {
                    throw new ScriptParseError(Messages.invalidSubscriptFormatError(remainder, currentLocation()));
                }
                subscript= remainder.substring(bracketPos + 1, endBracketPos).trim();
                typeString= remainder.substring(0, bracketPos).trim();
            }

            String toStateName= nextString.substring(assignmentPos + 1).trim();
            boolean internalTransition= false;
            // A directive character on the type, rather than on a state, marks the transition as
            // internal.
            if(NameUtil.startsWithDirective(typeString)) {
                internalTransition= true;
                typeString= typeString.substring(1); // remove the directive character
            }
            currentObject.addTransition(fromStateName, typeString, subscript, toStateName,
                                          internalTransition, currentLocation());
        }
    }
    private void setRequirement(String keywordIn) {
        // The value is upper-cased before it is stored, so "essential" is kept as "ESSENTIAL".
        // Only ESSENTIAL, ALLOWED and DESIRED are accepted.
        keywordIn= keywordIn.trim().toUpperCase();
        String location= currentLocation();
        if(!(keywordIn.equalsIgnoreCase("ESSENTIAL") ||
                keywordIn.equalsIgnoreCase("ALLOWED") ||
                keywordIn.equalsIgnoreCase("DESIRED"))) {
            throw new ScriptParseError(Messages.unrecognisedKeywordError(keywordIn, location));
        }
        currentObject.setKind(new NamedObject(keywordIn, location));
    }
    private void addAttributeList(PropertyHandler targetObjectIn, String nameListIn) {
        StringTokenizer source= new StringTokenizer(nameListIn, ",");
        while(source.hasMoreTokens()) {
            String nameString= source.nextToken().trim();
            boolean requiredName= true; // by default
            boolean readOnly= false; // by default
            int lastCharacterPos= nameString.length() - 1;
            // Parentheses around an entry mark it as not required, as in "(age:Integer)". They are
            // allowed only when the target is a BehaviourDescriptor.
            if(nameString.length() > 0 && nameString.charAt(0) == '(' && nameString.charAt(lastCharacterPos) == ')') {
                if(!(targetObjectIn instanceof BehaviourDescriptor)) {
                    throw new ScriptParseError(Messages.hiddenAttributeMisuseError(nameString, currentLocation()));
                }
                requiredName= false;
                nameString= nameString.substring(1, lastCharacterPos);
            }
            String typeString;
            String attributeName;
            // The type follows the first ':'. "age:Integer" gives name "age" and type "Integer",
            // while "title" gives name "title" and type "String".
            int typePos= nameString.indexOf(':');
            if(typePos == -1) {
                attributeName= nameString;
                typeString= "String"; // default type
            } else {
                attributeName= nameString.substring(0, typePos).trim();
                typeString= nameString.substring(typePos + 1).trim();
            }
            // The read-only directive is checked on the name after the parentheses and the type
            // have been removed, so it sits inside them: first the parenthesis, then the
            // directive, then the name.
            if(NameUtil.startsWithDirective(attributeName)) {
                readOnly= true;
                attributeName= attributeName.substring(1).trim();   // remove directive character
            }
            targetObjectIn.declareProperty(attributeName, typeString, requiredName, readOnly, currentLocation());
        }
    }
    private Operation beginEvent(String nameIn) {
        String eventName= nameIn; // by default
        boolean created= false; // by default
        // A directive character before the event name marks the event as one that creates an
        // instance.
        if(NameUtil.startsWithDirective(nameIn)) {
            eventName= nameIn.substring(1);
            created= true;
        }
        currentEvent= new Operation(eventName, created, currentLocation());
        events.add(currentEvent);
        return currentEvent;
    }
    private void setEventScope(String scopeIn) {
        // Upper-cased like TYPE inside a behaviour; only INTERNAL and EXTERNAL are accepted for an
        // event.
        scopeIn= scopeIn.trim().toUpperCase();
        String location= currentLocation();
        if(!(scopeIn.equalsIgnoreCase("INTERNAL") ||
                scopeIn.equalsIgnoreCase("EXTERNAL"))) {
            throw new ScriptParseError(Messages.unrecognisedKeywordError(scopeIn, location));
        }
        currentEvent.setType(new NamedValue(scopeIn, location));
    }
    private ModelEntry beginRelation(String nameIn) {
        currentRelation= new ModelEntry(nameIn, currentLocation());
        relations.add(currentRelation);
        return currentRelation;
    }
    private void addGenericMatches(String entryListIn) {
        // Computed once, so every entry of this statement shares the same location. For example,
        // "Shape[2], Colour" adds ("Shape", "2") and ("Colour", "").
        String currentLocation= currentLocation();
        StringTokenizer source= new StringTokenizer(entryListIn, ",");
        while(source.hasMoreTokens()) {
            String nameString= source.nextToken().trim();
            String subscript= ""; // by default
            int leftPos= nameString.indexOf('[');
            if(leftPos > -1) {
                int rightPos= nameString.indexOf(']', leftPos + 1);
                if(rightPos == -1) {
                    throw new ScriptParseError(Messages.invalidGenericSubscriptError(nameString, currentLocation()));
                }
                subscript= nameString.substring(leftPos + 1, rightPos).trim();
                nameString= nameString.substring(0, leftPos).trim();
            }
            currentGeneric.addEntry(nameString, subscript, currentLocation);
        }
    }
    private NamedTable beginGeneric(String nameIn) {
        currentGeneric= new NamedTable(nameIn, currentLocation());
        generics.add(currentGeneric);
        return currentGeneric;
    }
    // Parser: Plurals - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private void addRelationNames(String entryListIn) {
        StringTokenizer source= new StringTokenizer(entryListIn, ",");
        while(source.hasMoreTokens()) {
            // Names from BEHAVIOURS go into the relation's behaviour list.
            currentRelation.addBehaviourName(source.nextToken().trim());
        }
    }
    private void addRelationTargets(String entryListIn) {
        StringTokenizer source= new StringTokenizer(entryListIn, ",");
        while(source.hasMoreTokens()) {
            // Names from EVENTS go into the relation's event list, separate from BEHAVIOURS.
            currentRelation.addEventName(source.nextToken().trim());
        }
    }

    // Parser: Operations - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public boolean parse() {
        // Returns true if every statement parsed without error

        boolean isValid= true;
        // An empty string means end of input. A real statement is never empty, because
        // readNonBlankLine skips blank lines.
        String line= readStatement();
        while(!line.equals("")) {
            String keywordString= firstWord(line);
            // firstWord upper-cases the keyword, so keywords are matched without regard to case,
            // while the arguments keep their original case.
            String argumentsString= line.substring(keywordString.length()).trim();

            try {
                // The duplicate check runs before dispatch, so a repeated keyword is rejected even
                // when it would be legal for the current target. MODEL counts too, so it may
                // appear once per block.
                if(blockKeywords.contains(keywordString)) {
                    seenKeywords= new HashSet(); // forget what preceded the new block
                } else if (seenKeywords.contains(keywordString)) {
                    throw new ScriptParseError(Messages.duplicateKeywordError(keywordString,
                      currentLocation()));
                } else {
                    seenKeywords.add(keywordString);
                }
                switch(keywordId(keywordString)) {
                    // ACTOR and SUBSET both open a ModelEntry, so BEHAVIOURS and EVENTS behave the
                    // same under either.
                    case 0: currentTarget= beginRelation(argumentsString); break; // ACTOR
                    case 1: // ATTRIBUTES
                        if(currentTarget instanceof PropertyHandler) {
                            addAttributeList((PropertyHandler) currentTarget,
                              argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 2: currentTarget= newObject(argumentsString, false); break; // BEHAVIOUR
                    case 3: // BEHAVIOURS
                        if(currentTarget instanceof ModelEntry) {
                            addRelationNames(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 4: currentTarget= beginEvent(argumentsString); break; // singular EVENT
                    case 5: // plural EVENT
                        if(currentTarget instanceof ModelEntry) {
                            addRelationTargets(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 6: currentTarget= beginGeneric(argumentsString); break; // GENERIC
                    case 7: // INCLUDES
                        if(currentTarget instanceof BehaviourDescriptor) {
                            addIncludes(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 8: // MATCHES
                        if(currentTarget instanceof NamedTable) {
                            addGenericMatches(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 9: // MODEL
                        modelName= argumentsString;
                        break;
                    case 10: // NAME
                        if(currentTarget instanceof BehaviourDescriptor) {
                            // NAME is accepted only inside an object type, that is, one
                            // declared by OBJECT.
                            if(currentObject.isObjectType()) {
                                addQualifiedAttribute(argumentsString);
                            } else {
                                throw new ScriptParseError(Messages.invalidBehaviourNameError(
                                  currentObject.getBehaviourName(),
                                  currentLocation(),
                                  argumentsString));
                            }
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 11: currentTarget= newObject(argumentsString, true); break; // OBJECT
                    case 12: // STATES
                        if(currentTarget instanceof BehaviourDescriptor) {
                            addStates(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    case 13: currentTarget= beginRelation(argumentsString); break; // SUBSET
                    case 14: // TRANSITIONS
                        if(currentTarget instanceof BehaviourDescriptor) {
                            parseTransitions(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    // TYPE means a requirement level inside a behaviour or object and a scope
                    // inside an event, and it is an error anywhere else.
                    case 15: // TYPE
                        if(currentTarget instanceof BehaviourDescriptor) {
                            setRequirement(argumentsString);
                        } else if (currentTarget instanceof Operation) {
                            setEventScope(argumentsString);
                        } else {
                            throw new ScriptParseError(Messages.metadataOutOfContextError(line,
                              currentLocation()));
                        }
                        break;
                    default:
                        throw new ScriptParseError(Messages.metadataUnrecognisedError(line,
                          currentLocation()));
                }
            } catch(ScriptParseError exception) {
                // One bad statement marks the whole parse invalid but does not stop it, so later
                // statements are still collected and every error is logged.
                isValid= false;
                Logger.println(exception.getMessage());
            }
            // The pending line was the last line read, so lineNumber is now the line on which the
            // next statement starts.
            statementLine= lineNumber;
            line= readPendingStatement();
        }
        return isValid;
    }
    public String getModelName () {
        return modelName;
    }
    /**
     * Returns descriptors in the order they were declared, then null once the cursor reaches the
     * end.
     */
    public BehaviourDescriptor nextBehaviour() {
        // Returns the next behaviour or NULL if none
        return (objectIndex == objects.size() ? null : (BehaviourDescriptor) objects.get(objectIndex++));
    }
    public ModelEntry nextSubset() {
        // Returns the next relation entry or NULL if none
        return (relationIndex == relations.size() ? null : (ModelEntry) relations.get(relationIndex++));
    }
    public Operation nextEvent() {
        // Returns the next event or NULL if none
        return (eventIndex == events.size() ? null : (Operation) events.get(eventIndex++));
    }
    public NamedTable nextGeneric() {
        // Returns the next group or NULL if none
        return (genericIndex == generics.size() ? null : (NamedTable) generics.get(genericIndex++));
    }

    // Utility - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private static int keywordId(String nameIn) {
        // An unknown word gives -1, which falls to the default case as an unrecognised statement.
        return (keywords.containsKey(nameIn) ? ((Integer) keywords.get(nameIn)).intValue() : -1);
    }
    private String firstWord(String recordIn) {
        int end= recordIn.indexOf(' ');
        // Only a space ends the word, which works because tabs were already turned into spaces:
        // "object Shape" gives "OBJECT".
        return (end == -1 ? recordIn : recordIn.substring(0, end)).toUpperCase();
    }
    /**
     * Reads ahead until a line starts with a keyword and leaves that line in pendingLine. For
     * example, "ATTRIBUTES a," followed by "b" becomes "ATTRIBUTES a, b".
     */
    private String joinContinuationLines(String initialContent) {
        if(initialContent == null) return ""; // signal end of file
        StringBuffer stringBuffer= new StringBuffer(initialContent);
        pendingLine= readNonBlankLine();
        while(pendingLine != null) {
            if(isKeyword(pendingLine)) return stringBuffer.toString();
            stringBuffer.append(" " + pendingLine);
            pendingLine= readNonBlankLine();
        }
        // At end of file pendingLine is left null, so the next readPendingStatement returns "" and
        // parse stops.
        return stringBuffer.toString(); // may contain a last statement
    }
    private String readStatement() {
        // Used only for the first statement; each later statement starts from pendingLine.
        String firstLine= readNonBlankLine();
        statementLine= lineNumber;
        return joinContinuationLines(firstLine);
    }
    private String readPendingStatement() {
        return joinContinuationLines(pendingLine);
    }
    private boolean isKeyword(String lineIn) {
        // Same test as firstWord plus keywordId, so a continuation line that happens to begin with
        // a keyword always starts a new statement.
        if(lineIn == null || lineIn.length() == 0) return false;
        int end= lineIn.indexOf(' ');
        String firstWord= (end == -1 ? lineIn : lineIn.substring(0, end)).toUpperCase();
        return keywords.containsKey(firstWord);
    }
    /**
     * Returns the next line, trimmed and with tabs turned into spaces, skipping empty lines and
     * lines starting with '#'. lineNumber counts every physical line read. End of file or any read
     * error sets endOfInput and closes the file, and every later call returns null.
     */
    private String readNonBlankLine() {
        if(endOfInput) return null;
        String line= null;
        try {
            lineNumber++;
            line= reader.readLine();
            while(line != null) {
                line= line.trim();
                line= line.replace('\t', ' '); // tab
                // Only lines whose first non-blank character is '#' are skipped; a '#' later in a
                // line is kept.
                if(line.length() > 0 && line.charAt(0) != '#') return line;
                line= reader.readLine();
                lineNumber++;
            }
            endOfInput= true;
        } catch(Exception e) {
            endOfInput= true;
        }
        try {
            // Reached only on the first end of input, because later calls return early. The reader
            // is therefore closed once, and it is never touched when opening the file failed.
            reader.close();
        } catch(Exception e) {
        }
        return null;
    }
    private String currentLocation() {
        return "statement starting on line " + statementLine;
    }
}

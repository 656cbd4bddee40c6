/*
 * Builds the text of the system's diagnostic and status messages, one static method per message,
 * grouped under the section headings below by the prefix on each code. Nearly every public method
 * returns a fixed code followed by a template with the arguments concatenated in, so callers pass
 * raw names, locations and counts and get back one finished String. No state is shared apart from
 * the separator string, so the methods can be called in any order and from any caller. A few
 * methods delegate to others: two attribute errors reuse missingAttributeError, and the two
 * ambiguity errors build their name lists with quoteAndJoin. Java string concatenation prints any
 * null argument as the text null, except where a method tests for null itself.
 */
package unnamed;

/**
 * This 'class' collects all of the messages issued by the
 * system.
 * <p>
 * Each message has a two-letter prefix, intended to identify
 * the system component that generated the message, and a three
 * digit number.
 */
public abstract class Messages
                  implements MessageCatalog {

  // Datatype messages
  public static String behaviourTypeNullError() {
    // The text never varies, because the method takes no arguments.
    return "DT001 Behaviour Type null when creating reference type";
  }
  /**
   * A null fileAndLine drops the whole location clause instead of printing null. Example: category
   * event, name Open and null give DT002 The event named 'Open' has not been defined. With m.txt:4
   * the words referred to at m.txt:4 go in before has not been defined.
   */
  public static String undefinedReferenceError(String category, String name, String fileAndLine) {
    return "DT002 The " + category + " named '" + name
            + "'" + (fileAndLine == null ? "" : " referred to at " + fileAndLine)
            + " has not been defined";
  }
  /**
   * Both names appear inside single quotes; a null name prints as 'null'.
   */
  public static String missingBehaviourTypeError(String objectName, String behaviourTypeName) {
    return "DT003 Object instance '" + objectName + "' doesn't include behaviour type '"
        + behaviourTypeName + "'";
  }
  /**
   * Only the datatype name goes into the text, since the offending value is null by definition.
   */
  public static String nullValueDatatypeError(String datatypeName) {
    return "DT004 A null object has been passed to value datatype '"
        + datatypeName + "'";
  }
  /**
   * The source text is embedded verbatim between quotes, so any quote or line break it holds shows
   * up unchanged in the message.
   */
  public static String invalidSourceStringError(String datatypeName, String source) {
    return "DT005 Invalid source string '" + source + "' for value datatype '"
        + datatypeName + "'";
  }
  public static String invalidValueDatatypeError(String name) {
    return "DT006 The name '" + name + "' is not a valid value datatype";
  }
  /**
   * The position is printed in decimal exactly as passed, with no bounds check here. Example: name
   * items and position 5 give DT007 The list of 'items' has no entry at position 5.
   */
  public static String missingListEntryError(String name, int position) {
    return "DT007 The list of '" + name + "' has no entry at position " + position;
  }
  /**
   * The category is left unquoted and read as a plain noun, while the source is quoted.
   */
  public static String unableToMakeError(String category, String source) {
    return "DT008 Unable to make " + category + " from '" + source + "'";
  }
  /**
   * The single modelName prefixes both attribute names as model:attribute. Example: model M,
   * source A with attribute x, destination B with attribute y give ... 'M:x' in 'A' to 'M:y' in
   * 'B'.
   */
  public static String attributeTypeMismatchError(
          String modelName, String sourceConstruct,  String attributeName,
          String destinationConstruct, String destinationAttribute) {
    return "DT009 Type mismatch prevents assignment of attribute '" + modelName + ":" + attributeName
          + "' in '" + sourceConstruct + "' to '" + modelName + ":" + destinationAttribute + "' in '"
            + destinationConstruct + "'";
  }

  // HTTP server messages
  public static String serverListeningMessage(int portNumber) {
    // No space follows the hash, so port 8080 yields HP001 HTTP server listening on port #8080.
    return "HP001 HTTP server listening on port #"+portNumber;
  }
  public static String httpServerExceptionError(String message) {
    // The message is wrapped in parentheses, and a null message prints as (null).
    return "HP002 HTTP server exception (" + message + ")";
  }
  /**
   * The encoding name is quoted exactly as the caller passed it.
   */
  public static String unsupportedEncodingError(String encoding) {
    return "HP003 Encoding '" + encoding + "' not supported";
  }

  /**
   * Unlike the other texts it carries no message code. Only the accessor below reads it, and
   * nothing in this class assigns to it after initialisation.
   */
  private static String separatorLine = "===============";
  public static String separatorLine() {
    return separatorLine;
  }
  
	// Application messages
  public static String userIdMissingMessage() {
    // Uses the code MA000 like userNameMessage, so the code alone does not tell these two apart.
    return "MA000 User ID missing or invalid. Please contact Examplesoft Ltd.";
  }
  public static String userNameMessage(String userName) {
    return "MA000 User: " + userName;
  }
  public static String productVersionMessage(String product, String version) {
    return "MA001 " + product + ", version " + version;
  }
  public static String copyrightMessage() {
    return "MA001 Copyright \u00A9 2003 - 2004 Examplesoft Ltd.";
  }
  /**
   * The what argument comes first, unquoted, so it reads as a noun phrase such as Model.
   */
  public static String readFromFileMessage(String what, String fileName) {
    return "MA002 " + what + " read from '" + fileName + "'";
  }
  /**
   * One text covers both directions, so it does not say whether the read or the write failed.
   */
  public static String readWriteFailureError(String what, String fileName) {
    return "MA003 Unable to read/write " + what + " from/to '" + fileName + "'";
  }
  /**
   * The factory name is appended with no quotes or closing punctuation.
   */
  public static String xmlTransformerError(String factoryName) {
    return "MA004 Unable to create XML Transformer of class " + factoryName;
  }
  public static String instancesClearedMessage() {
    return "MA005 Instances cleared";
  }
  
  public static String objectsLoadedMessage(String fileName, int count) {
    // Singular only when count equals 1: count 1 gives 1 object, while count 0 or 3 gives 0
    // objects or 3 objects.
    return "MA007 " + count + " object" + (count == 1 ? "" : "s") + " (re-)loaded from instances file '" + fileName + "'";
  }
  
  public static String outOfDateVersionMessage() {
    // The text spans two lines: the embedded newline and four tabs indent the second part when it
    // is printed.
    return "MA010 You are using an out-of-date copy of Examplesoft ModelScope\n"
      + "\t\t\t\t- please upgrade to the latest version";
  }
  public static String httpServerStartError(String message) {
    // The caller's message is wrapped in parentheses at the end.
    return "MA011 Unable to start Examplesoft ModelScope HTTP Server ("+message+")";
  }
  public static String modelTooLargeMessage() {
    return "MA012 The model is too large for this evaluation version";
  }
  /**
   * No plural handling here, unlike objectsLoadedMessage. Limits 10 and 20 give ... limited to 10
   * objects and 20 events, and a limit of 1 would still read 1 objects.
   */
  public static String evaluationLimitMessage(int objectLimit, int eventLimit) {
    return "MA013 EVALUATION COPY - models limited to "+objectLimit+" objects and "+eventLimit+" events";
  }
  public static String evaluationNoLimitMessage () {
    // This is the counterpart to evaluationLimitMessage for when no size limit applies.
    return "MA014 EVALUATION COPY - no limit to model size";
  }
  public static String noModelFileMessage() {
    return "MA015 No model file supplied";
  }
  /**
   * The caller's message is wrapped in parentheses.
   */
  public static String errorOccurredMessage(String message) {
    return "MA016 An error has occurred ("+message+")";
  }
  /**
   * The boolean only picks the verb: true gives MA017 Loading model ..., and false gives MA017
   * Reloading model ....
   */
  public static String modelLoadingMessage(boolean first) {
    String verb = first ? "Loading" : "Reloading";
    return "MA017 " + verb + " model ...";
  }
  /**
   * Same verb choice as modelLoadingMessage, but under the separate code MA018.
   */
  public static String instancesLoadingMessage(boolean first) {
    String verb = first ? "Loading" : "Reloading";
    return "MA018 " + verb + " instances ...";
  }
  
  // Instance messages
  public static String unknownBehaviourTypeError(String objectName, String behaviourName) {
    return "IN002 Unknown behaviour type name '" + behaviourName + "' requested from object named '" + objectName + "'";
  }
  /**
   * Shares IN003 with missingBehaviourError. This one names an object instance, and that one names
   * an object type.
   */
  public static String missingInstanceError(String objectName, String behaviourName) {
    return "IN003 Object named '" + objectName + "' does not contain an instance of '" + behaviourName + "'";
  }
  public static String missingBehaviourError(String objectName, String behaviourName) {
    return "IN003 An object of type '" + objectName + "' does not contain " +
      "behaviour type '" + behaviourName + "'";
  }
  /**
   * Delegates with the category Behaviour Type, so it yields IN004 Behaviour Type 'T' does not
   * have an attribute named 'a'.
   */
  public static String behaviourTypeAttributeError(String behaviourTypeName, String attribute) {
    return missingAttributeError("Behaviour Type", behaviourTypeName, attribute);
  }
  /**
   * Delegates with the category Event. This is separate from eventMissingAttributeError, which
   * uses IN008 and leaves the event name unquoted.
   */
  public static String eventAttributeError(String eventName, String attribute) {
    return missingAttributeError("Event", eventName, attribute);
  }
  /**
   * The objectType argument is printed unquoted as the leading noun, which is how the two wrappers
   * above set the category.
   */
  public static String missingAttributeError(String objectType, String objectName, String attribute) {
    return "IN004 "+objectType+" '" + objectName + "' does not have an attribute named '" + attribute + "'";
  }
  /**
   * The first of three IN005 texts; they differ in whether a behaviour or an event owns the
   * attribute.
   */
  public static String attributeDataTypeError(String behaviourName, String attribute, String dataTypeName, String requiredDataTypeName) {
    return "IN005 Attribute '" + attribute + "' of behaviour '" + behaviourName + "' has data type '" + dataTypeName + "' not '" + requiredDataTypeName + "'";
  }

  /**
   * Unlike attributeDataTypeError, there is no required type here; the text only states that the
   * attribute is not a reference.
   */
  public static String notReferenceAttributeError (String behaviourName, String attributeName, String dataTypeName) {
    return "IN005 Attribute '" + attributeName + "' of behaviour '" + behaviourName + "' has data type '" + dataTypeName + "' and "
            + "is not a reference attribute";
  }

  /**
   * Same wording as eventAttributeTypeError apart from the code, IN005 here and IN009 there.
   */
  public static String eventAttributeDataTypeError(String eventName, String attribute, String dataTypeName, String requiredDataTypeName) {
    return "IN005 Attribute '" + attribute + "' of event '" + eventName + "' has data type '" + dataTypeName + "' not '" + requiredDataTypeName + "'";
  }
  /**
   * This is the not-found counterpart of ambiguousBehaviourAttributeError, keyed on both the
   * attribute name and its data type.
   */
  public static String noBehaviourWithAttributeError(String objectName, String attribute, String dataTypeName) {
    return "IN006 No behaviour in object named '" + objectName + "' has an attribute named '" + attribute + "' with data type '" + dataTypeName + "'";
  }
  /**
   * Refers to an object type rather than a named object, and matches only Instance attributes.
   */
  public static String noBehaviourWithInstanceAttributeError(String objectName, String attribute) {
    return "IN006 No behaviour in object type '" + objectName + "' has an Instance attribute named '" + attribute + "'";
  }
  /**
   * quoteAndJoin renders the behaviour list, so {A, B} appears as ('A', 'B') and an empty array
   * leaves empty parentheses.
   */
  public static String ambiguousBehaviourAttributeError(String objectName, String[] behaviourNames, String attribute, String dataTypeName) {
    return "IN007 More than one behaviour (" + quoteAndJoin(behaviourNames) + ") in object '" + objectName + "' has an attribute named '" + attribute + "' with data type '" + dataTypeName + "'";
  }
  /**
   * Formats its list like ambiguousBehaviourAttributeError, but without a data type.
   */
  public static String ambiguousBehaviourInstanceError(String objectName, String[] behaviourNames, String attribute) {
    return "IN007 More than one behaviour (" + quoteAndJoin(behaviourNames) + ") in object '" + objectName + "' has an Instance attribute named '" + attribute + "'";
  }
  public static String eventMissingAttributeError(String eventName, String attributeName) {
    return "IN008 Event " + eventName + " does not have an attribute named '" + attributeName + "'";
  }
  /**
   * The event name is quoted here, unlike in the IN008 text above.
   */
  public static String eventAttributeTypeError(String eventName, String attributeName, String dataTypeName, String requiredDataTypeName) {
    return "IN009 Attribute '" + attributeName + "' of event '" +eventName + "' has data type '" + dataTypeName + "' not '" + requiredDataTypeName + "'";
  }
  public static String noBehaviourTypeError(String objectName, String behaviourName) {
    return "IN010 No behaviour in object named '" + objectName + "' has behaviour type '" + behaviourName + "'";
  }
  /**
   * Only the object name goes in; the behaviours that caused the ambiguity are not listed.
   */
  public static String ambiguousStateRequestError(String objectName) {
    return "IN011 Ambiguous request for state of object named '" + objectName + "'";
  }
  public static String stateAccessError(String objectName, String behaviourName) {
    return "IN012 Object named '" + objectName + "' can't get the state of behaviour '" + behaviourName + "'";
  }
  /**
   * The subscript always sits in brackets, so an empty subscript prints as []. The behaviourType
   * argument fills the in state slot of the text.
   */
  public static String eventOutOfContextError(String objectType, String behaviourType, String eventName, String subscript) {
    return "IN013 Event " + eventName + " [" + subscript + "] is out of context for instance of '" + objectType + "' in state '"
      + behaviourType + "'";
  }
  /**
   * The two role names are printed in the order given, quoted and joined by and.
   */
  public static String dualRoleEventError(String objectName, String eventName, String role1, String role2) {
    return "IN014 The object named '" + objectName + "' is attempting to participate in event '"
            + eventName + "' as both '" + role1 + "' and '" + role2 + "'";
  }
  /**
   * The submitted event is named first in the text even though it is the second parameter.
   */
  public static String eventInProgressError(String eventNameInProgress, String submittedEventName) {
    return "IN015 Can't submit event '" + submittedEventName
            + "' while event '" + eventNameInProgress + "' is in progress";
  }
  /**
   * Names only the behaviour type, since there is no state to report.
   */
  public static String noStatesError(String behaviourTypeName) {
    return "IN016 Call to get state of behaviour type '" + behaviourTypeName + "', that has no defined states";
  }
  /**
   * Pairs with cancellingEffectsMessage; the two differ only in code and verb.
   */
  public static String acceptingEffectsMessage() {
    return "IN018 Accepting effects of previous event(s) at user request";
  }
  public static String cancellingEffectsMessage() {
    return "IN019 Cancelling effects of previous event(s) at user request";
  }
  /**
   * The event and attribute are joined as event:attribute, and the rejected value is quoted
   * verbatim.
   */
  public static String eventValueSetError(String eventName, String attributeName, String value) {
    return "IN021 Can't set event value attribute '" + eventName + ":" + attributeName + "' to value '" + value + "'";
  }
  /**
   * The text points back to the preceding message for the cause, so it should follow that message
   * in the output.
   */
  public static String instancesNotLoadedMessage() {
    return "IN022 See preceding message - instances NOT loaded";
  }
  /**
   * The IN022 variant that also names the instances file, which is appended unquoted.
   */
  public static String instancesNotLoadedFromMessage(String instancesFileName) {
    return "IN022 See preceding message - instances NOT loaded from " + instancesFileName;
  }
  public static String eventSubmittedTwiceError(String eventName) {
    return "IN023 Event '" + eventName + "' submitted twice to callback";
  }

  /**
   * The suffix follows a colon and a space without quotes, so callers supply the full detail text.
   */
  public static String illegalCallbackCallError(String eventName, String suffix) {
    return "IN024 An illegal method call has been made in a callback for event '"
            + eventName + "': " + suffix;
  }
  /**
   * The reason is appended unquoted at the end of the sentence.
   */
  public static String eventRolledBackMessage(String eventName, String reason) {
    return "IN025 The event '" + eventName + "' has been rolled back for the following reason: " + reason;
  }
  /**
   * Like IN022, it relies on the reason having been printed on the line just before.
   */
  public static String rollbackMessage() {
    return "IN026 Effecting rollback - see previous line for reason";
  }
  public static String postStateCheckError() {
    return "IN027 Post-state checking of essential behaviours has found errors";
  }
  /**
   * Only the attribute name is reported, not which instances failed to be removed.
   */
  public static String instanceRemovalError(String attributeName) {
    return "IN028 Error removing instance(s) from event attribute '" + attributeName + "' list";
  }
  
  /**
   * The second argument is the attribute and the first its owner. Example: first Order and second
   * total give IN030 The attribute 'total' of 'Order' is derived and cannot be set.
   */
  public static String derivedAttributeSetError(String first, String second) {
    return "IN030 The attribute '" + second + "' of '" + first + "' is derived and cannot be set";
  }
	
  // Instances file messages
  public static String instancesFileOpenError(String instancesFileName) {
    return "IF001 Unable to open instances file '" + instancesFileName + "' for input";
  }
  public static String instancesFileReadError(String message) {
    // The reader's message is appended after a colon, unquoted.
    return "IF002 Instances file reader error: " + message;
  }
  public static String missingMetadataError(String name, String location) {
    // The location string is appended as given, so callers choose its format.
    return "IF004 No prior metadata declaration of the Behaviour Type '"
            + name + "' found at " + location;
  }
  public static String duplicateInstanceIdError(String id) {
    return "IF006 Multiple use of  instance identifier '" + id + "'";
  }
  public static String referenceMismatchError(String name, String instanceId, String targetType, String location) {
    // Both IF008 and IF009 write the reference as name : instanceId at location, and differ only
    // in the closing clause.
    return "IF008 Reference attribute " + name
        + " : " + instanceId + " at " + location
        + " does not match the behaviours of object (" + targetType + ")";
  }
  /**
   * The unknown target id is shown in parentheses, not quotes.
   */
  public static String unknownReferenceError(String name, String instanceId, String targetId, String location) {
    return "IF009 Reference attribute " + name
        + " : " + instanceId + " at " + location
        + " refers to unknown object (" + targetId + ")";
  }
  public static String behaviourContainmentError(
          String objectTypeName, String behaviourName, String location) {
    return "IF010 The object type '" + objectTypeName + "' can't contain the behaviour '"
      + behaviourName + "' found at " + location;
  }
  /**
   * The only argument is the location, because the object has no root behaviour to name.
   */
  public static String noRootBehaviourError(String location) {
    return "IF011 The object found at " + location + " has no root behaviour";
  }
  public static String rootTypeError(String typeName, String location) {
    return "IF012 The instance of Behaviour '"
            + typeName + "' found at " + location
            + " can't be the root type of an object";
  }
  /**
   * The object id goes in parentheses, followed by the location where it was seen again.
   */
  public static String objectIdInUseError(String objectId, String location) {
    return "IF013 The object id (" + objectId + ") at " + location
            + " is already in use";
  }

  // Metadata messages
  public static String metadataOpenError(String metadataFileName) {
    return "MT001 Unable to open metadata file '" + metadataFileName + "'";
  }
  /**
   * The line number is a String, so the caller formats it; the keyword is quoted after the colon.
   */
  public static String metadataOutOfContextError(String metadataKeywordName, String lineNumber) {
    return "MT002 Metadata line " + lineNumber + ": '" + metadataKeywordName + "' out of context";
  }
  /**
   * The whole input line is quoted as read, so it can be long or contain quotes.
   */
  public static String metadataUnrecognisedError(String lineAsInput, String lineNumber) {
    return "MT003 Metadata line " + lineNumber + ": '" + lineAsInput + "' not recognised";
  }
  public static String invalidTransitionError(String transitionName, String location) {
    return "MT004 Metadata transition '" + transitionName + "' at " + location + " invalid";
  }
  public static String defaultActorMessage(String objectName) {
    // Both names are unquoted; this is an informational notice, not an error.
    return "MT005 Adding default actor " + objectName + " to actors";
  }
  public static String unrecognisedKeywordError(String behaviourTypeName, String location) {
    return "MT006 Unrecognised keyword '" + behaviourTypeName + "' at " + location;
  }
  public static String duplicateKeywordError(String behaviourTypeName, String location) {
    return "MT007 Duplicated keyword '" + behaviourTypeName + "' at " + location;
  }
  public static String selfOwnershipError(String behaviourTypeName) {
    return "MT008 The behaviour '" + behaviourTypeName + "' can't own itself (directly or indirectly)";
  }
  /**
   * The actor name is unquoted in this text.
   */
  public static String actorWithoutBehavioursError(String actorName) {
    return "MT009 The actor " + actorName + " includes no behaviours";
  }
  public static String packageNameError() {
    // Constant text with no arguments, so the offending package or class name is not reported.
    return "MT010 Java error with package name for model and/or class name for behaviour/event";
  }
  /**
   * The first argument is printed as the event name, whatever its parameter name.
   */
  public static String missingSubscriptError(String behaviourTypeName, String location) {
    return "MT013 Mandatory subscript missing from event '" + behaviourTypeName
          + "' in transition at " + location;
  }
  /**
   * Same argument layout as missingSubscriptError, with the text changed to an invalid format.
   */
  public static String invalidSubscriptFormatError(String behaviourTypeName, String location) {
    return "MT014 Invalid format of subscripted event '" + behaviourTypeName
          + "' in transition at " + location;
  }
  public static String invalidGenericSubscriptError(String behaviourTypeName, String location) {
    // The same first-argument layout, but the name is reported as a generic and not as an event in
    // a transition.
    return "MT015 Invalid format of subscripted generic '" + behaviourTypeName + "' at " + location;
  }
  /**
   * The use argument is printed as the event and genericName as the generic.
   */
  public static String mixedSubscriptUseError(String genericName, String use) {
    return "MT016 Mixed subscripted and non-subscripted use of event '" + use + "' in generic '"
          + genericName + "'";
  }
  /**
   * Shares MT016 with mixedSubscriptUseError, and prints the clash as attribute[subscript].
   * Example: attribute buyer, generic G, subscript b and use Sell give 'buyer[b]' in Generic 'G'
   * conflicts with subscript use in transition: 'Sell'.
   */
  public static String subscriptConflictError(
      String attribute, String genericName, String genericSubscript, String referringUse) {
    return "MT016 Event/subscript '" + attribute + "[" + genericSubscript + "]'"
      + " in Generic '" + genericName + "' conflicts with subscript use"
      + " in transition: '" + referringUse + "'";
  }
  public static String unknownEventOrGenericError(String eventName, String location) {
    return "MT017 Unknown event/generic name '" + eventName + "' in transition at " + location;
  }
  public static String subscriptRequiredError(String referringName, String eventName, String location) {
    return "MT018 Subscripting required on transition '" + eventName
            + "' in Behaviour '" + referringName + "' at " + location;
  }
  /**
   * The MT018 variant that also names the generic the transition came from.
   */
  public static String subscriptRequiredFromGenericError(String referringName, String eventName, String genericName, String location) {
    return "MT018 Subscripting required on transition '" + eventName
            + "' from Generic '" + genericName + "' in Behaviour '"
            + referringName + "' at " + location;
  }
  public static String subscriptRequiredInGenericError(String genericName, String eventName, String location) {
    return "MT019 Subscripting required on transition '" + eventName
            + "' in Generic '" + genericName + "' at " + location;
  }
  /**
   * A summary line that refers back to the specific MT018 and MT019 errors, so it carries no names
   * of its own.
   */
  public static String subscriptDisambiguationMessage() {
    return "MT020 At least one behaviour transition or generic requires a subscript to disambiguate (see above)";
  }
  public static String unmatchedReferenceAttributeError(String genericName, String eventName, String referringName) {
    // The genericName argument fills the event slot, and eventName is printed unquoted as the
    // transition.
    return "MT021 No reference attribute in event '" + genericName + "' matches the transition "
            + eventName + " in behaviour '" + referringName + "'";
  }
  public static String unmatchedEventReferenceMessage() {
    // A summary line for the MT021 errors reported before it.
    return "MT022 At least one event reference attribute used in a transition is unmatched (see above)";
  }
  public static String noTransitionForAttributeError(String objectType, String behaviourTypeName, String attrName) {
    return "MT023 No transition in object type '"+objectType+"' for attribute '"+attrName+"' of event '"+behaviourTypeName+"'";
  }
  public static String unusedEventReferenceMessage() {
    // A summary line for unused event references reported before it.
    return "MT024 At least one event reference attribute is not used in a transition (see above)";
  }
  public static String transitionNotInEssentialError(
          String behaviourTypeName, String eventName, String subscript, String objectName) {
    // The subscript must be non-null, since equals is called on it. Example: event Pay with
    // subscript a prints as Pay[a], and with an empty subscript as Pay alone.
    return "MT025 Transition '" + eventName + (subscript.equals("") ? "" : "[" + subscript + "]") + " "
      + " of behaviour '" + behaviourTypeName + "' is not present in any essential behaviour of '"
      + objectName + "'";
  }
  public static String nonEssentialErrorMessage() {
    // A summary line for earlier non-essential behaviour errors.
    return "MT026 Error found in at least one non-essential behaviour (see above)";
  }
  public static String behaviourTypeNotInObjectError(String behaviourTypeName, String location) {
    return "MT027 The behaviour type '" + behaviourTypeName + "' defined at "
      + location + " is not included in any Object";
  }
  public static String externalEventMisuseError(String eventName, String definitionLocation, String context, String usageLocation) {
    // The context is a free phrase naming where the event was misused, and it goes in unquoted.
    return "MT028 The external event '" + eventName + "' defined at "
      + definitionLocation + " cannot be used in the " + context + " at " + usageLocation;
  }
	public static String invalidBehaviourNameError(String behaviourName, String location, String name) {
		// The rejected name follows NAME unquoted, and the behaviour name is quoted.
		return "MT029 The NAME " + name + " is not valid for the behaviour '"
						+ behaviourName + "' defined at " + location;
	}
	public static String missingObjectNameError(String objectName, String location) {
		return "MT030 The object '" + objectName + "' defined at "
						+ location + " has no NAME specified";
	}
	public static String objectInclusionError(String includedObject, String objectName) {
		return "MT031 The object '" + includedObject + "' cannot be included within the object '" + objectName + "'";
	}
  public static String nonDeterminismError(String objectName, String state, String event) {
    // The object, state and event are each quoted. The trailing clause notes that subscripts count
    // towards the match where they are given.
    return "MT032 Non-determinism: at least two transitions in the object/behaviour '" + objectName + "'"
            + " have the same source state '" + state + "' and event '" + event + "' (and subscript, if specified)";
  }
  public static String transitionsWithoutStatesError(String objectName, String location) {
    // Only the object name appears in the text.
    return "MT033 The object/behaviour type named '"+objectName+"' has transitions but no states";
  }
  /**
   * MT034 and MT035 share a layout and cover the two failures: no behaviour has the name
   * attribute, or more than one does.
   */
  public static String nameAttributeNotFoundError(String objectName, String nameAttribute, String location) {
    return "MT034 Name attribute '"+nameAttribute+"' at "+location
        +" of object '"+objectName+"' not found in any behaviour";
  }
  public static String nameAttributeDuplicateError(String objectName, String nameAttribute, String location) {
    return "MT035 Name attribute '"+nameAttribute+"' at "+location
        +" of object '"+objectName+"'  found in more than one behaviour";
  }
  /**
   * The reason is appended unquoted, so the caller supplies a complete phrase.
   */
  public static String invalidStateNameError(String stateName, String reason)  {
    return "MT036 The state name '" + stateName + "' is invalid for the following reason: " + reason;
  }
  public static String undeclaredStateError(String stateName, String location) {
    return "MT037 The state name used at " + location + " has not been declared: '" + stateName + "'";
  }
  public static String stateNotSourceError(String stateName) {
    return "MT038 The state named '" + stateName + "' cannot be used as a source state in a transition";
  }
  /**
   * Same layout as invalidBehaviourTypeError under MT043, with named behaviour type in place of
   * Behaviour Type.
   */
  public static String invalidBehaviourTypeNameError(String behaviourTypeName, String reason, String location) {
    return "MT039 The named behaviour type '" + behaviourTypeName + "' specified at " + location +
        " is invalid for the following reason: " + reason;
  }
  /**
   * The initial location is the place that demanded the behaviour be in the assembly.
   */
  public static String behaviourNotInAssemblyError(String behaviourName, String objectName, String initialLocation) {
    return "MT040 The behaviour '" + behaviourName + "' is not part of the assembly owned by '"
        + objectName + "' as required by " + initialLocation;
  }
  /**
   * The first of four MT041 forms: a single name or a pair, each with or without a location.
   */
  public static String invalidNameError(String name) {
    return "MT041 This name is invalid: '" + name + "'";
  }
  public static String invalidNameAtLocationError(String name, String locationString) {
    return "MT041 The name defined at " + locationString + " is invalid: '" + name + "'";
  }
  /**
   * The pair is printed as name0 ->name1, with a space only before the arrow. Example: a and b
   * give MT041 This name is invalid: a ->b.
   */
  public static String invalidNamePairError(String name0, String name1) {
    return "MT041 This name is invalid: "+name0+" ->" +name1;
  }
  public static String invalidNamePairAtLocationError(String name0, String name1, String locationString) {
    return "MT041 The name defined at "+ locationString + " is invalid: "+name0+" ->" +name1;
  }
  /**
   * The intended role is inserted before the word state, such as initial or final.
   */
  public static String stateRoleError(String durableStateName, String intendedRole, String locationString) {
    return "MT042 The state '" + durableStateName + "' at " + locationString
        + " cannot be used as a " + intendedRole + " state";
  }
  public static String invalidBehaviourTypeError(String behaviourTypeName, String reason, String locationString) {
    return "MT043 The Behaviour Type '" + behaviourTypeName + "' specified at " + locationString +
        " is invalid for the following reason: " + reason;
  }
  /**
   * The message follows a spaced dash, unquoted.
   */
  public static String blockingTransitionError(String behaviourTypeName, String message) {
    return "MT044 Error when adding blocking transition to behaviour type '"
        +behaviourTypeName+"' - "+ message;
  }
  public static String genericExpansionMessage(String genericName, String objectName, String expansion) {
    // The expansion is appended unquoted after a colon, so the caller formats it.
    return "MT046 Generic '" + genericName + "' in object '" + objectName + "' expands to: " + expansion;
  }
  public static String missingTransitionReferenceError(String referrerName,
      String genericName, String subscriptName, String behaviourName) {
    // The referrer and subscript are printed as referrer[subscript]. Example: Buy and s give
    // transition 'Buy[s]'.
    return "MT047 No event reference attribute for transition '" + referrerName + "[" + subscriptName + "]'"
        + " in generic '" + genericName + "' for behaviour '" + behaviourName + "'";
  }
  public static String unmatchedGenericSubscriptMessage() {
    // A summary line for the MT047 errors reported before it.
    return "MT048 At least one generic has a subscript that does not refer to any event reference attribute (see above)";
  }
  public static String modelProcessingError() {
    // Constant text with no details of the failure.
    return "MT049 Error processing model file - please contact Examplesoft Support";
  }
  public static String modelNameMissingError() {
    return "MT050 Model name missing";
  }
  public static String hiddenAttributeMisuseError(String attributeName, String locationString) {
    return "MT051 Invalid use of hidden attribute '"+ attributeName + "' in " + locationString;
  }

  // Model messages
  public static String duplicateDefinitionError(String category, String name) {
    // MD001 is the variant for cases without locations; MD002 below adds both definition sites.
    return "MD001 The " + category + " named '" + name + "' is a duplicate";
  }
  public static String duplicateDefinitionAtError(
          String category, String name, String fileAndLine, String originalFileAndLine) {
    // The second location is where the first definition appeared, so the new and earlier sites are
    // listed in that order.
    return "MD002 The " + category + " named '" + name + "' defined at "
            + fileAndLine + " duplicates the definition at "
            + originalFileAndLine;
  }

  // Callback messages
  public static String invalidDerivedStateNameError(String stateName, String message) {
    // The derived state name is quoted, and the reason is appended unquoted.
    return "CB003 The derived state name '" + stateName + "' is invalid for the following reason: " + message;
  }
  public static String attributeAccessError(String behaviourTypeName, String objectTypeName, String attributeTypeName) {
    // The objectTypeName argument comes first and unquoted, then behaviourTypeName and
    // attributeTypeName quoted in that order.
    return "CB007 Error getting " + objectTypeName + " attribute '" + behaviourTypeName + "' of '"+ attributeTypeName +"'";
  }
  public static String callbackInitError(String callbackName, String objectTypeName) {
    // Shares CB008 with callbackInitNamedError. Here the callback name is unquoted and no owning
    // object is given.
    return "CB008 Unable to initialize callback for " +
      objectTypeName + " named "+callbackName;
  }
  public static String callbackInitNamedError(String objectName, String objectTypeName, String callbackName) {
    // The named CB008 form: it quotes the callback name and adds the owning object.
    return "CB008 Unable to initialize callback for " +
      objectTypeName + " named '"+callbackName+"' in '"+objectName+"'";
  }
  public static String invalidNameInStatementError(String objectTypeName, String behaviourTypeName, String method) {
    // The method argument names the statement kind and is printed unquoted.
    return "CB009 Invalid " + objectTypeName + " name '" + behaviourTypeName + "' used in " + method + " statement in callback";
  }
  public static String invalidCallbackReturnError(String behaviourTypeName, String memberName, String attrName) {
    // The member and attribute are printed as member : attribute inside one pair of quotes.
    return "CB013 Invalid reference type returned by callback for '"+
      memberName+" : "+attrName+"' of object/behaviour '"+
      behaviourTypeName+"'";
  }
  public static String improperCallbackUseError(String methodName, String className, String callbackName) {
    // The callback, class and method names are each quoted.
    return "CB014 Callback '"+callbackName+"' in class '"+className+"': improper use of method '"+methodName+"' for this type of callback";
  }
  public static String attributeLoggingError(String eventName, String attribute) {
    return "CB015 Error when logging attribute '"+attribute+"' of event '"+eventName+"'";
  }
  public static String handleEventMissingError(String eventName) {
    // The method names in the text are fixed, and only the event name varies.
    return "CB016 'submitToCallback()' invoked on event '"+eventName+"' - handleEvent() method not found";
  }

  // Submit messages
  public static String referenceAttributeEmptyError(String eventName, String attributeName) {
    return "SM001 Reference attribute '"+attributeName+"' of '"+eventName+"' has no value";
  }
  public static String referenceAttributeInvalidError(String eventName, String attributeName, String attributeValue) {
    // The invalid contents are quoted verbatim after the attribute and event.
    return "SM002 Reference attribute '"+attributeName+"' of '"+eventName+"' has invalid contents: '"+attributeValue+"'";
  }
  public static String wrongInstanceTypeError(String eventName, String attributeName, String participantName) {
    // The participant name is quoted first, then the attribute and event it could not be assigned
    // to.
    return "SM004 The instance named '"+participantName+"' is the wrong type for assignment to attribute '"+attributeName+"' of event '"+eventName+"'";
  }
  public static String unassignedReferenceAttributesError(String eventName) {
    // The offending attributes are not named, only the event.
    return "SM005 One or more reference attributes of '" + eventName + "' have not been assigned";
  }

  // Focus messages
  public static String unknownSubsetError(String subsetName) {
    return "FD001 '"+subsetName+"' is not the name of a subset";
  }
  public static String unknownNamedElementError(String typeName, String constructName) {
    // The type name is an unquoted noun, and the construct name is quoted.
    return "FD002 No "+typeName+" has the name '"+constructName+"'";
  }
  public static String subsetMissingMemberError(String subsetName, String object, String instanceId) {
    // The object argument is an unquoted noun placed before the quoted instance id.
    return "FD003 Subset '"+subsetName+"' does not include the "+object+" '"+instanceId+"'";
  }
  public static String invalidInstanceIdFormatError(String instanceId) {
    return "FD004 '" + instanceId + "' is not in the correct format for an instance identifier";
  }
  public static String staleInstanceIdError(String instanceId) {
    // The \' escape is a plain apostrophe in a Java string literal, so the output reads browser's.
    return "FD005 The browser\'s Instances panel needs refreshing - '" + instanceId + "' is not a valid instance identifier";
  }
  public static String notAnInstanceError(String objectName, String behaviourTypeName) {
    // The object instance and behaviour type are both quoted.
    return "FD006 Object instance '"+objectName+"' is not an instance of '"+behaviourTypeName+"'";
  }
  public static String eventReferenceAttributeMissingError(String eventName, String attributeName) {
    return "FD007 Event '"+eventName+"' does not have a reference attribute named '"+attributeName+"'";
  }

  // Callback Generator messages
  public static String callbackCodeWriteError(String behaviourTypeName, String callbackName, String targetFileName) {
    // The behaviour type name is an unquoted noun placed before the quoted callback name.
    return "CG001 Unable to write callback code for " + behaviourTypeName + " '" +
      callbackName + "' to '" + targetFileName + "'";
  }


	public static String browserStartError(String fileName) {
	  // The file name is appended unquoted after on.
	  return "PT001 Unable to start browser on "+fileName;
	}
	
	/**
	 * Wraps each name in single quotes and puts a comma and space only between entries. Example:
	 * {A, B, C} gives 'A', 'B', 'C', and {A} gives 'A'. A null array throws NullPointerException
	 * at length, and a null element prints as 'null'.
	 */
	private static String quoteAndJoin(String[] catNames) {
    final int catCount = catNames.length;
    // Returning early on an empty array keeps catNames[0] from being read, which would throw
    // ArrayIndexOutOfBoundsException.
    if (catCount==0) {
      return new String();
    }
    StringBuffer qja = new StringBuffer("'"+catNames[0]+"'");
    // Starts at 1 because the first name is already in the buffer, so each pass adds its own
    // leading separator.
    for(int pass=1; pass<catCount; pass++) {
      qja.append(", '"+catNames[pass]+"'");
    }
    return qja.toString();
  }
	
}

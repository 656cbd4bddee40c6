/*
 * Serves model-browsing and event-submission requests as static methods that return page objects.
 * Each request resolves its subset, behaviour type, object id or event through private helpers
 * that throw ScopeException or StaleInstanceIdError, resets CallbackScope before building a page
 * and checks hasFailed afterwards. The instance, attribute, event and submission requests catch
 * every Throwable and answer with a violation, out-of-step, rollback or error page instead.
 * submitEvent shares static state with runSubmission and present: pendingSubmission holds the
 * checks of the submission in progress, and submitting refuses a nested submission. Effects left
 * pending after optative errors are settled later by accept or cancel.
 */
package unnamed;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.text.Logger;

import java.util.HashMap;

public class EventService
{
    /**
     * Set only while runSubmission is running a callback; used to reject a nested submission.
     */
    private static Event2 currentEventType = null;
    /**
     * True only while runSubmission runs; with currentEventType it lets a refused nested
     * submission name both events.
     */
    private static boolean submitting = false;
    /**
     * Non-null only inside submitEvent; runSubmission and present pass it on, so a call outside a
     * submission passes null.
     */
    private static PostStateChecks pendingSubmission = null;

    private EventService()
    {
    }

    public static ModelSubsets getServerInfo()
    {
        return new ModelSubsets(ModelScriptLoader.getModelName(), Subset.getAll());
    }

    /**
     * Unlike the other requests, lookup failures propagate here as ScopeException instead of
     * becoming a page.
     */
    public static BehavioursPage getModelDescription(String model)
        throws ScopeException
    {
        Subset subset = lookupModel(model);
        return new BehavioursPage(subset, subset.getBehaviourTypes());
    }

    /**
     * Returns the instance report unless a callback failed while building it. In that case it
     * returns a disabled PolicyViolationPage.
     */
    public static ResponseBuilder getInstances(String model,
        String behaviourType) throws ScopeException
    {
        String errorMessage = null;
        Subset subset = null;
        try {
            subset = lookupModel(model);
            BehaviourType behaviour = resolveBehaviourType(behaviourType, subset);
            // Reset comes after the lookups, so only callbacks run while selecting and reporting
            // count toward hasFailed.
            CallbackScope.reset();
            ModelObject[] instances = InstanceSelector.selectByObjectType(behaviour);
            ResponseBuilder w = new InstancesReport(subset, behaviour,
                instances);
            if (!CallbackScope.hasFailed()) {
                return w;
            } else {
                // A failed callback discards the built report; the violation page is returned
                // disabled.
                PolicyViolationPage err = new PolicyViolationPage("instances",
                    "callback policy violation");
                err.setEnabled(false);
                return err;
            }
        } catch (ScopeException err) {
            errorMessage = err.getMessage();
            Logger.println(errorMessage);
            ErrorPage w = new ErrorPage("Getting instances", errorMessage);
            w.setReset(false);
            return w;
        } catch (Throwable ex) {
            errorMessage = ex.getClass().getName() + ": " + ex.getMessage();
            Logger.println(errorMessage);
            if (Config.isDebugLevel(2)) {
                Logger.printStackTrace(ex);
            }
            ErrorPage w = new ErrorPage("Getting instances", errorMessage);
            w.setReset(false);
            return w;
        }
    }

    /**
     * Same flow as getInstances plus an object id; a stale id gets an OutOfStepPage rather than an
     * ErrorPage.
     */
    public static ResponseBuilder getObjectAttributes(String model,
        String behaviourType, String instanceID) throws ScopeException
    {
        String errorMessage = null;
        ModelObject object = null;
        BehaviourType behaviour = null;
        Subset subset = null;
        try {
            subset = lookupModel(model);
            behaviour = resolveBehaviourType(behaviourType, subset);
            object = parseObjectId(instanceID, behaviour);
            CallbackScope.reset();
            ResponseBuilder result = new InstanceAttributesPage(subset,
                behaviour, object);
            if (!CallbackScope.hasFailed()) {
                return result;
            } else {
                PolicyViolationPage err = new PolicyViolationPage("instance",
                    "callback policy violation");
                err.setEnabled(false);
                return err;
            }
        } catch (StaleInstanceIdError err) {
            String message = err.getMessage();
            Logger.println(message);
            return new OutOfStepPage("Getting object attributes", message);
        } catch (ScopeException err) {
            errorMessage = err.getMessage();
            Logger.println(errorMessage);
            ErrorPage w = new ErrorPage("Getting object attributes",
                errorMessage);
            w.setReset(false);
            return w;
        } catch (Throwable ex) {
            errorMessage = ex.getClass().getName() + ": " + ex.getMessage();
            Logger.println(errorMessage);
            if (Config.isDebugLevel(2)) {
                Logger.printStackTrace(ex);
            }
            ErrorPage w = new ErrorPage("Getting object attributes",
                errorMessage);
            w.setReset(false);
            return w;
        }
    }

    /**
     * Same flow as getObjectAttributes, building an EventsPage.
     */
    public static ResponseBuilder getEvents(String model, String behaviourType,
        String instanceID) throws ScopeException
    {
        String errorMessage = null;
        ModelObject object = null;
        BehaviourType behaviour = null;
        Subset subset = null;
        try {
            subset = lookupModel(model);
            behaviour = resolveBehaviourType(behaviourType, subset);
            object = parseObjectId(instanceID, behaviour);
            CallbackScope.reset();
            ResponseBuilder w = new EventsPage(subset, behaviour, object);
            if (!CallbackScope.hasFailed()) {
                return w;
            } else {
                PolicyViolationPage err = new PolicyViolationPage("events in context",
                    "callback policy violation");
                err.setEnabled(false);
                return err;
            }
        } catch (StaleInstanceIdError err) {
            String message = err.getMessage();
            Logger.println(message);
            return new OutOfStepPage("Getting events", message);
        } catch (ScopeException err) {
            errorMessage = err.getMessage();
            Logger.println(errorMessage);
            ErrorPage w = new ErrorPage("Getting events", errorMessage);
            w.setReset(false);
            return w;
        } catch (Throwable ex) {
            errorMessage = ex.getClass().getName() + ": " + ex.getMessage();
            Logger.println(errorMessage);
            if (Config.isDebugLevel(2)) {
                Logger.printStackTrace(ex);
            }
            ErrorPage w = new ErrorPage("Getting events", errorMessage);
            w.setReset(false);
            return w;
        }
    }

    /**
     * Resolves subset, behaviour type, object, event and then the event's named scope in that
     * order, so the first bad input decides the error. Error pages here keep their default reset
     * setting, and the violation page is not disabled.
     */
    public static ResponseBuilder getEventAttributes(String model,
        String behaviourType, String event, String scope, String instanceID)
        throws ScopeException
    {
        ResponseBuilder root = null;
        String kind = "Getting event attributes";
        try {
            Subset subset = lookupModel(model);
            BehaviourType behaviour = resolveBehaviourType(behaviourType, subset);
            ModelObject object = parseObjectId(instanceID, behaviour);
            Event2 eventType = resolveEvent(event, subset);
            // The lookup context pairs this scope with the object and subset for the form.
            QualifiedName scopeName = resolveEventAttribute(eventType, scope);
            CallbackScope.reset();
            BindingContext lookupContext = new BindingContext(scopeName, object,
                subset);
            root = new EventFormPage(subset, behaviour, eventType,
                object, lookupContext);
            if (!CallbackScope.hasFailed()) {
                return root;
            } else {
                return new PolicyViolationPage("event",
                    "callback policy violation");
            }
        } catch (StaleInstanceIdError err) {
            String message = err.getMessage();
            Logger.println(message);
            return new OutOfStepPage(kind, message);
        } catch (ScopeException err) {
            String message = err.getMessage();
            Logger.println(message);
            return new ErrorPage(kind, message);
        } catch (Throwable ex) {
            String message = ex.getClass().getName() + ": " + ex.getMessage();
            Logger.println(message);
            if (Config.isDebugLevel(2)) {
                Logger.printStackTrace(ex);
            }
            return new ErrorPage(kind, message);
        }
    }

    /**
     * Resolves all inputs before anything is submitted, then judges the result in order: a
     * callback failure rolls back, no failed checks commit, an essential check failure rolls back,
     * and other failures leave effects pending for accept or cancel.
     */
    public static ResponseBuilder submitEvent(String model,
        String behaviourType, String instanceID, String name, HashMap arguments)
    {
        String kind = "Submitting event '" + name + "'";
        String errorMessage = null;
        ModelObject object = null;
        BehaviourType behaviour = null;
        Subset subset = null;
        try {
            subset = lookupModel(model);
            behaviour = resolveBehaviourType(behaviourType, subset);
            object = parseObjectId(instanceID, behaviour);
            Event2 eventType = resolveEvent(name, subset);
            // Reset before the event is built, so only this submission's callbacks decide
            // hasFailed.
            CallbackScope.reset();
            ModelEvent event = new ModelEvent(eventType, arguments);
            // Callbacks reached through runSubmission and present add to this list during the
            // submission below.
            pendingSubmission = new PostStateChecks();
            // Events with a callback are routed through it; others go straight to the model.
            if (eventType.hasCallback()) {
                event.submitToCallback();
            } else {
                event.submitToModel();
            }
            // rollbackInstances is the same call cancel() uses to drop effects.
            if (CallbackScope.hasFailed()) {
                ModelScope.getInstance().rollbackInstances();
                return new PolicyViolationPage(kind, "callback policy violation");
            } else {
                PostStateChecks errors = pendingSubmission.failedChecks();
                // No errors: effects are kept at once via commitInstances, the call accept() uses.
                // Any essential error: effects are rolled back. Otherwise neither call is made
                // here, leaving accept() or cancel() to decide.
                if (errors.size() == 0) {
                    ModelScope.getInstance().commitInstances();
                    return new EventSuccessPage(subset, behaviour,
                        eventType, object, event);
                } else if (errors.isAnyEssential()) {
                    Logger.println(Messages.postStateCheckError());
                    ModelScope.getInstance().rollbackInstances();
                    return new IndicativeErrorsPage(errors);
                } else {
                    return new OptativeErrorsPage(errors);
                }
            }
        } catch (EventRolledBackException err) {
            errorMessage = err.getMessage();
            Logger.println(errorMessage);
            ModelScope.getInstance().rollbackInstances();
            return new RollbackPage(kind, errorMessage);
        } catch (StaleInstanceIdError err) {
            String message = err.getMessage();
            Logger.println(message);
            return new OutOfStepPage(kind, message);
        } catch (ScopeException err) {
            errorMessage = err.getMessage();
            Logger.println(errorMessage);
            ModelScope.getInstance().rollbackInstances();
            return new ErrorPage(kind, errorMessage);
        } catch (Throwable ex) {
            String message = ex.getClass().getName() + ": " + ex.getMessage();
            Logger.println(message);
            if (Config.isDebugLevel(2)) {
                Logger.printStackTrace(ex);
            }
            ModelScope.getInstance().rollbackInstances();
            return new ErrorPage(kind, message);
        } finally {
            // Cleared on every exit, so a later runSubmission or present outside submitEvent never
            // sees a finished submission's checks.
            pendingSubmission = null;
        }
    }

    /**
     * Refuses to start a second event while one is being processed, naming both events. The flags
     * are cleared in finally, only by the run that set them.
     */
    public static void runSubmission(ModelEvent event)
    {
        Event2 eventType = event.getDefinition();
        // an event may not be submitted while another one is being processed
        if (submitting) {
            // currentEventType is non-null here because it is always set together with submitting.
            throw new EventInProgressError(currentEventType.getName(),
                eventType.getName());
        }
        try {
            submitting = true;
            currentEventType = eventType;
            // Results go into pendingSubmission, which submitEvent must have set first.
            event.applyToObjects(pendingSubmission);
        } finally
        {
            submitting = false;
            currentEventType = null;
        }
    }

    /**
     * Unlike runSubmission, this neither checks nor sets the in-progress flags.
     */
    public static void present(ModelEvent event)
    {
        event.presentEvent(pendingSubmission);
    }

    /**
     * Keeps the effects left pending after an OptativeErrorsPage; cancel drops them instead.
     */
    public static ResponseBuilder accept()
    {
        Logger.println(Messages.acceptingEffectsMessage());
        ModelScope.getInstance().commitInstances();
        return new ConfirmPage("accepted");
    }

    public static ResponseBuilder cancel()
    {
        Logger.println(Messages.cancellingEffectsMessage());
        ModelScope.getInstance().rollbackInstances();
        return new ConfirmPage("cancelled");
    }

    /**
     * An unknown subset name throws ScopeException.
     */
    private static Subset lookupModel(String model)
    {
        Subset subset = Subset.find(model);
        if (subset == null) {
            throw new ScopeException(Messages.unknownSubsetError(model));
        }
        return subset;
    }

    /**
     * The type must both exist and belong to the subset; each failure has its own message.
     */
    private static BehaviourType resolveBehaviourType(String behaviourType, Subset subset)
    {
        BehaviourType behaviour = BehaviourType.findBehaviour(behaviourType);
        if (behaviour == null) {
            throw new ScopeException(Messages.unknownNamedElementError(
                "behaviour type", behaviourType));
        }
        if (!subset.containsBehaviourType(behaviour)) {
            throw new ScopeException(Messages.subsetMissingMemberError(
                subset.getName(), "behaviour type", behaviourType));
        }
        return behaviour;
    }

    /**
     * Non-numeric input such as "12a" gives ScopeException. A number with no object gives
     * StaleInstanceIdError. An object lacking the behaviour gives ScopeException.
     */
    private static ModelObject parseObjectId(String instanceID,
        BehaviourType behaviourType)
    {
        int instanceId;
        try {
            instanceId = Integer.parseInt(instanceID);
        } catch (NumberFormatException e) {
            throw new ScopeException(Messages.invalidInstanceIdFormatError(instanceID));
        }
        ModelObject object = InstanceSelector.selectById(instanceId);
        if (object == null) {
            throw new StaleInstanceIdError(Messages.staleInstanceIdError(instanceID));
        }
        if (!object.hasBehaviour(behaviourType)) {
            throw new ScopeException(Messages.notAnInstanceError(instanceID,
                behaviourType.getName()));
        }
        return object;
    }

    /**
     * The event must both exist and belong to the subset; each failure has its own message.
     */
    private static Event2 resolveEvent(String event, Subset subset)
    {
        Event2 eventType = Event2.getByName(event);
        if (eventType == null) {
            throw new ScopeException(Messages.unknownNamedElementError("event",
                event));
        }
        if (!subset.containsEventType(eventType)) {
            throw new ScopeException(Messages.subsetMissingMemberError(
                subset.getName(), "event", event));
        }
        return eventType;
    }

    private static QualifiedName resolveEventAttribute(Event2 event,
        String scope)
    {
        // A null result is reported with the event name and the requested scope.
        QualifiedName scopeName = event.getScope(scope);
        if (scopeName == null) {
            throw new ScopeException(Messages.eventReferenceAttributeMissingError(
                event.getName(), scope));
        }
        return scopeName;
    }
}

/*
 * String-message exception for failed references between model objects, behaviour types and
 * events. Each constructor picks one Messages formatter and passes only the values it needs. Four
 * constructors use the model object's name; in the rest the argument only selects the overload.
 */
package unnamed;

import com.drasatia.modelscope.datatypes.DataType;

public class ReferenceException extends StringMessage
    {
    public ReferenceException()
        {
        }

    /**
     * The behaviour type named aName is unknown, reported against the object's name.
     */
    public ReferenceException(ModelObject aModelObject, String aName)
    {
    super(Messages.unknownBehaviourTypeError(aModelObject.getName(), aName));
    }

    public ReferenceException(ModelObject aModelObject, ObjectType anInstanceType)
        {
        super(
            Messages.missingInstanceError(
                aModelObject.getName(),
                anInstanceType.getName()
                )
            );
        }

      /**
       * Attribute aName is missing from the instance type; the object does not appear in the
       * message.
       */
      public ReferenceException(
          ModelObject aModelObject,
          ObjectType anInstanceType,
          String aName
          )
          {
          super(
              Messages.behaviourTypeAttributeError(anInstanceType.getName(), aName)
              );
          }
    /**
     * Same formatter as the next constructor, but the offending type is given by name here and by
     * the data type's type name there.
     */
    public ReferenceException(
        ModelObject aModelObject,
        ObjectType anInstanceType,
        EventAttribute anEventAttribute,
        String aName
        )
          {
          super(
              Messages.attributeDataTypeError(
                  anInstanceType.getName(),
                  anEventAttribute.getName(),
                  anEventAttribute.getTitle(),
                  aName
                  )
              );
          }
    public ReferenceException(
            ModelObject aModelObject,
            ObjectType anInstanceType,
            EventAttribute anEventAttribute,
            DataType anOffender
            )
              {
              super(
            	  Messages.attributeDataTypeError(
                      anInstanceType.getName(),
                      anEventAttribute.getName(),
                      anEventAttribute.getTitle(),
                      anOffender.getTypeName()
                      )
                  );
              }


          /**
           * No behaviour of the given type has attribute aName.
           */
          public ReferenceException(
            ModelObject aModelObject,
            String anInstanceType,
            String aName
            )
            {
            super(
                Messages.noBehaviourWithAttributeError(
                    aModelObject.getName(), anInstanceType, aName)
                );
            }

        /**
         * Several behaviour types match; the whole candidate array goes to the formatter.
         */
        public ReferenceException(
            ModelObject aModelObject,
            String[] instanceTypes,
            String anInstanceType,
            String aName
            )
              {
              super(
                  Messages.ambiguousBehaviourAttributeError(
                      aModelObject.getName(), instanceTypes, anInstanceType, aName)
                  );
              }

        /**
         * Thrown by BindingContext.lookup when the event has no attribute called aName.
         */
        public ReferenceException(
                ModelObject aModelObject,
                Event2 anEvent,
                String aName
                )
                {
                super(Messages.eventMissingAttributeError(anEvent.getName(), aName));
                }
            /**
             * Thrown by BindingContext.lookup on a title mismatch; the expected title is not
             * passed, only the attribute's name, its actual title and the name looked up.
             */
            public ReferenceException(
                ModelObject aModelObject,
                Event2 anEvent,
                EventAttribute anEventAttribute,
                String aName
                )
              {
              super(
                  Messages.eventAttributeTypeError(
                      anEvent.getName(),
                      anEventAttribute.getName(),
                      anEventAttribute.getTitle(),
                      aName
                      )
                  );
              }
    }

/*
 * Keeps an ordered list of references whose objects must all carry the behaviour found from the
 * given name. It is checked on add and bounds-checked on get, and its text is the items' order
 * numbers joined by commas.
 */
package com.drasatia.modelscope.datatypes;

import java.util.ArrayList;

import unnamed.BehaviourType;
import unnamed.FontConstants;
import unnamed.ReferenceTypeError;
import unnamed.Messages;
import unnamed.ModelObject;

public class ReferenceTypeList implements DataType, FontConstants
{
    private BehaviourType type;
    private String typeName;
    private ArrayList items;
    
    private ReferenceTypeList()
    {
        items = new ArrayList();
    }
    
    public ReferenceTypeList(String typeName)
    {
        this();
        this.typeName = typeName;
        type = BehaviourType.findBehaviour(typeName);
    }

    public boolean isEmpty()
    {
        return (items.size() == 0);
    }
    
    public int size()
    {
        return items.size();
    }
    
    /**
     * Throws ReferenceTypeError for an object lacking the list's behaviour, so each stored item
     * carries it. Duplicates are accepted. The null reference cannot be added, because its object
     * is null.
     */
    public void add(ReferenceType item)
    {
        ModelObject object = item.getObject();
        
        if(object.hasBehaviour(type))
            items.add(item);
        else
            throw new ReferenceTypeError(object, type);        
    }
    
    /**
     * The explicit range check means a bad index, such as 3 in a three-item list, raises an error
     * whose message names the behaviour and the index.
     */
    public ReferenceType get(int index)
    {
        if(index > -1 && index < items.size())
            return (ReferenceType)items.get(index);
        
        else
            throw new ArrayIndexOutOfBoundsException(Messages.missingListEntryError(type.getName(), index));

    }

    public String getTypeName()
    {
        return typeName;
    }

	/**
	 * Each item renders as its order number, so orders 4 and 7 give "4, 7", and an empty list
	 * gives an empty string.
	 */
	public String toString()
	{
		StringBuffer out = new StringBuffer();

		if(items.size() > 0)
		{
			out.append(items.get(0).toString());

			for(int i = 1; i < items.size(); ++i)
			{
				out.append(", ");
				out.append(items.get(i).toString());
			}
		}

		return out.toString();
	}

	public String logString()
    {
		return "";
	}
}

package com.drasatia.modelscope.callbacks;

import java.util.Collection;

/**
 * The list of instances that an event form offers for a reference attribute, as a derived event
 * attribute callback sees it.
 */
public interface EventReferenceAttribute
{
  int size();

  Instance get(int i);

  void tag(Instance instance);

  void untag();

  boolean isTagged();

  void remove(Instance instance);

  void removeAll(Collection collection);
}

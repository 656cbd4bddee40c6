package com.drasatia.modelscope.callbacks;

/**
 * The selections of live model objects that callbacks can make.
 */
public interface Instances
{
  Instance[] selectByRef(String type, String identifier, Instance instance);

  Instance[] selectInState(String type, String state);

  Instance[] selectInContext(String type, String owner);

  Instance[] selectInContext(String type, String owner, String ownerState);
}

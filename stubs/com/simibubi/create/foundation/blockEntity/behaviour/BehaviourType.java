// Stand-in for Create's BehaviourType: an identity key.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {}

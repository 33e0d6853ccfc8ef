// Stand-in for FML's IModBusEvent (mod-bus events).
package net.neoforged.fml.event;

public interface IModBusEvent {}

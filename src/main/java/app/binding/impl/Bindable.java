package app.binding.impl;

/**
 * Marker interface, anything implementing this is bindable.
 */
public interface Bindable {

}

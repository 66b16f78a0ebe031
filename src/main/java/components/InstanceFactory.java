package components;

/** Makes a component's instance from the instances in the container. */
public interface InstanceFactory {
    Object create(ComponentContainer container);
}

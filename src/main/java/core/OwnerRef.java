/*
 * Gives kind 3 a path to an owner's registry; kind 5 uses references only as set members, so the
 * owner may be null.
 */
package core;

/**
 * A reference to the owner of an observer registry.
 */
public final class OwnerRef {
    private final Owner owner;

    public OwnerRef(final Owner owner) {
        this.owner = owner;
    }

    public final Owner getOwner() {
        return owner;
    }

    /**
     * Owns the registry that observers join.
     */
    public interface Owner {
        ObserverRegistry getRegistry();
    }
}

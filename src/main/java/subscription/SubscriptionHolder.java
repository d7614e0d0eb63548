/*
 * Holds the subscriber set that kind 11 removes its argument from.
 */
package subscription;

import java.util.HashSet;
import java.util.Set;

import subscribers.Subscriber;

/**
 * Holds the current subscribers.
 */
public final class SubscriptionHolder {
    public final Set<Subscriber> subscribers = new HashSet<>();
}

package subscribers;

/**
 * A subscriber to a subscription holder.
 */
public interface Subscriber {
}

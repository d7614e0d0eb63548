package callbacks;

/**
 * The response that a callback slot receives.
 */
public final class ResponseData {
}

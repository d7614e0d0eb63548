package results;

/**
 * The result of a saved output.
 */
public final class ResultData {
}

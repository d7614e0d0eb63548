/*
 * Kind 15 runs it and counts down its latch even when it throws.
 */
package support;

/**
 * A task that is run in place of another.
 */
public interface TaskWrapper {
    void run();
}

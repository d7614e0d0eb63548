/*
 * Runs TaskRunnable three times with different targets, arguments and kinds, and prints what each
 * produces: a camera reply map, a string passed to a sink, and bytes copied into a byte stream.
 */
import app.dispatch.TaskRunnable;

import bridge.ChannelHolder;

import camera.CameraHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import state.CameraState;

/**
 * Plays the library's caller: runs a few kinds and prints what comes back.
 */
public final class Example {
    public static void main(final String[] args) {
        CameraHandler handler = reply -> System.out.println("camera reply: " + reply);
        new TaskRunnable(handler, new CameraState(7L, 1920, 1080, false, 2), -1).run();

        ChannelHolder channelHolder = new ChannelHolder(message -> System.out.println("sink got: " + message));
        new TaskRunnable(channelHolder, "hello", 2).run();

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Kind 18 copies the input stream into output, so the last print shows the copied text.
        new TaskRunnable(new ByteArrayInputStream("copied bytes".getBytes()), output, 18).run();
        System.out.println("output holds: " + output);
    }
}

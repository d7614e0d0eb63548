/*
 * Other kinds reply here with the camera state as a map.
 */
package camera;

import java.util.Map;

/**
 * Receives the camera's reply.
 */
public interface CameraHandler {
    void reply(Map<String, Object> reply);
}

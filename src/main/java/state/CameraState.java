/*
 * Camera state that other kinds turn into a reply map with keys textureId, size (width and
 * height), currentTorchState and numberOfCameras, in that order.
 */
package state;

/**
 * The state of an open camera.
 */
public final class CameraState {
    public final long textureId;
    public final int width;
    public final int height;
    public final boolean torchState;
    public final int cameraCount;

    public CameraState(final long textureId, final int width, final int height, final boolean torchState, final int cameraCount) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.torchState = torchState;
        this.cameraCount = cameraCount;
    }
}

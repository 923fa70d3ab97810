package manager.device.control;

/**
 * The result of a command, as the device models receive it.
 */
public interface ControlListener extends ControlCallback {
}

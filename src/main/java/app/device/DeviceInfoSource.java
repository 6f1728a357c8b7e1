/*
 * Marker interface with no members of its own; it only extends PlatformModule.
 */
package app.device;

import platform.PlatformModule;

public interface DeviceInfoSource extends PlatformModule {
}

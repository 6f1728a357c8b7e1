/*
 * Final class with no members of its own; it only implements PlatformModule.
 */
package app.device;

import platform.PlatformModule;

public final class DeviceInfoModule implements PlatformModule {
}

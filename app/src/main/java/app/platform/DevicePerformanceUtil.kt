package app.platform

/** The device's performance class; the editor calls none of its members. */
class DevicePerformanceUtil

/*
 * Fixed catalogue of test diagnostics, each pairing a severity Status with a readable message.
 * Diagnostic exposes both through getLevel and getMessage, and InputReport copies the level into
 * its own status.
 */
package de.prirelor.uni.sfs.clarind.west.data;

/**
 * @see {@link Diagnostic}.
 *
 */
public enum MessageCode {

    /**
     * Missing sample data lowers the result to WARNING instead of failing the service.
     */
    NO_SAMPLE_DATA(Status.WARNING, "No sample data for input profile"),
    SERVICE_CONNECTION_FAILED(Status.CRITICAL, "Cannot connect to service"),
    SERVICE_CONNECTION_ERROR(Status.CRITICAL, "An error occured while connnecting to the service"),
    SERVICE_CONNECTION_TIMEOUT(Status.CRITICAL, "Connection to service timed out"),
    SERVICE_NOT_FOUND(Status.CRITICAL, "Service was not found"),
    SERVICE_ERROR(Status.CRITICAL, "Service was not able to proccess the given input"),
    PROFILE_CONTAINS_NO_TYPE(Status.CRITICAL, "Profile does not contain a mime type"),
    /**
     * Profiling failures, unreadable sample data and unsupported profiles are all rated UNKNOWN
     * rather than CRITICAL.
     */
    DATA_PROFILING_FAILED(Status.UNKNOWN, "Data profiling failed"),
    UNEXPECTED_OUTPUT_PROFILE(Status.WARNING, "Unexpected output profile"),
    CANNOT_READ_SAMPLE_DATA(Status.UNKNOWN, "Problem reading sample data"),
    /**
     * The mismatch is recorded but rated SUCCESS, so it does not lower the case status.
     */
    UNEXPECTED_OUTPUT_CONTENT_TYPE(Status.SUCCESS,
            "Actual output content type does not match the expected output profile"),
    CANNOT_CLOSE_SAMPLE_STREAM(Status.WARNING, "Sample input stream can not be closed"),
    CANNOT_CLOSE_RESPONSE(Status.WARNING, "Response input stream can not be closed"),
    UNSUPPORTED_DATA_PROFILE(Status.UNKNOWN, "Data profile currently unsupported"),
    UNEXPECTED_ERROR(Status.CRITICAL, "Unexpected error");

    private final Status level;
    private final String message;

    MessageCode(Status level, String message) {
        this.level = level;
        this.message = message;
    }

    public Status getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}

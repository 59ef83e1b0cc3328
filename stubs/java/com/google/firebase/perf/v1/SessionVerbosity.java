package com.google.firebase.perf.v1;

/** Stand-in for the performance SDK's session verbosity (a proto enum). */
public enum SessionVerbosity {
    SESSION_VERBOSITY_NONE,
    GAUGES_AND_SYSTEM_EVENTS
}

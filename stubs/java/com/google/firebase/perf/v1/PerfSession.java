package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the performance SDK's session message (a proto): its id and verbosities. */
public final class PerfSession {
    private final String sessionId;
    private final List<SessionVerbosity> sessionVerbosity;

    private PerfSession(String sessionId, List<SessionVerbosity> sessionVerbosity) {
        this.sessionId = sessionId;
        this.sessionVerbosity = Collections.unmodifiableList(sessionVerbosity);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<SessionVerbosity> getSessionVerbosityList() {
        return sessionVerbosity;
    }

    public static final class Builder {
        private String sessionId = "";
        private final List<SessionVerbosity> sessionVerbosity = new ArrayList<>();

        public Builder setSessionId(String value) {
            sessionId = value;
            return this;
        }

        public Builder addSessionVerbosity(SessionVerbosity value) {
            sessionVerbosity.add(value);
            return this;
        }

        public PerfSession build() {
            return new PerfSession(sessionId, new ArrayList<>(sessionVerbosity));
        }
    }
}

package com.google.firebase.perf.util;

/** Stand-in for the performance SDK's clock: a session is made with one. */
public final class Clock {
}

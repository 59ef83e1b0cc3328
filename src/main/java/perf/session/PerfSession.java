package perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.SessionsSamplingRate;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Optional;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.SessionVerbosity;

import java.util.List;
import java.util.UUID;

/**
 * Holds a sessionId and whether the session is sampled.
 */
public final class PerfSession implements Parcelable {
  // Tracks the sessionId locally.
  public final String sessionId;
  // Tracks if the session is sampled.
  public boolean sampled = false;
  /**
   * Created empty in the public constructor; the strategy argument is not stored.
   */
  public final Timer appInfo;

  /** Builds the proto for this session. */
  public final com.google.firebase.perf.v1.PerfSession toProto() {
    com.google.firebase.perf.v1.PerfSession.Builder builder = com.google.firebase.perf.v1.PerfSession.newBuilder();
    builder.setSessionId(sessionId);
    if (sampled) {
      builder.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
    }
    return builder.build();
  }

  /** Converts to an array of protos, with the first sampled session moved to the front. */
  public static com.google.firebase.perf.v1.PerfSession[] toProtoArray(List<PerfSession> perfSessions) {
    // Callers get null, not an empty array, for an empty list.
    if (perfSessions.isEmpty()) {
      return null;
    }
    com.google.firebase.perf.v1.PerfSession[] perfSessionProtos = new com.google.firebase.perf.v1.PerfSession[perfSessions.size()];
    com.google.firebase.perf.v1.PerfSession proto = perfSessions.get(0).toProto();
    boolean foundSampledSession = false;
    // Starts at 1 because the first proto is held aside; the first sampled session at i swaps
    // places with it.
    for (int i = 1; i < perfSessions.size(); i++) {
      com.google.firebase.perf.v1.PerfSession toRead = perfSessions.get(i).toProto();
      if (!foundSampledSession && perfSessions.get(i).sampled) {
        perfSessionProtos[0] = toRead;
        perfSessionProtos[i] = proto;
        foundSampledSession = true;
      } else {
        perfSessionProtos[i] = toRead;
      }
    }

    // in case we don't find the sampled session, the first session stays first
    if (!foundSampledSession) {
      perfSessionProtos[0] = proto;
    }
    return perfSessionProtos;
  }

  /**
   * Creates a session with a random id and decides whether it is sampled.
   *
   * @return Generated session.
   */
  public static PerfSession createSampled() {
    // UUID without hyphens gives a 32-character hex id.
    String sessionId = UUID.randomUUID().toString().replace("-", "");
    PerfSession perfSession = new PerfSession(sessionId, new Clock());
    perfSession.sampled = isSampled();

    return perfSession;
  }

  public PerfSession(String sessionId, Clock strategy) {
    this.sessionId = sessionId;
    this.appInfo = new Timer();
  }

  /**
   * Use to determine whether a session should be sampled.
   * @return Boolean to determine whether to continue with collecting the session.
   */
  private static boolean isSampled() {
    // Performance collection enabled check is made before the sampling decision.
    ConfigResolver perfConfig = ConfigResolver.getInstance();
    // Sessions are never sampled while collection is off.
    if (perfConfig.isPerformanceMonitoringEnabled()) {
      final double random = Math.random();
      // Math.random is in [0, 1), so rate 0.01 samples about one session in a hundred.
      return random < getSessionSamplingRate(perfConfig);
    }
    return false;
  }

  /** @return Returns the first valid sampling rate found, or 0.01 if there is none. */
  private static float getSessionSamplingRate(ConfigResolver perfConfig) {
    // Lazily builds the shared flag under the class lock so concurrent callers see one instance.
    SessionsSamplingRate samplingRateFlag = SessionsSamplingRate.getInstance();

    // This value is a percentage.
    Optional<Float> perfEventPrioritized = perfConfig.getMetadataFloat(samplingRateFlag);
    if (perfEventPrioritized.isAvailable()) {
      // The value is a percentage; 5 becomes 0.05 before validation.
      float sampleRate = perfEventPrioritized.get().floatValue() / 100.0f;
      if (perfConfig.isSamplingRateValid(sampleRate)) {
        return sampleRate;
      }
    }

    // A valid rate from here is also stored.
    Optional<Float> perfEventCached = perfConfig.getRemoteConfigFloat(samplingRateFlag);
    // Unlike the first source, this value is compared without dividing by 100.
    if (perfEventCached.isAvailable() && perfConfig.isSamplingRateValid(perfEventCached.get().floatValue())) {
      perfConfig.deviceCacheManager.setValue(
          "com.google.firebase.perf.SessionSamplingRate",
          perfEventCached.get().floatValue());
      return perfEventCached.get();
    }

    Optional<Float> perfEventDefault = perfConfig.getDeviceCacheFloat(samplingRateFlag);
    if (perfEventDefault.isAvailable() && perfConfig.isSamplingRateValid(perfEventDefault.get().floatValue())) {
      return perfEventDefault.get();
    }
    // Used when no source yields a rate that passes validation.
    return 0.01f;
  }

  public static final Creator<PerfSession> CREATOR =
      new Creator<PerfSession>() {
        @Override
        public PerfSession createFromParcel(Parcel in) {
          return new PerfSession(in);
        }

        @Override
        public PerfSession[] newArray(int size) {
          return new PerfSession[size];
        }
      };


  /**
   * Field read order must match writeToParcel exactly.
   */
  public PerfSession(Parcel in) {
    sessionId = in.readString();
    sampled = in.readByte() != 0;
    appInfo = in.readParcelable(Timer.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(sessionId);
    dest.writeByte((byte) (sampled ? 1 : 0));
    dest.writeParcelable(appInfo, 0);
  }
}
